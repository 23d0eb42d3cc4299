/*
 * Single-method callback that receives an F7SelectedListSortEvent; the tests register it as a
 * lambda.
 */
package kd.bos.list.events;

public interface F7SelectedListSortListener {

    void sort(F7SelectedListSortEvent evt);
}
