/*
 * Adds no state to ListEvent; any payload travels in the inherited data field.
 */
package kd.bos.list.events;

/**
 * The selected value changes.
 */
public class SelectEvent extends ListEvent {

    private static final long serialVersionUID = 1L;

    public SelectEvent(Object source) {
        super(source);
    }
}
