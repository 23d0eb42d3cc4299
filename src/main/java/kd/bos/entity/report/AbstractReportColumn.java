package kd.bos.entity.report;

/**
 * A column of a report.
 */
public abstract class AbstractReportColumn {
}
