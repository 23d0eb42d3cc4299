package kd.bos.entity.filter;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;

/**
 * A field named by a dotted key on an entity type, resolved one segment at a time: an entry leads
 * into its item type, a basedata (or another reference) into the type it refers to.
 */
public class FilterField {

    private String fieldName;
    private String fullFieldName;
    private IDataEntityProperty srcFieldProp;
    private IDataEntityProperty refProp1;
    private IDataEntityProperty latestParent;
    private IDataEntityProperty fieldProp;

    private FilterField(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The field for the key, or null when the key does not resolve.
     */
    public static FilterField create(MainEntityType entityType, String key) {
        FilterField field = new FilterField(key);
        String[] names = key.split("\\.");
        IDataEntityType type = entityType;
        for (int i = 0; i < names.length; i++) {
            IDataEntityProperty prop = i == 0 ? entityType.findProperty(names[0]) : type.getProperties().get(names[i]);
            if (prop == null) {
                return null;
            }
            if (field.srcFieldProp == null && prop instanceof EntryProp && i < names.length - 1) {
                type = ((EntryProp) prop).getItemType();
                continue;
            }
            if (field.srcFieldProp == null) {
                field.srcFieldProp = prop;
                field.fullFieldName = buildPropORMFullName(prop);
            } else {
                field.fullFieldName += "." + names[i];
                if (field.refProp1 == null) {
                    field.refProp1 = prop;
                }
            }
            field.fieldProp = prop;
            if (i < names.length - 1) {
                if (!(prop instanceof DynamicComplexProperty)) {
                    return null;
                }
                field.latestParent = prop;
                type = ((DynamicComplexProperty) prop).getComplexType();
            }
        }
        return field;
    }

    /**
     * The property's name after the names of the entries that hold it, as "entry.subentry.field".
     */
    public static String buildPropORMFullName(IDataEntityProperty prop) {
        String name = prop.getName();
        for (IDataEntityType type = prop.getParent(); type instanceof EntryType; type = type.getParent()) {
            name = type.getName() + "." + name;
        }
        return name;
    }

    /**
     * The key as given.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * The key from the source field on, after the names of the entries that hold that field.
     */
    public String getFullFieldName() {
        return fullFieldName;
    }

    /**
     * The name of the entity or entry that holds the source field.
     */
    public String getEntityKey() {
        return srcFieldProp.getParent().getName();
    }

    /**
     * The field of the entity or of its entries that the key starts from.
     */
    public IDataEntityProperty getSrcFieldProp() {
        return srcFieldProp;
    }

    /**
     * The property read within the type that the source field refers to.
     */
    public IDataEntityProperty getRefProp1() {
        return refProp1;
    }

    /**
     * The reference whose type holds the end of the key; null when the key ends on its source.
     */
    public IDataEntityProperty getLatestParent() {
        return latestParent;
    }

    /**
     * The property that the key ends on.
     */
    public IDataEntityProperty getFieldProp() {
        return fieldProp;
    }

    public boolean isMulBasedata() {
        return latestParent instanceof MulBasedataProp;
    }
}
