package kd.bos.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.entity.MainEntityType;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;

/**
 * A list of bills: its grid of columns, and the context they share.
 */
public class BillList extends Container {

    private ControlContext context = new ControlContext();
    private ListGridView listGridView = new ListGridView();

    public BillList() {
        addItem(listGridView);
    }

    public ControlContext getContext() {
        return context;
    }

    public ListGridView getListGridView() {
        return listGridView;
    }

    /**
     * The meta of the grid's columns, once the flex columns have their dimensions. In detail
     * entry mode a flex field on an entry is not expanded.
     */
    public List<Map<String, Object>> createColumns(MainEntityType entityType, boolean isDetailEntry) {
        new FlexListColumnDecorater(context, isDetailEntry, entityType).setFlexListColumnFlexDimensions(getItems());
        List<Map<String, Object>> columns = new ArrayList<>();
        for (Control column : listGridView.getItems()) {
            if (column instanceof ListColumn) {
                columns.add(((ListColumn) column).createColumn(entityType));
            }
        }
        return columns;
    }
}
