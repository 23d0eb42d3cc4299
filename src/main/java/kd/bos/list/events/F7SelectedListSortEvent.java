package kd.bos.list.events;

import java.util.EventObject;
import java.util.List;

/**
 * The items of the selected list are dragged into a new order.
 */
public class F7SelectedListSortEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private List<String> keys;

    public F7SelectedListSortEvent(Object source, List<String> keys) {
        super(source);
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }
}
