package kd.bos.list.events;

/**
 * The selection is confirmed; the data are the selected rows.
 */
public class EndSelectEvent extends ListEvent {

    private static final long serialVersionUID = 1L;

    public EndSelectEvent(Object source) {
        super(source);
    }
}
