package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A data object whose values are read and written by property name.
 */
public class DynamicObject {

    private Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}
