package kd.bos.entity.property;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.MainEntityType;

/**
 * One dimension of a flex field, as its entity type registers it.
 */
public class RegisterFlexPropertyArgs {

    private MainEntityType entityType;
    private IDataEntityProperty dimensionProp;
    private BasedataProp baseProp;
    private IDataEntityProperty dataEntityProperty;

    public RegisterFlexPropertyArgs(MainEntityType entityType, IDataEntityProperty dimensionProp, BasedataProp baseProp,
            IDataEntityProperty dataEntityProperty) {
        this.entityType = entityType;
        this.dimensionProp = dimensionProp;
        this.baseProp = baseProp;
        this.dataEntityProperty = dataEntityProperty;
    }

    /**
     * The entity type of the flex field's dimensions.
     */
    public MainEntityType getEntityType() {
        return entityType;
    }

    /**
     * The dimension's property on that entity type.
     */
    public IDataEntityProperty getDimensionProp() {
        return dimensionProp;
    }

    /**
     * The basedata that the dimension refers to; null for a plain value dimension.
     */
    public BasedataProp getBaseProp() {
        return baseProp;
    }

    /**
     * The property within the dimension that holds its value.
     */
    public IDataEntityProperty getDataEntityProperty() {
        return dataEntityProperty;
    }
}
