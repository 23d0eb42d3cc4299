package kd.bos.dataentity.metadata;

import kd.bos.dataentity.entity.LocaleString;

/**
 * A property of a data entity type.
 */
public interface IDataEntityProperty {

    String getName();

    /**
     * The stored name of the property; empty when it is not stored.
     */
    String getAlias();

    /**
     * The type that holds this property.
     */
    IDataEntityType getParent();

    LocaleString getDisplayName();
}
