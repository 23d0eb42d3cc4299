package kd.bos.entity.datamodel;

import kd.bos.dataentity.metadata.IDataEntityType;

/**
 * The data model of a form view.
 */
public interface IDataModel {

    IDataEntityType getDataEntityType();
}
