/*
 * Checks two static helpers of ListBillParameterLoader against the fixture bills "paramsbill" and
 * "nobill". The first test covers how boolean bill options are read and cached for each thread.
 * The second covers which filter fields get a basedata column filter.
 */
package kd.bos.list;

import static org.junit.Assert.*;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;

import kd.bos.TestEntities;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.FilterField;

public class ListBillParameterLoaderTest {

    @Test
    public void optionsReadStoredBooleansOrTheDefaultOncePerThread() throws Exception {
        // A stored text value reads as true and a stored number reads as false, whatever default
        // is passed. A missing option or a missing bill falls back to the default.
        assertTrue(ListBillParameterLoader.option("paramsbill", "storedTrue", false));
        assertTrue(ListBillParameterLoader.option("paramsbill", "storedText", false));
        assertFalse(ListBillParameterLoader.option("paramsbill", "storedNumber", true));
        assertTrue(ListBillParameterLoader.option("paramsbill", "unset", true));
        assertTrue(ListBillParameterLoader.option("nobill", "unset", true));

        // The first read of "cached" stores true for this thread, so the second call still returns
        // true even though its default is false.
        assertTrue(ListBillParameterLoader.option("paramsbill", "cached", true));
        assertTrue(ListBillParameterLoader.option("paramsbill", "cached", false));
        // supplyAsync runs on another thread, which has no cached value and returns its own
        // default of false, so the cache is kept per thread.
        assertEquals(false, CompletableFuture.supplyAsync(() -> ListBillParameterLoader.option("paramsbill", "cached", false)).get());
    }

    @Test
    public void basedataFilterOnlyForASingleBasedatasNameOrNumber() {
        MainEntityType bill = TestEntities.bill();
        // The name or number of basedata qualifies, whether reached directly, through another
        // basedata (group) or through an entry.
        for (String key : new String[] {"customer.name", "customer.number", "customer.group.name", "entry.material.name"}) {
            assertTrue(key, ListBillParameterLoader.isListColumnBasedataFilter("nobill", FilterField.create(bill, key)));
        }
        // An id, the basedata key itself, a plain field and these other paths are all rejected.
        for (String key : new String[] {"customer.id", "customer", "billno", "tags.name", "item.name"}) {
            assertFalse(key, ListBillParameterLoader.isListColumnBasedataFilter("nobill", FilterField.create(bill, key)));
        }
        // The same key is refused for "paramsbill", so that bill's parameters turn the feature
        // off; a null field also gives false.
        assertFalse(ListBillParameterLoader.isListColumnBasedataFilter("paramsbill", FilterField.create(bill, "customer.name")));
        assertFalse(ListBillParameterLoader.isListColumnBasedataFilter("nobill", null));
    }
}
