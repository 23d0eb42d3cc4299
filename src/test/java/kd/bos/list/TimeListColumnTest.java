/*
 * Checks that a TimeListColumn's display format reaches both the list field it adds to a field set
 * and the column map that createColumn builds.
 */
package kd.bos.list;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import kd.bos.TestEntities;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;

public class TimeListColumnTest {

    private final MainEntityType bill = TestEntities.bill();

    /**
     * Every column built here is bound to the bill's "bizdate" field.
     */
    private TimeListColumn column(String format) {
        TimeListColumn column = new TimeListColumn();
        column.setListFieldKey("bizdate");
        column.setDisplayFormatString(format);
        return column;
    }

    @Test
    public void theDisplayFormatGoesToTheMetaAndFillsAnEmptyListField() {
        Map<String, ListField> fieldSet = new HashMap<>();
        // addFieldSet creates the "bizdate" ListField and copies the column's format onto it.
        column("yyyy-MM-dd").addFieldSet(fieldSet, bill, false, false, false);
        assertEquals("yyyy-MM-dd", fieldSet.get("bizdate").getDisplayFormatString());
        assertEquals("yyyy-MM-dd", column("yyyy-MM-dd").createColumn(bill).get("df"));
        TimeListColumn unformatted = column(null);
        // A null format leaves out the "df" key entirely. "basedataFilter" is present as false
        // until setColumnFilter(false) removes the key.
        assertFalse(unformatted.createColumn(bill).containsKey("df"));
        assertEquals(false, unformatted.createColumn(bill).get("basedataFilter"));
        unformatted.setColumnFilter(false);
        assertFalse(unformatted.createColumn(bill).containsKey("basedataFilter"));

        // A second column with another format does not overwrite the format of a list field that
        // already exists.
        column("HH:mm").addFieldSet(fieldSet, bill, false, false, false);
        assertEquals("yyyy-MM-dd", fieldSet.get("bizdate").getDisplayFormatString());
    }
}
