package kd.bos.entity.report;

/**
 * Where report tasks keep their parameters, results, limits and progress, by page and control.
 */
public interface IReportCache {

    ReportTaskParam getReportTaskParam(String pageId, String ctrlId);

    void setReportTaskParam(String pageId, String ctrlId, ReportTaskParam param);

    ReportTaskResult getReportTaskResult(String pageId, String ctrlId);

    void setReportTaskResult(String pageId, String ctrlId, ReportTaskResult result);

    ReportResultLimit getReportResultLimit(String pageId, String ctrlId);

    void setReportResultLimit(String pageId, String ctrlId, ReportResultLimit limit);

    /**
     * The progress of the page's report query, in percent.
     */
    int getProgress(String pageId);

    void setProgress(String pageId, int progress);

    /**
     * Drops the parameter, the result and the limit of the page's control.
     */
    void clear(String pageId, String ctrlId);
}
