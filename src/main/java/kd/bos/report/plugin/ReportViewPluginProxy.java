/*
 * Extends the form plugin proxy with an export hook that hands the export columns and data to the
 * report form plugins before an export.
 */
package kd.bos.report.plugin;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.NumberFormatProvider;
import kd.bos.entity.report.AbstractReportColumn;
import kd.bos.form.plugin.FormViewPluginProxy;

/**
 * The plugins of a report form view.
 */
public class ReportViewPluginProxy extends FormViewPluginProxy {

    public void firePreProcessExportData(List<AbstractReportColumn> exportColumns, DynamicObjectCollection data,
            NumberFormatProvider numberFormatProvider) {
        // Plugins run in getPlugIns order on the same list and collection, so each one sees what
        // earlier ones changed; other plugin types are skipped.
        for (Object plugIn : getPlugIns()) {
            if (plugIn instanceof AbstractReportFormPlugin) {
                ((AbstractReportFormPlugin) plugIn).preProcessExportData(exportColumns, data, numberFormatProvider);
            }
        }
    }
}
