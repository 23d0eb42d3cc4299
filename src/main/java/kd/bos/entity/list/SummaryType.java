package kd.bos.entity.list;

/**
 * How a list column is summarised.
 */
public enum SummaryType {

    SUM(1);

    private int value;

    SummaryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
