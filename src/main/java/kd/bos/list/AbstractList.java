package kd.bos.list;

import java.util.List;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.control.Control;
import kd.bos.list.events.ListSelectedListener;

/**
 * Base of the list controls. A list that raises selection events keeps its own listeners.
 */
public abstract class AbstractList extends Control {

    public void addListSelectedListener(ListSelectedListener listener) {
    }

    public void endSelect(List<Object> params) {
    }

    /**
     * The selected rows, in the order given.
     */
    protected ListSelectedRowCollection getSelectedRows(List<Object> params) {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        rows.addAll(params);
        return rows;
    }
}
