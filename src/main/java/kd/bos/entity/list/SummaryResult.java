/*
 * Holds one list field's summary: a summary type code and a NumberPrecision.
 * createSummaryResultMap turns that into the text the list shows. It builds a DecimalFormat from
 * the precision and the optional user format, rounds half up, and puts the sign in front when
 * asked.
 */
package kd.bos.entity.list;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.format.FormatObject;

/**
 * The summary of one list field: its summary type and the number computed.
 */
public class SummaryResult {

    private String fieldName;
    /**
     * A summary type code, such as the value of SummaryType.SUM.
     */
    private int summary;
    private NumberPrecision numberPrecision;

    public SummaryResult(String fieldName, int summary, NumberPrecision numberPrecision) {
        this.fieldName = fieldName;
        this.summary = summary;
        this.numberPrecision = numberPrecision;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getSummary() {
        return summary;
    }

    public NumberPrecision getNumberPrecision() {
        return numberPrecision;
    }

    public void setNumberPrecision(NumberPrecision numberPrecision) {
        this.numberPrecision = numberPrecision;
    }

    /**
     * The field's number as shown: rounded to the precision, in the format, after the sign when
     * it is shown, and without trailing zeros when asked.
     */
    public Map<String, Object> createSummaryResultMap() {
        // The root locale sets '.' and ',' as the defaults, so output does not change with the
        // machine's locale.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        FormatObject format = numberPrecision.getFormatObject();
        if (format != null) {
            symbols.setDecimalSeparator(format.getDecimalPoint());
            symbols.setGroupingSeparator(format.getGroupingSeparator());
        }
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < numberPrecision.getPrecision(); i++) {
            // A precision of 2 gives "#,##0.00", or "#,##0.##" when trailing zeros are stripped. A
            // precision of 0 adds no decimal point.
            pattern.append(i == 0 ? "." : "").append(numberPrecision.isStripTrailingZeros() ? '#' : '0');
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern.toString(), symbols);
        // Half-up rounding makes 2.345 at precision 2 show as "2.35", instead of DecimalFormat's
        // default half-even result of "2.34".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String text = decimalFormat.format(numberPrecision.getResult());
        // The map holds one key and is immutable, so callers must copy it before adding entries.
        return Collections.singletonMap(fieldName, numberPrecision.isShowSign() ? numberPrecision.getSign() + text : text);
    }
}
