package kd.bos.dataentity.metadata;

/**
 * A property that holds rows of another type.
 */
public interface ICollectionProperty extends IDataEntityProperty {
}
