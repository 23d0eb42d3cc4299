package kd.bos.list;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.CompareType;
import kd.bos.entity.filter.FilterField;

/**
 * A child column of a split flex column, showing one dimension.
 */
class ListFlexDimension extends ListColumn {

    private String type;
    private int seq;

    ListFlexDimension(IDataEntityProperty dataEntityProperty, String name, String entityName, LocaleString displayName,
            String type) {
        this.srcFieldProp = dataEntityProperty;
        this.entityName = entityName;
        this.type = type;
        setListFieldKey(name);
        setCaption(displayName);
    }

    int getSeq() {
        return seq;
    }

    void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * The column meta, with the dimension's type and the compare types of its field; the field
     * is filtered through the filter field of the dimension's name.
     */
    Map<String, Object> createColumn(MainEntityType entityType, Map<String, FilterField> filterFields,
            boolean columnFilter, Map<String, List<CompareType>> compareTypeMap) {
        Map<String, Object> column = createColumn(entityType, filterFields.get(getListFieldKey()), columnFilter);
        column.put("type", type);
        column.put("compareTypes", compareTypeMap.get(getListFieldKey()));
        return column;
    }
}
