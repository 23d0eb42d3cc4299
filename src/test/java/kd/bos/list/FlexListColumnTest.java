/*
 * Drives FlexListColumn through BillList.createColumns on the bill from TestEntities, whose flex
 * fields have customer and supplier basedata dimensions and a remark text dimension. The tests
 * check which columns get dimension children and in what order, given expand, default split,
 * flexMaxShow, shown dimensions, saved user settings and detail-entry mode. They also check the
 * control field that addFieldSet adds and the settings each column reports.
 */
package kd.bos.list;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.bos.TestEntities;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.property.FlexProp;

public class FlexListColumnTest {

    /**
     * Expected list field keys of the three dimension child columns, in design order.
     */
    private static final String CUSTOMER = "customer.customer.name";
    private static final String SUPPLIER = "supplier.supplier.name";
    private static final String REMARK = "remark.value";

    private final MainEntityType bill = TestEntities.bill();
    private final BillList list = new BillList();

    /**
     * Every column starts expanded and split by default and joins the grid in call order, which is
     * the order of the metas that createColumns returns.
     */
    private FlexListColumn column(String key, String field) {
        FlexListColumn column = new FlexListColumn();
        column.setKey(key);
        column.setListFieldKey(field);
        column.setExpand(true);
        column.setDefaultSplit(true);
        list.getListGridView().addItem(column);
        return column;
    }

    /**
     * A saved user setting: flexset carries the split mode ("1" split, "0" not), and items list
     * the child keys in the user's order.
     */
    private static Map<String, Object> settings(String flexset, String... itemKeys) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String key : itemKeys) {
            items.add(Collections.singletonMap("listFieldKey", key));
        }
        Map<String, Object> settings = new HashMap<>();
        settings.put("flexset", flexset);
        settings.put("items", items);
        return settings;
    }

    /**
     * Collects one entry of each column map, in list order.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> keys(Object columns, String key) {
        List<Object> keys = new ArrayList<>();
        for (Map<String, Object> column : (List<Map<String, Object>>) columns) {
            keys.add(column.get(key));
        }
        return keys;
    }

    @Test
    public void theListBuildsTheDimensionsOfASplitColumnBeforeItsMeta() {
        FlexListColumn first = column("flex1", "flex");
        // A flex field whose base property is empty, used by the "blank" and "blanksplit" columns.
        bill.addProperty(new FlexProp("blankflex", ""));
        column("blank", "blankflex").setExpand(false);
        FlexListColumn second = column("flex2", "flex");
        TimeListColumn time = new TimeListColumn();
        time.setListFieldKey("bizdate");
        time.setDisplayFormatString("yyyy");
        list.getListGridView().addItem(time);
        FlexListColumn blankSplit = column("blanksplit", "blankflex");
        // Metas follow grid order: flex1, blank, flex2, time, blanksplit.
        List<Map<String, Object>> metas = list.createColumns(bill, false);
        Map<String, Object> meta = metas.get(0);
        assertFalse(metas.get(1).containsKey("children"));
        assertTrue(metas.get(2).containsKey("children"));
        assertEquals("yyyy", metas.get(3).get("df"));
        assertFalse(metas.get(4).containsKey("children"));
        // Expanded and split, yet a flex field with no base property yields no children and empty
        // items.
        assertEquals(Collections.emptyList(), blankSplit.getListColumnConfigMap(bill).get("items"));
        assertEquals(Arrays.asList(CUSTOMER, SUPPLIER, REMARK), keys(meta.get("children"), "listFieldKey"));
        assertEquals(Arrays.asList("basedata", "basedata", "text"), keys(meta.get("children"), "type"));
        assertEquals("customer.Number,Name", keys(meta.get("children"), "caption").get(0).toString());
        // Basedata dimensions filter by basedata; the text dimension does not.
        assertEquals(Arrays.asList(true, true, false), keys(meta.get("children"), "basedataFilter"));
        // Two columns on the same flex field share one dimension list instance.
        assertSame(first.getExtendedFlexDimensions(), second.getExtendedFlexDimensions());
    }

    @Test
    public void childrenFollowTheUserOrderOrTheDesignCutAtFlexMaxShowFilteredByShowDimissions() {
        // Design limit of two shows customer and supplier only.
        column("design", "flex").setFlexMaxShow(2);
        // The user's order wins, and only the saved dimensions are shown.
        column("user", "flex").setUserConfigColumnSettings(settings("1", REMARK, CUSTOMER));
        column("shown", "flex").addShowDimission(REMARK);
        column("unsplit", "flex").setUserConfigColumnSettings(settings("0"));
        // Not in detail-entry mode, so the entry flex field still splits.
        column("entry", "entryflex");
        List<Map<String, Object>> metas = list.createColumns(bill, false);
        assertEquals(Arrays.asList(CUSTOMER, SUPPLIER), keys(metas.get(0).get("children"), "listFieldKey"));
        assertEquals(Arrays.asList(REMARK, CUSTOMER), keys(metas.get(1).get("children"), "listFieldKey"));
        assertEquals(Collections.singletonList(REMARK), keys(metas.get(2).get("children"), "listFieldKey"));
        assertFalse(metas.get(3).containsKey("children"));
        assertTrue(metas.get(4).containsKey("children"));
    }

    @Test
    public void anEntryFlexFieldIsNotExpandedInDetailEntryMode() {
        FlexListColumn entry = column("entry", "entryflex");
        // Passing true for detail-entry mode leaves the entry flex column unsplit and clears its
        // expand flag.
        assertFalse(list.createColumns(bill, true).get(0).containsKey("children"));
        assertFalse(entry.isExpand());
    }

    @Test
    public void addFieldSetAddsTheBasePropertyIdAsTheControlField() {
        Map<String, ListField> fieldSet = new HashMap<>();
        column("flex", "flex").addFieldSet(fieldSet, bill, false, false, false);
        // The control field is keyed by the base property "account" plus ".id" and is linked from
        // the flex field's list field.
        ListField control = fieldSet.get("account.id");
        assertSame(control, fieldSet.get("flex").getControlField());
        assertEquals("bill", control.getEntityName());
        assertSame(bill.findProperty("account"), control.getSrcFieldProp());

        // In detail-entry mode the entry flex field gets no control field.
        column("entry", "entryflex").addFieldSet(fieldSet, bill, true, false, false);
        assertNull(fieldSet.get("entryflex").getControlField());
    }

    @Test
    public void settingsCarryTheModeTheDimensionsAndHideThosePastFlexMaxShow() {
        FlexListColumn split = column("split", "flex");
        split.setFlexMaxShow(2);
        FlexListColumn unsplit = column("unsplit", "flex");
        unsplit.setUserConfigColumnSettings(settings("0", REMARK));
        FlexListColumn collapsed = column("collapsed", "flex");
        collapsed.setExpand(false);
        FlexListColumn plain = column("plain", "flex");
        plain.setDefaultSplit(false);
        // Settings are read only after the list has built its columns.
        list.createColumns(bill, false);

        Map<String, Object> config = split.getListColumnConfigMap(bill);
        assertEquals("1", config.get("flexset"));
        assertEquals(true, config.get("isDefaultSplit"));
        assertEquals(Arrays.asList(CUSTOMER, SUPPLIER, REMARK), keys(config.get("items"), "listFieldKey"));
        // The third dimension lies past flexMaxShow 2, so its setting is hidden with 0.
        assertEquals(Arrays.asList(1, 1, 0), keys(config.get("items"), "visible"));
        assertEquals("0", unsplit.getListColumnConfigMap(bill).get("flexset"));
        // Although the user saved only remark, the settings still list all three dimensions.
        assertEquals(3, ((List<?>) unsplit.getListColumnConfigMap(bill).get("items")).size());
        assertFalse(collapsed.getListColumnConfigMap(bill).containsKey("flexset"));
        Map<String, Object> plainConfig = plain.getListColumnConfigMap(bill);
        // Without default split, the settings hold just the base keys plus flexset and
        // isDefaultSplit.
        assertEquals(new HashSet<>(Arrays.asList("listFieldKey", "visible", "flexset", "isDefaultSplit")), plainConfig.keySet());
        assertEquals("0", plainConfig.get("flexset"));

        Map<String, Object> factory = split.getFactoryConfigColumnSetting();
        // The factory setting holds flexMaxShow as a string, and a column that is not expanded
        // omits it.
        assertEquals("2", factory.get("flexMaxShow"));
        assertEquals(3, ((List<?>) factory.get("items")).size());
        assertFalse(collapsed.getFactoryConfigColumnSetting().containsKey("flexMaxShow"));
        // Unlike ListColumn, whose sort settings hold its own field, a split flex column offers
        // none.
        assertTrue(split.getSortSetting(bill).isEmpty());
    }
}
