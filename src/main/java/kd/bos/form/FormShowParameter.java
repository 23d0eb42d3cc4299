package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

/**
 * What a form is shown with: its custom parameters, passed on to the form as they are.
 */
public class FormShowParameter {

    private static final Map<String, Class<?>> P_TYPES = new HashMap<>();

    private Map<String, Object> customParams = new HashMap<>();

    /**
     * Registers the show parameter class of a kind of form.
     */
    public static void putPTypes(String name, Class<?> type) {
        P_TYPES.put(name, type);
    }

    public void setCustomParam(String key, Object value) {
        customParams.put(key, value);
    }

    public Object getCustomParam(String key) {
        return customParams.get(key);
    }
}
