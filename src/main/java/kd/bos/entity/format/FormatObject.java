package kd.bos.entity.format;

/**
 * A user's number format: the decimal point and the separator of thousands.
 */
public class FormatObject {

    private char decimalPoint;
    private char groupingSeparator;

    public FormatObject(char decimalPoint, char groupingSeparator) {
        this.decimalPoint = decimalPoint;
        this.groupingSeparator = groupingSeparator;
    }

    public char getDecimalPoint() {
        return decimalPoint;
    }

    public char getGroupingSeparator() {
        return groupingSeparator;
    }
}
