package kd.bos.list;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.filter.CompareType;

/**
 * What the columns of one list share: the compare types of its fields, and the flex dimensions
 * built for its flex fields.
 */
public class ControlContext {

    private Map<String, List<CompareType>> fieldCompareTypeMap = new HashMap<>(16);
    private Map<String, ExtendedFlexDimensions> extendedFlexDimensionsList = new HashMap<>(16);

    public Map<String, List<CompareType>> getFieldCompareTypeMap() {
        return fieldCompareTypeMap;
    }

    /**
     * The flex dimensions by the key of their flex field.
     */
    public Map<String, ExtendedFlexDimensions> getExtendedFlexDimensionsList() {
        return extendedFlexDimensionsList;
    }

    /**
     * Keeps nothing for a column left without dimensions.
     */
    public void putExtendedFlexDimensions(ExtendedFlexDimensions extendedFlexDimensions) {
        if (extendedFlexDimensions != null) {
            extendedFlexDimensionsList.put(extendedFlexDimensions.getKey(), extendedFlexDimensions);
        }
    }
}
