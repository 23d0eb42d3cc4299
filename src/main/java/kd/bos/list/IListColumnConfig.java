package kd.bos.list;

import java.util.Map;

import kd.bos.entity.MainEntityType;

/**
 * A list column as the user's column settings see it.
 */
public interface IListColumnConfig {

    String getListFieldKey();

    void setVisible(int visible);

    void setUserConfigColumnSettings(Map<String, Object> userConfigColumnSettings);

    /**
     * The column's settings as they stand, to be saved for the user.
     */
    Map<String, Object> getListColumnConfigMap(MainEntityType entityType);

    /**
     * The column's settings as designed.
     */
    Map<String, Object> getFactoryConfigColumnSetting();
}
