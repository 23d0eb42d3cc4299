/*
 * Checks how QueryBuilderSelectFields resolves dotted list keys to entity properties on the
 * fixture bill and query entities. It also checks which property names it gives for the query, and
 * which error it raises for keys it cannot map.
 */
package kd.bos.list;

import static org.junit.Assert.*;

import org.junit.Test;

import kd.bos.TestEntities;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDBizException;

public class QueryBuilderSelectFieldsTest {

    private final MainEntityType bill = TestEntities.bill();

    /**
     * A new QueryBuilderSelectFields is built for each lookup, so no state carries over between
     * assertions.
     */
    private String propName(MainEntityType type, String key) {
        return new QueryBuilderSelectFields(type).getPropName(new ListField(key));
    }

    @Test
    public void dottedKeysResolveThroughEntriesJoinsAndBasedata() {
        // "id" resolves to the primary key object itself.
        assertSame(bill.getPrimaryKey(), QueryBuilderSelectFields.getSelectProp(bill, "id"));
        // A two-level entry path resolves to the property inside the sub-entry.
        IDataEntityProperty subQty = QueryBuilderSelectFields.getSelectProp(bill, "entry.subentry.subqty");
        assertEquals("subentry", subQty.getParent().getName());
        // For a basedata sub-field such as "customer.name", the result is the basedata property
        // "customer", not a "name" property.
        assertEquals("customer", QueryBuilderSelectFields.getSelectProp(bill, "customer.name").getName());

        MainEntityType query = TestEntities.query();
        // On the query entity, a "join." prefix reaches the joined basedata's own type
        // (bd_customer) and the fields of its entry.
        IDataEntityProperty name = QueryBuilderSelectFields.getSelectProp(query, "join.customer.name");
        assertEquals("bd_customer", name.getParent().getName());
        assertEquals("entry", QueryBuilderSelectFields.getSelectProp(query, "join.entry.id").getParent().getName());
        assertEquals("qty", QueryBuilderSelectFields.getSelectProp(query, "join.entry.qty").getName());
    }

    @Test
    public void propNamesAreFieldNamesOrOrmNamesPrefixedForQueries() {
        // A bare entry field key such as "material" is given its entry prefix, and an entry key on
        // its own maps to the entry name.
        assertEquals("entry.qty", propName(bill, "entry.qty"));
        assertEquals("entry.material", propName(bill, "material"));
        assertEquals("entry", propName(bill, "entry"));
        assertEquals("join.entry.material", propName(TestEntities.query(), "join.entry.material"));
        // A list field marked as seq keeps its key unchanged, with no lookup.
        ListField seq = new ListField("fseq");
        seq.setSeq(true);
        assertEquals("fseq", new QueryBuilderSelectFields(bill).getPropName(seq));
    }

    @Test
    public void missingOrUnstoredFieldsThrowFieldNotExist() {
        ((EntryType) bill.findProperty("qty").getParent()).setAlias("");
        // An empty alias on qty's entry makes qty fail the same way as a key that does not exist;
        // "remark" is rejected too.
        for (String key : new String[] {"nothing", "remark", "qty"}) {
            try {
                propName(bill, key);
                fail(key);
            } catch (KDBizException e) {
                assertEquals(BosErrorCode.fieldNotExist, e.getErrorCode());
                // The message includes the entity name, the failing key and the error code.
                assertEquals("实体bill的字段不存在：" + key + "，错误代码：FIELDNOTEXISTS000021", e.getMessage());
            }
        }
        // getSrcFieldProp answers null for a sub-entry field instead of throwing.
        assertNull(new QueryBuilderSelectFields(bill).getSrcFieldProp(new ListField("subqty")));
    }
}
