package kd.bos.dataentity.resource;

/**
 * Localized text. The library ships no resource bundles, so the given default text is returned;
 * callers format it themselves.
 */
public class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
