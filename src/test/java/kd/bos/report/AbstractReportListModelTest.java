/*
 * Checks AbstractReportListModel through the SalesReport example. Values come from its rows, while
 * counts, columns, result id and summaries come from the ReportTaskResult cached under the view's
 * page id and control key "report". Flags in the page cache choose which cached result is used,
 * and export preprocessing is passed on to report form plugins.
 */
package kd.bos.report;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kd.bos.TestView;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.NumberFormatProvider;
import kd.bos.entity.report.AbstractReportColumn;
import kd.bos.entity.report.IReportCache;
import kd.bos.entity.report.ReportCacheManager;
import kd.bos.entity.report.ReportResultLimit;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.example.SalesReport;
import kd.bos.form.plugin.FormViewPluginProxy;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bos.report.plugin.ReportViewPluginProxy;

public class AbstractReportListModelTest {

    private final TestView view = new TestView();
    /**
     * The cache comes from the ReportCacheManager singleton and is keyed by page id and control
     * key.
     */
    private final IReportCache cache = ReportCacheManager.getInstance().getCache();

    /**
     * The page id and control id set here are the key pair the tests use to put results into the
     * cache.
     */
    private SalesReport model() {
        SalesReport model = new SalesReport();
        model.setView(view);
        model.setPageId(view.pageId);
        model.setCtrlId("report");
        return model;
    }

    @Test
    public void valuesAndCountsComeFromTheRowsAndTheCachedResult() {
        SalesReport model = model();
        for (String name : new String[] {"a", "b", "c"}) {
            DynamicObject row = new DynamicObject();
            row.set("name", name);
            model.getRows().add(row);
        }
        ReportTaskResult result = new ReportTaskResult();
        result.setRowCount(3);
        result.setResultId("result1");
        result.getReportColumns().add(new AbstractReportColumn() { });
        result.setSummaryValueMap(Collections.singletonMap("qty", 9));
        cache.setReportTaskResult(view.pageId, "report", result);

        // Row indexes start at 1 here: with rows a, b, c, index 2 gives "b".
        assertEquals("b", model.getValue(2, "name"));
        // The count comes from the cached result's row count of 3; a ReportResultLimit of 2 for
        // the same key then caps it at 2.
        assertEquals(3, model.getRowCount());
        cache.setReportResultLimit(view.pageId, "report", new ReportResultLimit(2));
        assertEquals(2, model.getRowCount());
        // The columns are equal to the cached ones but come back as a different list object.
        assertEquals(result.getReportColumns(), model.getColumns());
        assertNotSame(result.getReportColumns(), model.getColumns());
        assertEquals("result1", model.getResultId());
        assertEquals(9, model.getSummaryValueMap().get("qty"));
    }

    @Test
    public void theExportFlagsChooseTheCachedResult() {
        ReportTaskResult queried = new ReportTaskResult();
        ReportTaskResult exported = new ReportTaskResult();
        cache.setReportTaskResult(view.pageId, "report", queried);
        // The result for a direct export is stored under the page id with "_noQueryExport"
        // appended.
        cache.setReportTaskResult(view.pageId + "_noQueryExport", "report", exported);
        assertSame(queried, model().getReportTaskResult());
        // "exportexcel" as DirectExportExcel switches to the export result.
        view.pageCache.put("DirectExportExcel", "exportexcel");
        assertSame(exported, model().getReportTaskResult());
        // A tree report list uses the queried result even while "exportexcel" is set.
        view.pageCache.put("isTreeReportList", "true");
        assertSame(queried, model().getReportTaskResult());
        view.pageCache.put("DirectExportExcel", "exportreport");
        assertSame(queried, model().getReportTaskResult());
    }

    @Test
    public void eachReportFormPluginGetsTheExportData() {
        List<Object> heard = new ArrayList<>();
        ReportViewPluginProxy proxy = new ReportViewPluginProxy();
        // A plain Object is registered next to the real plugin; only the AbstractReportFormPlugin
        // is called, because heard ends with one set of arguments.
        proxy.registerPlugIn(new Object());
        proxy.registerPlugIn(new AbstractReportFormPlugin() {
            @Override
            public void preProcessExportData(List<AbstractReportColumn> exportColumns, DynamicObjectCollection data,
                    NumberFormatProvider numberFormatProvider) {
                heard.addAll(Arrays.asList(exportColumns, data, numberFormatProvider));
            }
        });
        // The model finds the plugin proxy among the view's services under
        // FormViewPluginProxy.class.
        view.services.put(FormViewPluginProxy.class, proxy);
        List<AbstractReportColumn> columns = new ArrayList<>();
        DynamicObjectCollection data = new DynamicObjectCollection();
        NumberFormatProvider formats = new NumberFormatProvider();
        model().preProcessExportData(columns, data, formats);
        // The plugin receives the same column list, data and format provider instances that were
        // passed in.
        assertEquals(Arrays.asList(columns, data, formats), heard);
    }
}
