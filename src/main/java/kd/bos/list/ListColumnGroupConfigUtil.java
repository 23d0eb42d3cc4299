package kd.bos.list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The settings of a column group and of its children.
 */
final class ListColumnGroupConfigUtil {

    private ListColumnGroupConfigUtil() {
    }

    /**
     * The group's own key, with each child's setting under "items".
     */
    static Map<String, Object> getGroupSetting(IListColumnGroupConfig group,
            Function<IListColumnConfig, Map<String, Object>> childSetting) {
        Map<String, Object> setting = new HashMap<>(16);
        setting.put("listFieldKey", group.getListFieldKey());
        List<Map<String, Object>> items = new ArrayList<>();
        for (IListColumnConfig child : group.getListColumnConfigList()) {
            items.add(childSetting.apply(child));
        }
        setting.put("items", items);
        return setting;
    }

    /**
     * The user's saved child settings ("items") by list field key; their keys are added to
     * childKeys in saved order.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> getChildItemSetting(List<String> childKeys, Map<String, Object> userConfigColumnSettings) {
        Map<String, Object> childItemSetting = new HashMap<>(16);
        if (userConfigColumnSettings != null && userConfigColumnSettings.get("items") != null) {
            for (Map<String, Object> item : (List<Map<String, Object>>) userConfigColumnSettings.get("items")) {
                String childKey = String.valueOf(item.get("listFieldKey"));
                childKeys.add(childKey);
                childItemSetting.put(childKey, item);
            }
        }
        return childItemSetting;
    }

    /**
     * Gives a child the visibility the user saved for it.
     */
    @SuppressWarnings("unchecked")
    static void setListColumnGroupSetting(Map<String, Object> childItemSetting, IListColumnConfig child) {
        Map<String, Object> setting = (Map<String, Object>) childItemSetting.get(child.getListFieldKey());
        if (setting != null && setting.get("visible") instanceof Number) {
            child.setVisible(((Number) setting.get("visible")).intValue());
        }
    }
}
