/*
 * Collects what one report task runs with: the report name, plugin class and extension plugins,
 * data sources, query parameter, columns, flags, and the id and type of the task that exports it.
 * Most fields can only be set here; only the query parameter, release flag, task id and task type
 * can also be read back.
 */
package kd.bos.entity.report;

import java.util.List;

import kd.bos.entity.plugin.Plugin;

/**
 * What a report task runs: the report, its plugins, its query and the task that exports it.
 */
public class ReportTaskParam {

    private String reportName;
    private String pluginClassName;
    /**
     * The caller's list is stored as given, so later changes to it show through here.
     */
    private List<Plugin> pluginExtplugins;
    private String dataSource;
    private String queryDataSource;
    private Object otherParam;
    private ReportQueryParam queryParam;
    private List<AbstractReportColumn> columns;
    /**
     * Tree mode is on unless a caller turns it off with setReportTree(false).
     */
    private boolean reportTree = true;
    private boolean asyncTotal;
    private boolean release;
    private String taskId;
    private String taskType;

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setPluginClassName(String pluginClassName) {
        this.pluginClassName = pluginClassName;
    }

    public void setPluginExtplugins(List<Plugin> pluginExtplugins) {
        this.pluginExtplugins = pluginExtplugins;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setQueryDataSource(String queryDataSource) {
        this.queryDataSource = queryDataSource;
    }

    public void setOtherParam(Object otherParam) {
        this.otherParam = otherParam;
    }

    /**
     * Null until setQueryParam is called, since no ReportQueryParam is created by default; callers
     * reading custom parameters must set one first.
     */
    public ReportQueryParam getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(ReportQueryParam queryParam) {
        this.queryParam = queryParam;
    }

    public void setColumns(List<AbstractReportColumn> columns) {
        this.columns = columns;
    }

    public void setReportTree(boolean reportTree) {
        this.reportTree = reportTree;
    }

    public void setAsyncTotal(boolean asyncTotal) {
        this.asyncTotal = asyncTotal;
    }

    /**
     * Whether the cache is to be released once the export task ends.
     */
    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The kind of task running the report, as "backgroundExport".
     */
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
