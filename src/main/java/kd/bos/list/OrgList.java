/*
 * Collects listeners and turns each list action (item click, back, value change, confirm, lookup
 * query) into an event whose source is this control. It then calls the matching listener method on
 * every registered listener, in the order they were added.
 */
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.list.events.BackPressedEvent;
import kd.bos.list.events.EndSelectEvent;
import kd.bos.list.events.ItemSelectEvent;
import kd.bos.list.events.ListSelectedListener;
import kd.bos.list.events.QueryListEvent;
import kd.bos.list.events.SelectEvent;
import kd.sdk.annotation.SdkPublic;

/**
 * <p>
 * 机构列表控件<br>
 * 将列表上的点击、返回、选择、确定及查询操作转发给已注册的 {@link ListSelectedListener}。
 * </p>
 */
@SdkPublic
public class OrgList extends AbstractList {

	/**
	 * Listeners are kept in registration order and duplicates are not filtered, so a listener
	 * added twice receives each event twice.
	 */
	private List<ListSelectedListener> listeners = new ArrayList<ListSelectedListener>();

	/**
	 * 注册列表选择监听器
	 *
	 * @param listener
	 */
	@Override
	public void addListSelectedListener(ListSelectedListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * 点击列表项时，通知所有监听器
	 *
	 * @param params
	 */
	public void itemSelect(Object params) {
		ItemSelectEvent evt = new ItemSelectEvent(this);
		evt.setData(params);
		for (ListSelectedListener l : listeners) {
			l.itemSelect(evt);
		}
	}

	public void backPressed(Object params) {
		BackPressedEvent evt = new BackPressedEvent(this);
		evt.setData(params);

		for (ListSelectedListener l : listeners) {
			l.backPressed(evt);
		}
	}

	@Override
	public void endSelect(List<Object> params) {
		EndSelectEvent evt = new EndSelectEvent(this);
		// An empty params list leaves the event data unset, so listeners see no selected-row
		// collection; otherwise the raw values are turned into rows by the inherited
		// getSelectedRows.
		if (!params.isEmpty()) {
			ListSelectedRowCollection listSelectedRows = getSelectedRows(params);
			evt.setData(listSelectedRows);
		}
		for (ListSelectedListener l : listeners) {
			l.endSelect(evt);
		}
	}

	/**
	 * 选中值发生变化时，通知所有监听器
	 *
	 * @param params
	 */
	public void select(Object params) {
		SelectEvent evt = new SelectEvent(this);
		evt.setData(params);

		for (ListSelectedListener l : listeners) {
			l.select(evt);
		}
	}

	/**
	 * Returns nothing; the query key is only passed to each listener's query method as event data.
	 */
	public void getLookUpList(String queryKey) {
		QueryListEvent evt = new QueryListEvent(this);
		evt.setData(queryKey);

		for (ListSelectedListener l : listeners) {
			l.query(evt);
		}
	}

}
