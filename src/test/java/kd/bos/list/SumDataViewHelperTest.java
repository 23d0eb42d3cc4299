/*
 * Checks SumDataViewHelper.assembleSumResults, which turns summary results into display rows.
 * Repeated entries for one field spill into extra rows, and values are formatted with the page's
 * precision and the current user's number format. Unreadable fields are masked, and group-by
 * fields are filled in.
 */
package kd.bos.list;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.bos.TestEntities;
import kd.bos.context.RequestContext;
import kd.bos.entity.datamodel.AmountPrecision;
import kd.bos.entity.datamodel.DecimalPrecision;
import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.format.FormatFactory;
import kd.bos.entity.format.FormatObject;
import kd.bos.entity.list.SummaryResult;
import kd.bos.entity.list.SummaryType;

public class SumDataViewHelperTest {

    /**
     * Only SUM results are shown; the "count" entry uses a different type code and is absent from
     * the expected rows.
     */
    private static final int SUM = SummaryType.SUM.getValue();

    private static SummaryResult sum(String field, String value) {
        // Precision 0 with no symbol, so sum("price", "9.99") is shown rounded as "10".
        return new SummaryResult(field, SUM, new NumberPrecision(0, null, false, new BigDecimal(value)));
    }

    private static Map<String, Object> row(Object... fieldsAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return row;
    }

    @Test
    public void repeatedFieldsGiveRowsFromTheLastEntryWithPagePrecisionAndUserFormat() {
        // User 7's format uses ',' as the decimal mark and '.' for grouping, as the expected
        // "¥1.234,50" shows.
        RequestContext.get().setCurrUserId(7L);
        FormatFactory.setFormat(7L, new FormatObject(',', '.'));
        List<SummaryResult> page = Arrays.asList(
                new SummaryResult("amount", SUM, new AmountPrecision(2, "¥", true, BigDecimal.ONE, null)),
                new SummaryResult("qty", SUM, new DecimalPrecision(3, null, false, BigDecimal.ONE, null)));
        List<SummaryResult> totals = Arrays.asList(sum("amount", "1234.5"), sum("amount", "20.005"),
                sum("qty", "1.500"), sum("price", "9.99"), new SummaryResult("count", SUM + 1, null));
        // Amount takes the page's precision of 2 with its "¥" symbol: 1234.5 gives "¥1.234,50" and
        // 20.005 gives "¥20,01". Qty's "1.500" appears as "1,5".
        List<Map<String, Object>> rows = SumDataViewHelper.assembleSumResults(totals, page,
                Collections.<String>emptyList(), Collections.<String>emptySet(), TestEntities.bill());
        // The later amount entry makes the first row, and the earlier one shares the second row
        // with the other fields.
        assertEquals(Arrays.asList(row("amount", "¥20,01"),
                row("amount", "¥1.234,50", "qty", "1,5", "price", "10")), rows);
    }

    @Test
    public void unreadableFieldsAreMaskedAndGroupByFieldsFillTheFirstRow() {
        // With no page precision the values print plainly. "price" is both a group-by field and
        // unreadable, and "group" has no total.
        List<Map<String, Object>> rows = SumDataViewHelper.assembleSumResults(
                Arrays.asList(sum("amount", "5"), sum("amount", "6"), sum("price", "7")),
                Collections.<SummaryResult>emptyList(), Arrays.asList("group", "price"),
                Collections.singleton("price"), TestEntities.bill());
        // The first row holds the second amount. The next row gets "" for the group field,
        // "******" for price and the first amount.
        assertEquals(Arrays.asList(row("amount", "6"), row("group", "", "price", "******", "amount", "5")), rows);
    }
}
