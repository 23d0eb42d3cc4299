/*
 * Holds child controls in the order they are added and becomes each child's parent as it is added.
 */
package kd.bos.form.container;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.Control;

/**
 * A control that holds other controls.
 */
public class Container extends Control {

    private List<Control> items = new ArrayList<>();

    public List<Control> getItems() {
        return items;
    }

    public void addItem(Control item) {
        items.add(item);
        // Sets the back link so a child can reach its container through getParent.
        item.setParent(this);
    }
}
