package kd.bos.list.events;

/**
 * The back button of the list is pressed.
 */
public class BackPressedEvent extends ListEvent {

    private static final long serialVersionUID = 1L;

    public BackPressedEvent(Object source) {
        super(source);
    }
}
