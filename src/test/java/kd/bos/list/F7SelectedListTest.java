/*
 * Checks that F7SelectedList sends item changes to the client through TestView and tells its
 * remove, remove-all and sort listeners. A throwing listener stops the client call and is shown as
 * an error notification.
 */
package kd.bos.list;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.TestView;
import kd.bos.entity.ValueTextItem;

public class F7SelectedListTest {

    private final TestView view = new TestView();
    private final F7SelectedList list = new F7SelectedList();
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The key prefixes each recorded client call, as in "selected.addItems".
        list.setKey("selected");
        list.setView(view);
    }

    @Test
    public void addItemsSendsTheItemsToTheClient() {
        List<ValueTextItem> items = Arrays.asList(new ValueTextItem("1", "One"), new ValueTextItem("2", "Two"));
        list.addItems(items);
        assertEquals(Collections.singletonList("selected.addItems"), view.calls);
        // The items reach the client inside a map under "items", passed as the first argument.
        assertEquals(items, ((Map<?, ?>) view.params.get(0)[0]).get("items"));
    }

    @Test
    public void removeItemTellsTheListenersBeforeTheClient() {
        // Records the key together with the number of client calls made so far; "k1 0" proves the
        // listener ran before the client call.
        list.addF7SelectedListRemoveListener(evt -> heard.add(evt.getKey() + " " + view.calls.size()));
        list.removeItem("k1");
        assertEquals(Collections.singletonList("k1 0"), heard);
        assertEquals(Collections.singletonList("selected.removeItem"), view.calls);
        assertEquals("k1", view.params.get(0)[0]);
    }

    @Test
    public void aThrowingRemoveListenerStopsTheRemovalAndShowsTheError() {
        list.addF7SelectedListRemoveListener(evt -> {
            throw new IllegalStateException("locked");
        });
        // Registered after a throwing listener; since it stays silent, the first exception ends
        // the notification.
        list.addF7SelectedListRemoveListener(heard::add);
        list.addF7SelectedListRemoveAllListener(evt -> {
            throw new IllegalStateException("all locked");
        });
        list.removeItem("k1");
        list.removeAllItems();
        assertTrue(heard.isEmpty());
        assertTrue(view.calls.isEmpty());
        // Each error text is the list's fixed prefix followed by the exception's message.
        assertEquals(Arrays.asList("删除失败,失败原因：locked", "删除失败,失败原因：all locked"), view.errors);
    }

    @Test
    public void removeAllItemsTellsTheRemoveAllListenersButNotByClient() {
        list.addF7SelectedListRemoveAllListener(evt -> heard.add(evt.getKey()));
        list.addF7SelectedListRemoveListener(heard::add);
        list.removeAllItems();
        list.removeAllItemsByClient();
        // A single null entry means the remove-all listener fired once, while the per-item
        // listener, which would add the event object itself, never fired.
        assertEquals(Collections.singletonList(null), heard);
        assertEquals(Arrays.asList("selected.removeAllItems", "selected.removeAllItems"), view.calls);
    }

    @Test
    public void sortItemTellsTheSortListenersAndAThrowingOneShowsTheSortError() {
        List<String> keys = Arrays.asList("2", "1");
        list.addF7SelectedListSortListener(evt -> heard.add(evt.getKeys()));
        // Sorting passes the new key order to the listeners and, as the later check shows, sends
        // nothing to the client.
        list.sortItem(keys);
        assertEquals(Collections.singletonList(keys), heard);

        // Registered after the recording listener; its throw becomes the single sort error
        // notification.
        list.addF7SelectedListSortListener(evt -> {
            throw new IllegalArgumentException("bad order");
        });
        list.sortItem(keys);
        assertTrue(view.calls.isEmpty());
        assertEquals(Collections.singletonList("排序失败,失败原因：bad order"), view.errors);
    }
}
