/*
 * Single-method callback that receives an F7SelectedListRemoveEvent; the tests register it as a
 * lambda.
 */
package kd.bos.list.events;

public interface F7SelectedListRemoveListener {

    void RemoveClick(F7SelectedListRemoveEvent evt);
}
