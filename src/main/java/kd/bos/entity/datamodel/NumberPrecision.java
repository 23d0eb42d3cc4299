/*
 * Holds a number with what its display needs: decimal places, an optional currency sign, and a
 * user format for the separators. The four-argument constructor leaves the format null. The
 * strip-trailing-zeros flag starts false and changes only through its setter. SummaryResult reads
 * all of these fields to build the displayed text.
 */
package kd.bos.entity.datamodel;

import java.math.BigDecimal;

import kd.bos.entity.format.FormatObject;

/**
 * A number with the precision, the sign and the format it is shown with.
 */
public class NumberPrecision {

    /**
     * The number of decimal places to show; zero or less shows none.
     */
    private int precision;
    private String sign;
    private boolean showSign;
    private BigDecimal result;
    /**
     * A null format makes SummaryResult fall back to '.' for decimals and ',' for thousands.
     */
    private FormatObject formatObject;
    private boolean stripTrailingZeros;

    public NumberPrecision(int precision, String sign, boolean showSign, BigDecimal result) {
        this(precision, sign, showSign, result, null);
    }

    public NumberPrecision(int precision, String sign, boolean showSign, BigDecimal result, FormatObject formatObject) {
        this.precision = precision;
        this.sign = sign;
        this.showSign = showSign;
        this.result = result;
        this.formatObject = formatObject;
    }

    public int getPrecision() {
        return precision;
    }

    public String getSign() {
        return sign;
    }

    public boolean isShowSign() {
        return showSign;
    }

    public BigDecimal getResult() {
        return result;
    }

    public FormatObject getFormatObject() {
        return formatObject;
    }

    public void setFormatObject(FormatObject formatObject) {
        this.formatObject = formatObject;
    }

    public boolean isStripTrailingZeros() {
        return stripTrailingZeros;
    }

    public void setStripTrailingZeros(boolean stripTrailingZeros) {
        this.stripTrailingZeros = stripTrailingZeros;
    }
}
