/*
 * Checks that OrgList and UserList pass each list action to a registered ListSelectedListener as a
 * ListEvent carrying the action's data, with the list itself as source. A dynamic proxy stands in
 * for the listener and records each call in order as "method:data:sourceClass".
 */
package kd.bos.list;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kd.bos.list.events.ListEvent;
import kd.bos.list.events.ListSelectedListener;

public class ListSelectedListenerTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * Every listener method call lands in this one handler, so the recorded method name tells
     * which event fired; args[0] is the single event argument.
     */
    private final ListSelectedListener listener = (ListSelectedListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ListSelectedListener.class}, (proxy, method, args) -> {
                ListEvent evt = (ListEvent) args[0];
                return heard.add(method.getName() + ":" + evt.getData() + ":" + evt.getSource().getClass().getSimpleName());
            });

    @Test
    public void orgListPassesEachEventWithItsDataAndAnEmptySelectionWithNone() {
        OrgList list = new OrgList();
        list.addListSelectedListener(listener);
        list.itemSelect("org1");
        list.backPressed("back");
        list.select("org2");
        list.endSelect(Arrays.asList("org1", "org2"));
        // getLookUpList reaches the listener as a "query" event carrying the search text.
        list.getLookUpList("hq");
        // An empty selection arrives with null data rather than an empty list, as the last
        // expected entry shows.
        list.endSelect(Collections.emptyList());
        assertEquals(Arrays.asList("itemSelect:org1:OrgList", "backPressed:back:OrgList", "select:org2:OrgList",
                "endSelect:[org1, org2]:OrgList", "query:hq:OrgList", "endSelect:null:OrgList"), heard);
    }

    @Test
    public void userListPassesEachEventWithItsDataAndAnEmptySelectionWithNone() {
        UserList list = new UserList();
        list.addListSelectedListener(listener);
        list.itemSelect("u1");
        list.backPressed("back");
        list.endSelect(Collections.singletonList("u1"));
        list.getLookUpList("ann");
        list.endSelect(Collections.emptyList());
        assertEquals(Arrays.asList("itemSelect:u1:UserList", "backPressed:back:UserList",
                "endSelect:[u1]:UserList", "query:ann:UserList", "endSelect:null:UserList"), heard);
    }
}
