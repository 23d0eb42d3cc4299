package kd.bos.dataentity.entity;

/**
 * A text shown in the user's language.
 */
public class LocaleString {

    private String value;

    public LocaleString(String value) {
        this.value = value;
    }

    public String getLocaleValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
