/*
 * Describes an entry whose property name and row type both come from one EntryType, and keeps that
 * row type's parent in step with the property's own.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.ICollectionProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntryType;

/**
 * An entry: rows of its item type, named as that type.
 */
public class EntryProp extends DynamicProperty implements ICollectionProperty {

    private EntryType itemType;

    public EntryProp(EntryType itemType) {
        super(itemType.getName());
        this.itemType = itemType;
    }

    public EntryType getItemType() {
        return itemType;
    }

    public IDataEntityType getDynamicCollectionItemPropertyType() {
        return itemType;
    }

    @Override
    public void setParent(IDataEntityType parent) {
        super.setParent(parent);
        // The item type gets the same parent as the property, so the rows' type and the entry
        // point at the same holding entity.
        itemType.setParent(parent);
    }
}
