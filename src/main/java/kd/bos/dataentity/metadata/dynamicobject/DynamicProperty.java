/*
 * Base class for properties built in code: each one holds a name, an optional stored alias, a
 * display name and its owning type. EntityType.addProperty sets the owning type when the property
 * is added. The name serves as the key in a type's property map and as the property's text form.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;

/**
 * Base of the properties that a caller builds in code.
 */
public abstract class DynamicProperty implements IDataEntityProperty {

    private String name;
    /**
     * Null until setAlias is called.
     */
    private String alias;
    private LocaleString displayName;
    /**
     * EntityType.addProperty sets this field, so a property added to a second type now reports
     * only that later type.
     */
    private IDataEntityType parent;

    protected DynamicProperty(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public LocaleString getDisplayName() {
        return displayName;
    }

    public void setDisplayName(LocaleString displayName) {
        this.displayName = displayName;
    }

    @Override
    public IDataEntityType getParent() {
        return parent;
    }

    public void setParent(IDataEntityType parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        // Printing a property, or a collection of them, shows only the names.
        return name;
    }
}
