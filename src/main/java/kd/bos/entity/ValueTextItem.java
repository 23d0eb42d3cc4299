/*
 * Pairs a value with its display text.
 */
package kd.bos.entity;

/**
 * A value and the text shown for it.
 */
public class ValueTextItem {

    private String value;
    private String text;

    public ValueTextItem(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Prints as value=text, for example "1=Beijing".
        return value + "=" + text;
    }
}
