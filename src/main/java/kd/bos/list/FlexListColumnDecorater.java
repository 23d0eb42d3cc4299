/*
 * Walks a tree of list controls and gives each FlexListColumn its dimensions. Containers are
 * walked recursively. The dimensions for a field name are built once and cached in the
 * ControlContext; later columns with the same field name reuse them. In detail-entry mode, a flex
 * field that lives in an entry is made unexpanded instead.
 */
package kd.bos.list;

import java.util.List;

import kd.bos.entity.EntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.FilterField;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;

/**
 * 辅助字段处理器
 */
class FlexListColumnDecorater {
    private ControlContext controlContext;
    private boolean isDetailEntry;
    private EntityType entityType;

    FlexListColumnDecorater(ControlContext controlContext, boolean isDetailEntry, EntityType entityType) {
        this.controlContext = controlContext;
        this.isDetailEntry = isDetailEntry;
        this.entityType = entityType;
    }

    void setFlexListColumnFlexDimensions(List<Control> permListColumns){
        for (Control permListColumn : permListColumns) {
            if (permListColumn instanceof Container){
                // The container's children are handled and the container itself is skipped. This
                // reaches columns nested at any depth.
                setFlexListColumnFlexDimensions(((Container)permListColumn).getItems());
                continue;
            }
            if (permListColumn instanceof IListColumnConfig) {
                setFlexListColumnFlexDimensions((IListColumnConfig)permListColumn);
            }
        }
    }

    void setFlexListColumnFlexDimensions(IListColumnConfig listColumn){
        if (listColumn instanceof FlexListColumn ) {
            FlexListColumn flexListColumn = (FlexListColumn)listColumn;
            FilterField filterField = FilterField.create((MainEntityType)entityType, flexListColumn.getListFieldKey());
            // In detail-entry mode, an entry-level flex field is set unexpanded and gets no
            // dimensions.
            if (isDetailEntry && filterField != null && filterField.getSrcFieldProp().getParent() instanceof EntryType) {
                flexListColumn.setExpand(false);
                return;
            }
            // The cache is keyed by the column's field name.
            ExtendedFlexDimensions extendedFlexDimensions = this.controlContext.getExtendedFlexDimensionsList().get(flexListColumn.getFieldName());
            if (extendedFlexDimensions != null){
                flexListColumn.setExtendedFlexDimensions(extendedFlexDimensions);
            }else{
                // On a cache miss the dimensions are built without the split check, so a column
                // that is not split also gets them. They are then cached for the next column.
                flexListColumn.extendFlexFieldsWithoutOption(entityType);
                this.controlContext.putExtendedFlexDimensions(flexListColumn.getExtendedFlexDimensions());
            }
        }
    }
}
