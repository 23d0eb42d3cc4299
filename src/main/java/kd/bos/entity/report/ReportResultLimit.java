package kd.bos.entity.report;

/**
 * The most rows a report result shows.
 */
public class ReportResultLimit {

    private int limitCount;

    public ReportResultLimit(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitCount() {
        return limitCount;
    }
}
