/*
 * Property that refers to an object of another entity type, which it keeps as its complex type.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IComplexProperty;
import kd.bos.dataentity.metadata.IDataEntityType;

/**
 * A property referring to an object of the given type.
 */
public class DynamicComplexProperty extends DynamicProperty implements IComplexProperty {

    private IDataEntityType complexType;

    public DynamicComplexProperty(String name, IDataEntityType complexType) {
        super(name);
        this.complexType = complexType;
    }

    /**
     * Filters follow this type to resolve the next segment of a dotted key.
     */
    public IDataEntityType getComplexType() {
        return complexType;
    }
}
