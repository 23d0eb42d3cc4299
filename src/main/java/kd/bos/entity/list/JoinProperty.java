package kd.bos.entity.list;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.entity.MainEntityType;

/**
 * A property of a query entity that joins another entity.
 */
public class JoinProperty extends DynamicComplexProperty {

    public JoinProperty(String name, MainEntityType joinedType) {
        super(name, joinedType);
    }

    public IDataEntityType getDynamicComplexPropertyType() {
        return getComplexType();
    }
}
