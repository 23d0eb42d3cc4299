package kd.bos.entity.datamodel;

import java.math.BigDecimal;

import kd.bos.entity.format.FormatObject;

/**
 * An amount, shown with its currency's precision and sign.
 */
public class AmountPrecision extends NumberPrecision {

    public AmountPrecision(int precision, String sign, boolean showSign, BigDecimal result, FormatObject formatObject) {
        super(precision, sign, showSign, result, formatObject);
    }
}
