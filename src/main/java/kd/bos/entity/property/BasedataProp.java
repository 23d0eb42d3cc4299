package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.entity.BasedataEntityType;

/**
 * A property referring to a basedata.
 */
public class BasedataProp extends DynamicComplexProperty {

    public BasedataProp(String name, BasedataEntityType basedataType) {
        super(name, basedataType);
    }
}
