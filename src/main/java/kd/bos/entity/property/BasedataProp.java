package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.entity.BasedataEntityType;

/**
 * A property referring to a basedata.
 */
public class BasedataProp extends DynamicComplexProperty {

    private String displayProp;

    public BasedataProp(String name, BasedataEntityType basedataType) {
        super(name, basedataType);
    }

    /**
     * The basedata's properties shown for it, comma separated, as "number,name".
     */
    public String getDisplayProp() {
        return displayProp;
    }

    public void setDisplayProp(String displayProp) {
        this.displayProp = displayProp;
    }
}
