package kd.bos.report;

/**
 * A row selected on a report, passed on to the report's task.
 */
public class ReportSelectedRow {

    private String entityId;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
