/*
 * A list column for an assistant accounting (flex) field that can be split into one child column
 * per accounting dimension. The dimensions are filled into extendedFlexDimensions, either by
 * extendFlexFieldsWithoutOption or by setExtendedFlexDimensions. extendFlexFieldsWithoutOption
 * registers a callback on the FlexProp, and each call of that callback adds one ListFlexDimension
 * and its FilterField. When the column is expanded and the split state allows it, createColumn
 * builds the child columns. Their order comes from the user's saved items, or else from the design
 * order capped at flexMaxShow, and only keys in showDimissions pass when that list is non-empty.
 * The config-map methods write the split state as "flexset" "1" or "0", and isSplit reads this
 * value back from the user settings.
 */
package kd.bos.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.filter.CompareType;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.FlexProp;
import kd.bos.form.container.Container;
import kd.bos.utils.SortUtil;

/**
 * 辅助核算字段组成的列表列
 */
public class FlexListColumn extends ListColumn implements IListColumnGroupConfig {
    /**
     * 是否展开
     */
    private boolean expand;
    /**
     * 初始是否将展开部分保持分开显示，没有更改过设置，但是使用系统配置的字段
     */
    private boolean defaultSplit;
    /**
     * 允许显示多少个核算维度
     */
    private int flexMaxShow = 20;
    /**
     * 展开属性对应的实体类型
     */
    private MainEntityType dataEntityType;
    /**
     * 展开部分
     */
    private List<String> showDimissions = new ArrayList<>(10);

    /**
     * Stays null until dimensions are extended or injected. createColumn adds no children while it
     * is null.
     */
    private ExtendedFlexDimensions extendedFlexDimensions;

    public FlexListColumn() {
    }

    /**
     * 增加一个辅助核算项
     *
     * @param showDimission 核算维度的属性id
     * @see FlexProp FlexProp中定义了辅助核算项
     */
    public void addShowDimission(String showDimission) {
        // Blank ids are ignored, so they never filter the child columns.
        if (StringUtils.isNotBlank(showDimission)) {
            this.showDimissions.add(showDimission);
        }
    }

    /**
     * 配置要展开显示的维度集合
     *
     * @param showDimissions
     */
    public void setShowDimissions(List<String> showDimissions) {
        // Stores the given list itself. An empty list means createColumns keeps every dimension.
        this.showDimissions = showDimissions;
    }

    /**
     * 是否展开
     *
     * @return
     */
    @SimplePropertyAttribute(name = "Expand")
    public boolean isExpand() {
        return this.expand;
    }

    /**
     * 是否展开
     *
     * @param expand
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 初始是否展示展开列
     *
     * @return
     */
    @SimplePropertyAttribute(name = "DefaultSplit")
    public boolean isDefaultSplit() {
        return defaultSplit;
    }

    /**
     * 展开列默认拆开
     *
     * @param defaultSplit
     */
    public void setDefaultSplit(boolean defaultSplit) {
        this.defaultSplit = defaultSplit;
    }

    /**
     * 最大展示核算项维度数量
     *
     * @return
     */
    @SimplePropertyAttribute(name = "FlexMaxShow")
    public int getFlexMaxShow() {
        return flexMaxShow;
    }

    /**
     * 列表的辅助核算字段最大显示核算项数
     *
     * @param flexMaxShow
     */
    public void setFlexMaxShow(int flexMaxShow) {
        // Caps how many dimensions count toward the design order in createColumns.
        // getListColumnConfigList also marks as not visible every dimension at an index past this
        // cap.
        this.flexMaxShow = flexMaxShow;
    }

    /**
     * 创建列表字段对应的实体类型，用于克隆载荷数据属性
     */
    private void createEntityType() {
        this.dataEntityType = new MainEntityType();
        // For example, column key "flex1" gives the entity type name "FlexListColumn_flex1".
        this.dataEntityType.setName("FlexListColumn_" + this.getKey());
    }

    /**
     * get data entity type
     *
     * @return
     */
    private MainEntityType getEntityType() {
        // Built lazily only when nothing has set it yet. Once the extend callback has run, the
        // entity type supplied by that callback is returned instead.
        if (dataEntityType == null) {
            createEntityType();
        }
        return dataEntityType;
    }


    /**
     * Package-private hook used by FlexListColumnDecorater to share dimensions that were already
     * built.
     */
    void setExtendedFlexDimensions(ExtendedFlexDimensions extendedFlexDimensions) {
        this.extendedFlexDimensions = extendedFlexDimensions;
        for (IListColumnConfig listColumnConfig : extendedFlexDimensions.getFlexPropList()) {
            // Each dimension gets the user column settings this column holds at this moment, so
            // they see the same user configuration.
            listColumnConfig.setUserConfigColumnSettings(getUserConfigColumnSettings());
        }
    }

    ExtendedFlexDimensions getExtendedFlexDimensions() {
        return extendedFlexDimensions;
    }


    boolean isSplit() {
        // The value is null when there are no user settings, or when the user never chose a split
        // state.
        Object flexset = getUserConfigColumnSettings() != null ? getUserConfigColumnSettings().get("flexset") : null;
        // Example: expand=true with no saved flexset splits only if defaultSplit is true. A
        // flexset of "1" splits whatever defaultSplit is, and "0" never splits. With expand=false
        // the column is never split.
        return isExpand() && ((flexset == null && isDefaultSplit()) || "1".equals(flexset));
    }

    void extendFlexFields(EntityType entityType) {
        // Dimensions are built only for a split column. Otherwise extendedFlexDimensions is left
        // as it was.
        if (!isSplit()) {
            return;
        }
        extendFlexFieldsWithoutOption(entityType);
    }

    void extendFlexFieldsWithoutOption(EntityType entityType) {
        FlexProp flexProp = null;
        // Requires entityType to be a MainEntityType, because of the cast. This finds the property
        // behind this column's field key.
        FilterField filterField = FilterField.create((MainEntityType) entityType, getListFieldKey());
        if (filterField != null && filterField.getSrcFieldProp() instanceof FlexProp) {
            flexProp = (FlexProp) filterField.getSrcFieldProp();
        }
        // A field that is not a FlexProp, or a FlexProp with no base property key, returns before
        // any dimension state is replaced.
        if (flexProp == null || StringUtils.isBlank(flexProp.getBasePropertyKey())) {
            // 如果获取不到则立即返回
            return;
        }
        // A fresh container replaces any dimensions built earlier.
        this.extendedFlexDimensions = new ExtendedFlexDimensions(getListFieldKey());
        // The callback name combines the entity name and the column key, for example "bill_flex1".
        // The value returned by extendFlexProperties is kept on the container as its
        // register-property listeners.
        this.extendedFlexDimensions.setRegisterPropertyListeners(flexProp.extendFlexProperties(
                entityType.getName() + "_" + getKey(), registerFlexPropertyArgs -> {
                    // Replaces the lazily created entity type with the one from the registration.
                    // createListFlexDimension then resolves the new FilterField against it.
                    this.dataEntityType = registerFlexPropertyArgs.getEntityType();
                    if (registerFlexPropertyArgs.getBaseProp() != null) {
                        BasedataEntityType type = (BasedataEntityType) registerFlexPropertyArgs.getBaseProp().getComplexType();
                        String displayProp = ((BasedataProp) registerFlexPropertyArgs.getDataEntityProperty()).getDisplayProp();
                        // The display property may list several names separated by commas. Names
                        // the base entity does not have are skipped, so two props of which one
                        // exists yield a single localized name.
                        String[] displayProps = displayProp.split(",");
                        List<String> localNameList = new ArrayList<>(displayProps.length);
                        for (String dp : displayProps) {
                            IDataEntityProperty property = type.getProperties().get(dp);
                            if (property != null) {
                                localNameList.add(property.getDisplayName().getLocaleValue());
                            }
                        }
                        String localNames = String.join(",",localNameList);
                        // The basedata dimension name has the form
                        // dimensionName.baseProp.nameProperty, where baseProp is written through
                        // its string form.
                        String name = String.format("%s.%s.%s",
                                registerFlexPropertyArgs.getDimensionProp().getName(),
                                registerFlexPropertyArgs.getBaseProp(), type.getNameProperty());
                        // The display name is the base property's display name, a dot, and the
                        // comma-joined localized names of the display props.
                        LocaleString displayName = new LocaleString(String.format("%s.%s",
                                registerFlexPropertyArgs.getBaseProp().getDisplayName(), localNames));
                        this.createListFlexDimension(getEntityName(),registerFlexPropertyArgs.getDataEntityProperty(), name, displayName,"basedata");
                    } else {
                        // A dimension without a base property reads the dimension's "value"
                        // sub-field and is typed as text.
                        String name = String.format("%s.%s", registerFlexPropertyArgs.getDimensionProp().getName(), "value");
                        LocaleString displayName = registerFlexPropertyArgs.getDimensionProp().getDisplayName();
                        this.createListFlexDimension(getEntityName(),registerFlexPropertyArgs.getDataEntityProperty(), name, displayName,"text");
                    }
                }));
    }


    private void createListFlexDimension(String entryEntity, IDataEntityProperty dataEntityProperty, String name, LocaleString displayName,String type) {
        // The owning entity recorded on the dimension is this column's entity name.
        ListFlexDimension listFlexDimension = new ListFlexDimension(dataEntityProperty, name, entryEntity, displayName,type);
        this.extendedFlexDimensions.getFlexPropList().add(listFlexDimension);
        // Stored under the FilterField's field name, which is how createColumns finds each
        // dimension's filter.
        FilterField filterField = FilterField.create(this.getEntityType(), name);
        this.extendedFlexDimensions.getFilterFields().put(filterField.getFieldName(), filterField);
    }

    /**
     * 填充数据集字段
     *
     * @param fieldSet              字段集合
     * @param entityType            实体类型
     * @param withoutDetailEntry    是否移除明细字段
     * @param isListShowParameter   是否面板加载模式
     * @param isLookUp              是否f7查询
     */
    @Override
    public void addFieldSet(Map<String, ListField> fieldSet, EntityType entityType, boolean withoutDetailEntry,
                            boolean isListShowParameter, boolean isLookUp) {
        // The parent adds this column's own field first. That entry is later looked up by
        // getFieldKey and receives the control field.
        super.addFieldSet(fieldSet, entityType, withoutDetailEntry, isListShowParameter, isLookUp);
        // Assumes srcFieldProp is a FlexProp or null.
        FlexProp flexProp = (FlexProp) this.srcFieldProp;
        // When detail-entry fields are excluded and the flex field belongs to an entry, no control
        // field is added.
        if(withoutDetailEntry && this.srcFieldProp != null && this.srcFieldProp.getParent() instanceof EntryType){
            return;
        }
        if(flexProp != null && StringUtils.isNotBlank(flexProp.getBasePropertyKey())) {
            // The base property key must name a BasedataProp on entityType.
            BasedataProp basedataProp = (BasedataProp) entityType.findProperty(flexProp.getBasePropertyKey());
            // For example, base key "basedata1" with primary key "id" gives "basedata1.id".
            String baseDataFieldId = String.format("%s.%s", flexProp.getBasePropertyKey(),basedataProp.getComplexType().getPrimaryKey().getName());
            FilterField filterField = FilterField.create((MainEntityType) entityType, flexProp.getBasePropertyKey());
            if (filterField != null){
                ListField baseDataListField = fieldSet.get(baseDataFieldId);
                ListField controlListField = new ListField(baseDataFieldId);
                controlListField.setFieldName(filterField.getFullFieldName());
                controlListField.setEntityName(filterField.getEntityKey());
                controlListField.setSrcFieldProp(filterField.getSrcFieldProp());
                // An existing list field under this id is kept. The flex field still gets the
                // newly built controlListField as its control field.
                if (baseDataListField == null){
                    fieldSet.put(baseDataFieldId,controlListField);
                }
                // Relies on super.addFieldSet having put this column's field under getFieldKey.
                ListField listField = fieldSet.get(this.getFieldKey());
                listField.setControlField(controlListField);
            }
        }
    }

    private List<Object> createColumns(MainEntityType entityType, Map<String, FilterField> filterFields) {
        List<Object> cols = new ArrayList<>(10);
        // 查询条件的类型映射
        Map<String, List<CompareType>> fieldCompareTypeMap = new HashMap<>(16);
        // Compare types come from the BillList context for a grid parent, or from the group for a
        // column-group parent. For any other parent the map stays empty.
        Container container = this.getParent();
        if (container instanceof ListGridView) {
            BillList billList = ((ListGridView) container).getParent();
            fieldCompareTypeMap = billList.getContext().getFieldCompareTypeMap();
        } else if (container instanceof ListColumnGroup) {
            fieldCompareTypeMap = ((ListColumnGroup) container).getFieldCompareTypeMap();
        }
        Map<String, Object> childItemSetting = ListColumnGroupConfigUtil.getChildItemSetting(new ArrayList<>(10), getUserConfigColumnSettings());
        List<String> designListColumnKeys = new ArrayList<>(10);
        List<String> userListColumnKeys = new ArrayList<>(10);
        List<Map<String, Object>> items = null;
        // Any saved user items give the user's column order, read from each item's listFieldKey.
        if (getUserConfigColumnSettings() != null){
            items = (List<Map<String, Object>>) getUserConfigColumnSettings().get("items");
        }
        if (items != null){
            for (Map<String, Object> item : items) {
                userListColumnKeys.add(item.get("listFieldKey").toString());
            }
        }
        List<ListFlexDimension> listFlexDimensions = new ArrayList<>(this.getFlexMaxShow());
        int i = 0;
        // Only the first flexMaxShow dimensions count toward the design order. With 25 dimensions
        // and a cap of 20, 20 keys are taken.
        for (IListColumnConfig listFlexDimension : this.extendedFlexDimensions.getFlexPropList()) {
            if (i < this.getFlexMaxShow()) {
                designListColumnKeys.add(listFlexDimension.getListFieldKey());
            }
            i++;
        }
        // The design keys are passed only when the user has saved no item order.
        List<String> sortListColumnKeys = SortUtil.sortListByKeys(userListColumnKeys, userListColumnKeys.isEmpty() ? designListColumnKeys : userListColumnKeys);
        for (IListColumnConfig listColumnConfig : this.extendedFlexDimensions.getFlexPropList()) {
            if (listColumnConfig instanceof ListFlexDimension) {
                ListFlexDimension listFlexDimension = (ListFlexDimension) listColumnConfig;
                // A dimension's seq is its position in the sorted keys. Dimensions missing from
                // the sorted keys get -1 and get no column.
                if (sortListColumnKeys.contains(listColumnConfig.getListFieldKey())) {
                    listFlexDimensions.add(listFlexDimension);
                    listFlexDimension.setSeq(sortListColumnKeys.indexOf(listFlexDimension.getListFieldKey()));

                } else {
                    listFlexDimension.setSeq(-1);
                }
            }
        }
        // The child columns are ordered by ascending seq.
        Collections.sort(listFlexDimensions, (o1, o2) -> Integer.compare(o1.getSeq(), o2.getSeq()));
        for (ListFlexDimension listFlexDimension : listFlexDimensions) {
            // A non-empty showDimissions keeps only the dimensions whose keys it contains.
            if (!this.showDimissions.isEmpty() && !this.showDimissions.contains(listFlexDimension.getListFieldKey())) {
                continue;
            }
            // Applies the user's per-child settings to the dimension before its column is built.
            ListColumnGroupConfigUtil.setListColumnGroupSetting(childItemSetting, listFlexDimension);
            cols.add(listFlexDimension.createColumn(entityType, filterFields, this.isColumnFilter(), fieldCompareTypeMap));
        }
        return cols;
    }

    /**
     * 创建控件meta数据
     *
     * @param entityType
     * @return
     */
    @Override
    public Map<String, Object> createColumn(MainEntityType entityType) {
        Map<String, Object> ctl = super.createColumn(entityType);
        // The group column itself can never be sorted or filtered. Only its children carry those
        // features.
        ctl.put("sort", false);
        ctl.put("filter", false);
        // Children are added only when the column is split and dimensions exist.
        if (isSplit() && this.extendedFlexDimensions != null) {
            ctl.put("children", this.createColumns(entityType, this.extendedFlexDimensions.getFilterFields()));
        }
        return ctl;
    }

    public List<IListColumnConfig> getListColumnConfigList(){
        // Without dimensions, an empty list is returned.
        List<IListColumnConfig> flexPropList = this.extendedFlexDimensions != null ? this.extendedFlexDimensions.getFlexPropList() : new ArrayList<>(0);
        for (int i = 0; i < flexPropList.size(); i++) {
            if (i >= this.getFlexMaxShow()){
                // Dimensions past the cap get visible set to 0. With a cap of 20, the entries at
                // index 20 and beyond are hidden.
                flexPropList.get(i).setVisible(0);
            }
        }
        return flexPropList;
    }

    @Override
    public Map<String, Object> getListColumnConfigMap(MainEntityType entityType) {
        Map<String, Object> listColumnConfigMap;
        // A split column saves the group-style config with flexset "1". An expanded but unsplit
        // column saves the plain config with flexset "0", plus the group's dimension items when
        // user settings exist. A column that is not expanded saves no flexset.
        if (isSplit()) {
            listColumnConfigMap = IListColumnGroupConfig.super.getListColumnConfigMap(entityType);
            listColumnConfigMap.put("flexset", "1");
        } else {
            listColumnConfigMap = super.getListColumnConfigMap(entityType);
            if (isExpand()) {
                listColumnConfigMap.put("flexset", "0");
                if (getUserConfigColumnSettings() != null) {
                    Map<String, Object> baseListColumnConfigMap = IListColumnGroupConfig.super.getListColumnConfigMap(entityType);
                    listColumnConfigMap.put("items", baseListColumnConfigMap.get("items"));
                }
            }
        }
        // isDefaultSplit is recorded in every case. Back fields are hidden last, after every other
        // entry is set.
        listColumnConfigMap.put("isDefaultSplit", this.isDefaultSplit());
        hideBackFields(entityType, listColumnConfigMap);
        return listColumnConfigMap;
    }

    @Override
    public Map<String, Object> getFactoryConfigColumnSetting() {
        // Only an expanded column adds the group defaults, defaultSplit, flexMaxShow as a string,
        // and the configured dimension ids.
        if (this.isExpand()) {
            Map<String, Object> factoryConfigColumnSetting = IListColumnGroupConfig.super.getFactoryConfigColumnSetting();
            factoryConfigColumnSetting.put("isDefaultSplit", isDefaultSplit());
            factoryConfigColumnSetting.put("flexMaxShow", String.valueOf(this.getFlexMaxShow()));
            factoryConfigColumnSetting.put("showDimissions",showDimissions);
            return factoryConfigColumnSetting;
        }
        return super.getFactoryConfigColumnSetting();
    }

    @Override
    public List<Map<String,Object>> getSortSetting(MainEntityType entityType) {
        // This column offers no sort settings, and returns a new empty list on each call.
        return new ArrayList<>(0);
    }
}
