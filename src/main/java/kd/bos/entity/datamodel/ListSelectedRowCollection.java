package kd.bos.entity.datamodel;

import java.util.ArrayList;

/**
 * The rows selected on a list, in selection order.
 */
public class ListSelectedRowCollection extends ArrayList<Object> {

    private static final long serialVersionUID = 1L;
}
