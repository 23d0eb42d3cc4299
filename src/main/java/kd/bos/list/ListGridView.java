package kd.bos.list;

import kd.bos.form.container.Container;

/**
 * The grid of a bill list, holding its columns.
 */
public class ListGridView extends Container {

    @Override
    public BillList getParent() {
        return (BillList) super.getParent();
    }
}
