package kd.bos.list;

import java.util.List;
import java.util.Map;

import kd.bos.entity.filter.CompareType;
import kd.bos.form.container.Container;

/**
 * Columns grouped under one header in the grid.
 */
public class ListColumnGroup extends Container {

    /**
     * The compare types of the list that holds this group.
     */
    public Map<String, List<CompareType>> getFieldCompareTypeMap() {
        if (getParent() instanceof ListColumnGroup) {
            return ((ListColumnGroup) getParent()).getFieldCompareTypeMap();
        }
        return ((ListGridView) getParent()).getParent().getContext().getFieldCompareTypeMap();
    }
}
