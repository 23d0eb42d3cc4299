package kd.bos.dataentity.metadata;

/**
 * A property that holds a plain value.
 */
public interface ISimpleProperty extends IDataEntityProperty {
}
