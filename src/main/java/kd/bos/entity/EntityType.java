/*
 * Entity type assembled in code: addProperty stores each property by name and makes this type its
 * parent. That parent link lets a property walk up to the entries that hold it. findProperty
 * searches this type first and then, in order, the item types of its entries, recursing into
 * nested entries.
 */
package kd.bos.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.ISimpleProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.property.EntryProp;

/**
 * An entity type built by its caller: properties are added in order, and each knows this type.
 */
public class EntityType implements IDataEntityType {

    private String name;
    private String alias;
    private IDataEntityType parent;
    private ISimpleProperty primaryKey;
    /**
     * A LinkedHashMap keeps the order properties were added, and a second property with the same
     * name replaces the first but keeps its position.
     */
    private Map<String, IDataEntityProperty> properties = new LinkedHashMap<>();

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public IDataEntityType getParent() {
        return parent;
    }

    public void setParent(IDataEntityType parent) {
        this.parent = parent;
    }

    @Override
    public ISimpleProperty getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Adding the key as a property first puts it in the map and gives it this type as its parent,
     * in addition to marking it as the key.
     */
    public void setPrimaryKey(DynamicSimpleProperty primaryKey) {
        addProperty(primaryKey);
        this.primaryKey = primaryKey;
    }

    @Override
    public Map<String, IDataEntityProperty> getProperties() {
        return properties;
    }

    public void addProperty(DynamicProperty property) {
        properties.put(property.getName(), property);
        property.setParent(this);
    }

    /**
     * Finds a property of this type or of its entries by name; "entry.field" finds the field of
     * that entry.
     */
    public IDataEntityProperty findProperty(String name) {
        IDataEntityProperty property = properties.get(name);
        // The loop stops as soon as a property has been found, so the first entry that holds the
        // name wins.
        for (Iterator<IDataEntityProperty> it = properties.values().iterator(); property == null && it.hasNext(); ) {
            IDataEntityProperty entry = it.next();
            if (entry instanceof EntryProp) {
                String prefix = entry.getName() + ".";
                EntryType itemType = ((EntryProp) entry).getItemType();
                // For the name "items.qty" and an entry named "items", the prefix is stripped and
                // "qty" is looked up in the item type. Any other entry receives the whole name,
                // and a nested entry can then strip its own prefix during the recursive search.
                property = itemType.findProperty(name.startsWith(prefix) ? name.substring(prefix.length()) : name);
            }
        }
        return property;
    }
}
