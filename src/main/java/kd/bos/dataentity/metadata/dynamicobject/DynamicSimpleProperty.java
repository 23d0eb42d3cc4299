package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.ISimpleProperty;

/**
 * A property holding a plain value of the given class.
 */
public class DynamicSimpleProperty extends DynamicProperty implements ISimpleProperty {

    private Class<?> propertyType;
    private Object defaultValue;

    public DynamicSimpleProperty(String name, Class<?> propertyType, Object defaultValue) {
        super(name);
        this.propertyType = propertyType;
        this.defaultValue = defaultValue;
    }
}
