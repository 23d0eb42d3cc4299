/*
 * Declares a quantity property that holds a BigDecimal and defaults to zero.
 */
package kd.bos.entity.property;

import java.math.BigDecimal;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

/**
 * A quantity field.
 */
public class QtyProp extends DynamicSimpleProperty {

    public QtyProp(String name) {
        super(name, BigDecimal.class, BigDecimal.ZERO);
    }
}
