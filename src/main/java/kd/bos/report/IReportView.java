package kd.bos.report;

import kd.bos.form.IFormView;

/**
 * The view of a report form.
 */
public interface IReportView extends IFormView {

    /**
     * Whether the report queries in the background.
     */
    boolean isAsynQuery();
}
