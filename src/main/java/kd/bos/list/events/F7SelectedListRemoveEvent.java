package kd.bos.list.events;

import java.util.EventObject;

/**
 * An item, or with no key all items, is removed from the selected list.
 */
public class F7SelectedListRemoveEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private Object key;

    public F7SelectedListRemoveEvent(Object source) {
        super(source);
    }

    public F7SelectedListRemoveEvent(Object source, Object key) {
        super(source);
        this.key = key;
    }

    public Object getKey() {
        return key;
    }
}
