package kd.bos.dataentity.metadata;

/**
 * A property that refers to an object of another type.
 */
public interface IComplexProperty extends IDataEntityProperty {
}
