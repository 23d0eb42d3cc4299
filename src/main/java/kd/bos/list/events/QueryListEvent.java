package kd.bos.list.events;

/**
 * The list is searched; the data are the search key.
 */
public class QueryListEvent extends ListEvent {

    private static final long serialVersionUID = 1L;

    public QueryListEvent(Object source) {
        super(source);
    }
}
