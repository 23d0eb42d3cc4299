package kd.bos.report.plugin;

import kd.bos.entity.report.ReportQueryParam;
import kd.bos.entity.report.TreeModel;

/**
 * The plugin that gives a report tree its nodes; a report tree names its class.
 */
public abstract class AbstractReportTreeDataPlugin {

    public abstract TreeModel query(ReportQueryParam queryParam);
}
