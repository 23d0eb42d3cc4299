/*
 * Shows a list of selected items on the client and forwards remove, remove-all and drag-sort
 * actions to registered listeners. Each server-side action first builds an event for every
 * listener in registration order. Only when all listeners return without throwing does it tell the
 * client control, under this control's key, to change its items. If a listener throws, the
 * remaining listeners and the client call are skipped, and the user sees an error notification
 * with the exception message instead. Items are added by sending them straight to the client, and
 * no listener is notified.
 */
package kd.bos.list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ValueTextItem;
import kd.bos.list.events.F7SelectedListRemoveEvent;
import kd.bos.list.events.F7SelectedListRemoveListener;
import kd.bos.list.events.F7SelectedListSortEvent;
import kd.bos.list.events.F7SelectedListSortListener;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.annotation.SdkPublic;

/**
 * 显示已选的jsonitem列表
 */
@SdkPublic
public class F7SelectedList extends AbstractList {
    /**
     * Resource key shared by the error messages of removeItem and removeAllItems, so both failures
     * show the same localized text.
     */
    private static final String F7_SELECTED_LIST_0 = "F7SelectedList_0";
    private static final String BOS_FORM_CORE = "bos-form-core";
    /**
     * 删除事件监听器
     */
    protected List<F7SelectedListRemoveListener> f7SelectedListRemoveListeners = new ArrayList<>();
    /**
     * 删除全部事件监听器
     */
    protected List<F7SelectedListRemoveListener> f7SelectedListRemoveAllListeners = new ArrayList<>();
    /**
     * 排序事件监听器
     */
    private List<F7SelectedListSortListener> f7SelectedListSortListeners = new ArrayList<>();


    /**
     * 注册删除事件监听器
     *
     * @param listener
     */
    public void addF7SelectedListRemoveListener(F7SelectedListRemoveListener listener) {
        // Listeners are kept in a list, so the same listener added twice is notified twice.
        f7SelectedListRemoveListeners.add(listener);
    }

    /**
     * 注册删除全部事件监听器
     *
     * @param listener
     */
    public void addF7SelectedListRemoveAllListener(F7SelectedListRemoveListener listener) {
        f7SelectedListRemoveAllListeners.add(listener);
    }

    /**
     * 注册拖动排序事件监听器
     *
     * @param listener
     */
    public void addF7SelectedListSortListener(F7SelectedListSortListener listener) {
        f7SelectedListSortListeners.add(listener);
    }

    /**
     * 移除指定key对应的item
     *
     * @param param
     */
    public void removeItem(Object param) {
        try {
            // Listeners run before the client is told. Throwing from any listener cancels the
            // removal on the client.
            for (F7SelectedListRemoveListener clickListener : f7SelectedListRemoveListeners) {
                // Each listener gets its own event carrying this control and the key of the item
                // being removed.
                F7SelectedListRemoveEvent evt = new F7SelectedListRemoveEvent(this, param);
                clickListener.RemoveClick(evt);
            }
            // Reached only after every listener returned normally.
            this.clientViewProxy.invokeControlMethod(this.getKey(), "removeItem", param);
        } catch (Exception e) {
            this.getView().showErrorNotification(String.format(ResManager.loadKDString("删除失败,失败原因：%s", F7_SELECTED_LIST_0, BOS_FORM_CORE), e.getMessage()));
        }
    }

    /**
     * 清空所有的item(client与sever同步)
     */
    public void removeAllItemsByClient() {
        // Sends the clear request to the client directly: no remove-all listener is notified and
        // no error is caught, unlike removeAllItems.
        this.clientViewProxy.invokeControlMethod(this.getKey(), "removeAllItems");
    }

    /**
     * 清空所有的item(server)
     */
    public void removeAllItems() {
        try {
            for (F7SelectedListRemoveListener clickListener : f7SelectedListRemoveAllListeners) {
                // The event carries no item key, since every item is being removed.
                F7SelectedListRemoveEvent evt = new F7SelectedListRemoveEvent(this);
                clickListener.RemoveClick(evt);
            }
            this.clientViewProxy.invokeControlMethod(this.getKey(), "removeAllItems");
        } catch (Exception e) {
            this.getView().showErrorNotification(String.format(ResManager.loadKDString("删除失败,失败原因：%s", F7_SELECTED_LIST_0, BOS_FORM_CORE), e.getMessage()));
        }
    }


    /**
     * 添加item
     *
     * @param valueTextItems
     */
    public void addItems(List<ValueTextItem> valueTextItems) {
        // The client method expects the items wrapped in a map under "items", not a bare list.
        Map<String, Object> clientMeta = new HashMap<>();
        clientMeta.put("items", valueTextItems);
        this.clientViewProxy.invokeControlMethod(this.getKey(), "addItems", clientMeta);
    }

    /**
     * 拖动排序
     *
     * @param sortItems 拖动后的keys
     */
    @SdkInternal
    public void sortItem(List<String> sortItems) {
        // Only notifies listeners with the new key order; nothing is sent to the client here. A
        // listener that throws skips the listeners after it and triggers the sort-failure
        // notification.
        try {
            for (F7SelectedListSortListener f7SelectedListSortItemListener : f7SelectedListSortListeners) {
                F7SelectedListSortEvent evt = new F7SelectedListSortEvent(this, sortItems);
                //传送拖动排序后的keys
                f7SelectedListSortItemListener.sort(evt);
            }
        } catch (Exception e) {
            this.getView().showErrorNotification(String.format(ResManager.loadKDString("排序失败,失败原因：%s", "F7SelectedList_1", BOS_FORM_CORE), e.getMessage()));
        }
    }


}
