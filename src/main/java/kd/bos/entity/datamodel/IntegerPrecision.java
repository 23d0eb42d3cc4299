/*
 * Number precision for integer values, adding nothing to its base class.
 */
package kd.bos.entity.datamodel;

import java.math.BigDecimal;

import kd.bos.entity.format.FormatObject;

/**
 * An integer.
 */
public class IntegerPrecision extends NumberPrecision {

    public IntegerPrecision(int precision, String sign, boolean showSign, BigDecimal result, FormatObject formatObject) {
        super(precision, sign, showSign, result, formatObject);
    }
}
