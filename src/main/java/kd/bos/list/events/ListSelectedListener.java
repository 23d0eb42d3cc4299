package kd.bos.list.events;

/**
 * Listens to the selection events of a list control.
 */
public interface ListSelectedListener {

    default void itemSelect(ItemSelectEvent evt) {
    }

    default void backPressed(BackPressedEvent evt) {
    }

    default void endSelect(EndSelectEvent evt) {
    }

    default void select(SelectEvent evt) {
    }

    default void query(QueryListEvent evt) {
    }
}
