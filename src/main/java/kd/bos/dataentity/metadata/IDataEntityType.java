package kd.bos.dataentity.metadata;

import java.util.Map;

/**
 * The type of a data entity: its properties by name.
 */
public interface IDataEntityType {

    String getName();

    /**
     * The stored name of the type; empty when it is not stored.
     */
    String getAlias();

    /**
     * The type that holds this one, as an entity holds its entries.
     */
    IDataEntityType getParent();

    ISimpleProperty getPrimaryKey();

    Map<String, IDataEntityProperty> getProperties();
}
