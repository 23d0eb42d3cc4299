package kd.bos.entity.property;

import kd.bos.entity.BasedataEntityType;

/**
 * A property referring to several basedata of one type.
 */
public class MulBasedataProp extends BasedataProp {

    public MulBasedataProp(String name, BasedataEntityType basedataType) {
        super(name, basedataType);
    }
}
