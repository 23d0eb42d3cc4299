package kd.bos.list;

import java.util.List;
import java.util.Map;

import kd.bos.entity.MainEntityType;

/**
 * A list column made of child columns, whose settings carry the children's as "items".
 */
public interface IListColumnGroupConfig extends IListColumnConfig {

    List<IListColumnConfig> getListColumnConfigList();

    @Override
    default Map<String, Object> getListColumnConfigMap(MainEntityType entityType) {
        return ListColumnGroupConfigUtil.getGroupSetting(this, child -> child.getListColumnConfigMap(entityType));
    }

    @Override
    default Map<String, Object> getFactoryConfigColumnSetting() {
        return ListColumnGroupConfigUtil.getGroupSetting(this, IListColumnConfig::getFactoryConfigColumnSetting);
    }
}
