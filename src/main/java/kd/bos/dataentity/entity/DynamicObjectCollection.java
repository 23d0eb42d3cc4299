package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Data objects in order, as the rows of a report.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;
}
