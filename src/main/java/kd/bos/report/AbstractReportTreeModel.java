package kd.bos.report;

import kd.bos.entity.report.IReportTreeModel;

/**
 * The model of a report tree.
 */
public abstract class AbstractReportTreeModel extends AbstractReportModel implements IReportTreeModel {
}
