/*
 * Number precision for decimal values, adding nothing to its base class.
 */
package kd.bos.entity.datamodel;

import java.math.BigDecimal;

import kd.bos.entity.format.FormatObject;

/**
 * A decimal number.
 */
public class DecimalPrecision extends NumberPrecision {

    public DecimalPrecision(int precision, String sign, boolean showSign, BigDecimal result, FormatObject formatObject) {
        super(precision, sign, showSign, result, formatObject);
    }
}
