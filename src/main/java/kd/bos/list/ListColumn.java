package kd.bos.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.filter.FilterField;
import kd.bos.form.control.Control;

/**
 * A list column showing the field named by its list field key.
 */
public class ListColumn extends Control implements IListColumnConfig {

    private String listFieldKey;
    private LocaleString caption;
    private int visible = 1;
    private boolean columnFilter = true;
    private Map<String, Object> userConfigColumnSettings;
    protected String entityName;
    protected IDataEntityProperty srcFieldProp;

    @Override
    public String getListFieldKey() {
        return listFieldKey;
    }

    public void setListFieldKey(String listFieldKey) {
        this.listFieldKey = listFieldKey;
    }

    /**
     * The key of this column's field in the list's field set.
     */
    public String getFieldKey() {
        return listFieldKey;
    }

    public String getFieldName() {
        return listFieldKey;
    }

    /**
     * The entity or entry that holds the field, once the field is resolved.
     */
    public String getEntityName() {
        return entityName;
    }

    public void setCaption(LocaleString caption) {
        this.caption = caption;
    }

    @Override
    public void setVisible(int visible) {
        this.visible = visible;
    }

    public boolean isColumnFilter() {
        return columnFilter;
    }

    public void setColumnFilter(boolean columnFilter) {
        this.columnFilter = columnFilter;
    }

    public Map<String, Object> getUserConfigColumnSettings() {
        return userConfigColumnSettings;
    }

    @Override
    public void setUserConfigColumnSettings(Map<String, Object> userConfigColumnSettings) {
        this.userConfigColumnSettings = userConfigColumnSettings;
    }

    /**
     * Resolves the field on the entity type and puts its list field under {@link #getFieldKey()},
     * unless the field set holds one there already; a field the entity type does not hold adds
     * nothing.
     */
    public void addFieldSet(Map<String, ListField> fieldSet, EntityType entityType, boolean withoutDetailEntry,
            boolean isListShowParameter, boolean isLookUp) {
        FilterField filterField = FilterField.create((MainEntityType) entityType, getListFieldKey());
        if (filterField == null) {
            return;
        }
        srcFieldProp = filterField.getSrcFieldProp();
        entityName = filterField.getEntityKey();
        ListField listField = new ListField(getListFieldKey());
        listField.setFieldName(filterField.getFullFieldName());
        listField.setEntityName(entityName);
        listField.setSrcFieldProp(srcFieldProp);
        fieldSet.putIfAbsent(getFieldKey(), listField);
    }

    /**
     * The column meta sent to the client.
     */
    public Map<String, Object> createColumn(MainEntityType entityType) {
        return createColumn(entityType, FilterField.create(entityType, getListFieldKey()), isColumnFilter());
    }

    /**
     * The column meta; a filterable column says whether it filters by basedata.
     */
    Map<String, Object> createColumn(MainEntityType entityType, FilterField filterField, boolean columnFilter) {
        Map<String, Object> column = new HashMap<>(16);
        column.put("key", getKey());
        column.put("listFieldKey", getListFieldKey());
        column.put("caption", caption);
        column.put("visible", visible);
        column.put("sort", true);
        column.put("filter", columnFilter);
        if (columnFilter) {
            column.put("basedataFilter", ListBillParameterLoader.isListColumnBasedataFilter(entityType.getName(), filterField));
        }
        return column;
    }

    @Override
    public Map<String, Object> getListColumnConfigMap(MainEntityType entityType) {
        Map<String, Object> listColumnConfigMap = columnSetting();
        hideBackFields(entityType, listColumnConfigMap);
        return listColumnConfigMap;
    }

    @Override
    public Map<String, Object> getFactoryConfigColumnSetting() {
        return columnSetting();
    }

    private Map<String, Object> columnSetting() {
        Map<String, Object> setting = new HashMap<>(16);
        setting.put("listFieldKey", getListFieldKey());
        setting.put("visible", visible);
        return setting;
    }

    /**
     * The sort settings this column offers: its own field.
     */
    public List<Map<String, Object>> getSortSetting(MainEntityType entityType) {
        List<Map<String, Object>> sortSetting = new ArrayList<>(1);
        sortSetting.add(Collections.singletonMap("listFieldKey", getListFieldKey()));
        return sortSetting;
    }

    /**
     * Hides in the settings a column whose field is neither resolved nor held by the entity type,
     * as one left behind by a field that was removed.
     */
    protected void hideBackFields(MainEntityType entityType, Map<String, Object> listColumnConfigMap) {
        if (srcFieldProp == null && FilterField.create(entityType, getListFieldKey()) == null) {
            listColumnConfigMap.put("visible", 0);
        }
    }
}
