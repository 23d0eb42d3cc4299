/*
 * Builds entity types in memory for the tests. bill() gives a main entity with header fields, two
 * flex fields and an entry holding a sub-entry; query() joins a fresh bill; basedata() gives a
 * type with name and number fields. The private helpers give each type its name, a "t_" table
 * alias and an "id" primary key, and give each property added through add() an "f"-prefixed alias.
 */
package kd.bos;

import java.util.Date;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.list.JoinProperty;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FlexProp;
import kd.bos.entity.property.ItemClassProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.QtyProp;
import kd.bos.entity.property.SubEntryProp;

/**
 * Entity types that the tests build in code, as a caller does.
 */
public class TestEntities {

    /**
     * A bill with basedata, multi-basedata, item class, unstored, date and flex fields, and an
     * entry with a sub-entry.
     */
    public static MainEntityType bill() {
        // Every call builds new instances, nested basedata types included, so a test may add
        // properties to its bill without touching other tests.
        MainEntityType bill = type(new MainEntityType(), "bill");
        add(bill, new DynamicSimpleProperty("billno", String.class, null));
        add(bill, new BasedataProp("customer", customer()));
        add(bill, new MulBasedataProp("tags", basedata("bd_tag")));
        add(bill, new ItemClassProp("item", basedata("bd_item")));
        // Added directly rather than through add(), so it gets no "f" column alias; this is the
        // unstored field.
        bill.addProperty(new DynamicSimpleProperty("remark", String.class, null));
        add(bill, new DynamicSimpleProperty("bizdate", Date.class, null));
        add(bill, new BasedataProp("account", basedata("bd_account")));
        // Header flex field; the entry gets its own, entryflex, so tests can compare a header and
        // an entry flex field.
        add(bill, flex("flex"));
        EntryType entry = type(new EntryType(), "entry");
        add(entry, new QtyProp("qty"));
        add(entry, new BasedataProp("material", basedata("bd_material")));
        add(entry, flex("entryflex"));
        EntryType subEntry = type(new EntryType(), "subentry");
        add(subEntry, new QtyProp("subqty"));
        add(entry, new SubEntryProp(subEntry));
        add(bill, new EntryProp(entry));
        return bill;
    }

    public static QueryEntityType query() {
        QueryEntityType query = type(new QueryEntityType(), "query");
        // Added directly, so the join property carries no "f" alias.
        query.addProperty(new JoinProperty("join", bill()));
        return query;
    }

    public static BasedataEntityType basedata(String name) {
        BasedataEntityType type = type(new BasedataEntityType(), name);
        add(type, named(new DynamicSimpleProperty("name", String.class, null), "Name"));
        add(type, named(new DynamicSimpleProperty("number", String.class, null), "Number"));
        return type;
    }

    /**
     * A flex field on "account": basedata dimensions customer and supplier, value dimension remark.
     */
    private static FlexProp flex(String name) {
        // Both flex fields use "account" as their base property, the header basedata field that
        // bill() adds.
        FlexProp flex = new FlexProp(name, "account");
        for (String dimension : new String[] {"customer", "supplier"}) {
            // Each basedata dimension's display name is its plain lowercase name, and it shows
            // number, then name.
            BasedataProp basedata = named(new BasedataProp(dimension, basedata("bd_" + dimension)), dimension);
            basedata.setDisplayProp("number,name");
            flex.addDimension(basedata);
        }
        // The last dimension is a plain string field, not basedata.
        flex.addDimension(named(new DynamicSimpleProperty("remark", String.class, null), "remark"));
        return flex;
    }

    private static <T extends DynamicProperty> T named(T property, String displayName) {
        property.setDisplayName(new LocaleString(displayName));
        return property;
    }

    private static BasedataEntityType customer() {
        BasedataEntityType customer = basedata("bd_customer");
        // Gives bd_customer a nested basedata field, making customer the only basedata type here
        // with a reference of its own.
        add(customer, new BasedataProp("group", basedata("bd_group")));
        return customer;
    }

    private static <T extends EntityType> T type(T type, String name) {
        type.setName(name);
        type.setAlias("t_" + name);
        // Primary key "id" of type Long with default 0 and column alias "fid".
        DynamicSimpleProperty id = new DynamicSimpleProperty("id", Long.class, 0L);
        id.setAlias("fid");
        type.setPrimaryKey(id);
        return type;
    }

    private static void add(EntityType type, DynamicProperty property) {
        // The alias is set before the property joins the type; properties added with addProperty
        // directly skip it.
        property.setAlias("f" + property.getName());
        type.addProperty(property);
    }
}
