package kd.bos.list.events;

/**
 * An item of the list is clicked.
 */
public class ItemSelectEvent extends ListEvent {

    private static final long serialVersionUID = 1L;

    public ItemSelectEvent(Object source) {
        super(source);
    }
}
