package kd.bos.list.events;

import java.util.EventObject;

/**
 * An event of a list control, with the data the list passes on.
 */
public class ListEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private Object data;

    public ListEvent(Object source) {
        super(source);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
