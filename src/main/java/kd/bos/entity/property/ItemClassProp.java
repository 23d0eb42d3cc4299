package kd.bos.entity.property;

import kd.bos.entity.BasedataEntityType;

/**
 * A property referring to a basedata whose type another field chooses.
 */
public class ItemClassProp extends BasedataProp {

    public ItemClassProp(String name, BasedataEntityType basedataType) {
        super(name, basedataType);
    }
}
