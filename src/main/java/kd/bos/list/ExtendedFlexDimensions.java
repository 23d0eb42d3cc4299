/*
 * Groups the dimension columns and filter fields built for one flex field under that field's key.
 * The column list and the filter map start empty and are filled through their getters.
 */
package kd.bos.list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kd.bos.entity.filter.FilterField;
import kd.bos.entity.property.RegisterFlexPropertyArgs;

/**
 * The dimension columns built for one flex field, with their filter fields by name.
 */
public class ExtendedFlexDimensions {

    /**
     * Key of the flex field; ControlContext stores this object under it, so a later one with the
     * same key replaces the earlier.
     */
    private String key;
    private List<IListColumnConfig> flexPropList = new ArrayList<>(10);
    private Map<String, FilterField> filterFields = new HashMap<>(16);
    private List<Consumer<RegisterFlexPropertyArgs>> registerPropertyListeners;

    public ExtendedFlexDimensions(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public List<IListColumnConfig> getFlexPropList() {
        return flexPropList;
    }

    public Map<String, FilterField> getFilterFields() {
        return filterFields;
    }

    public void setRegisterPropertyListeners(List<Consumer<RegisterFlexPropertyArgs>> registerPropertyListeners) {
        this.registerPropertyListeners = registerPropertyListeners;
    }
}
