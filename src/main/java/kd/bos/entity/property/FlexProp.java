package kd.bos.entity.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;

/**
 * A flex field: the values of its dimensions, which the basedata of its base property decides.
 */
public class FlexProp extends DynamicSimpleProperty {

    private String basePropertyKey;
    private List<DynamicProperty> dimensions = new ArrayList<>();

    public FlexProp(String name, String basePropertyKey) {
        super(name, Long.class, 0L);
        this.basePropertyKey = basePropertyKey;
    }

    public String getBasePropertyKey() {
        return basePropertyKey;
    }

    /**
     * Adds a dimension: a basedata property refers to that basedata, any other property names a
     * plain value dimension.
     */
    public void addDimension(DynamicProperty dimension) {
        dimensions.add(dimension);
    }

    /**
     * Builds the entity type of the dimensions under the name, and calls the listener once a
     * dimension. A dimension's property holds the basedata property, or a "value" property.
     *
     * @return the listeners registered
     */
    public List<Consumer<RegisterFlexPropertyArgs>> extendFlexProperties(String name,
            Consumer<RegisterFlexPropertyArgs> listener) {
        MainEntityType entityType = new MainEntityType();
        entityType.setName(name);
        for (DynamicProperty dimension : dimensions) {
            EntityType dimensionType = new EntityType();
            dimensionType.setName(dimension.getName());
            DynamicComplexProperty dimensionProp = new DynamicComplexProperty(dimension.getName(), dimensionType);
            dimensionProp.setDisplayName(dimension.getDisplayName());
            entityType.addProperty(dimensionProp);
            BasedataProp baseProp = dimension instanceof BasedataProp ? (BasedataProp) dimension : null;
            DynamicProperty valueProp = baseProp != null ? baseProp : new DynamicSimpleProperty("value", String.class, null);
            dimensionType.addProperty(valueProp);
            listener.accept(new RegisterFlexPropertyArgs(entityType, dimensionProp, baseProp, valueProp));
        }
        return Collections.singletonList(listener);
    }
}
