/*
 * Serves a flat, non-tree report list from a ReportTaskResult that is read once from the report
 * cache and then kept. Row counts, columns, summary titles and summary values all come from that
 * result. getValue caches each row by index after loading it through the single-row getRowData.
 * That method turns a row index into a one-row read on the range getRowData that subclasses
 * implement. getTaskParam marks the task as non-tree and attaches the columns given to setColumns,
 * so those columns must be set before a task is submitted.
 */
package kd.bos.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.NumberFormatProvider;
import kd.bos.entity.report.AbstractReportColumn;
import kd.bos.entity.report.IReportListModel;
import kd.bos.entity.report.ReportResultLimit;
import kd.bos.entity.report.ReportTaskParam;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.form.plugin.FormViewPluginProxy;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.report.plugin.ReportViewPluginProxy;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.annotation.SdkPublic;

import org.apache.commons.collections.CollectionUtils;

/**
 * 普通报表
 */
@SdkPublic
public abstract class AbstractReportListModel extends AbstractReportModel implements IReportListModel {

	private static final Log log = LogFactory.getLog(AbstractReportListModel.class);

	/**
	 * Row cache filled lazily by getValue and keyed by the row index the caller passes.
	 */
	private Map<Integer, DynamicObject> rowDataList = new HashMap<>();

	private List<AbstractReportColumn> columns;
	private ReportTaskResult taskResult;
	private Map<String, Object> summaryValueMap;
	/**
	 * Stays -1 until getRowCount runs; each call to getRowCount overwrites it.
	 */
	private int rowCount = -1;
	
	public Object getValue(int rowIndex, String columnKey) {
		// A row that loads as null is stored as null, and HashMap.get then returns null again, so
		// the next call for that index queries again.
		DynamicObject rowData = rowDataList.get(rowIndex);
		if (rowData == null) {
			rowData = getRowData(rowIndex);
			rowDataList.put(rowIndex, rowData);
		}

		if (rowData != null) {
			return rowData.get(columnKey);
		}
		return null;
	}

	@Override
	public DynamicObject getRowData(int rowIndex) {
		// Row index n reads one row starting at n - 1; for example, row 1 reads from start 0.
		DynamicObjectCollection rowSet = getRowData(rowIndex - 1, 1);
		DynamicObject rowData = null;
		if (rowSet != null && !rowSet.isEmpty()) {
			rowData = rowSet.get(0);
		}
		return rowData;
	}

	@SdkInternal
	public abstract DynamicObjectCollection getRowData(int startIndex, int count);

	@SdkInternal
	protected abstract DynamicObjectCollection getRowData(int startIndex, int count, String sortKey);

	@SdkInternal
	protected abstract DynamicObjectCollection getRowData(int startIndex, int count, String sortKey,
			Integer pageSize);

	@SdkInternal
	public abstract DynamicObjectCollection getRowData(int startIndex, int count, boolean withSummary);

	@SdkInternal
	protected void setColumns(List<AbstractReportColumn> columns) {
	        this.columns = columns;
        }

	@Override
	public List<AbstractReportColumn> getColumns() {
		// When a task result exists its columns win over the ones passed to setColumns.
		ReportTaskResult result = getReportTaskResult();
		if (result != null) {
			List<AbstractReportColumn> orgColumns = result.getReportColumns();
			List<AbstractReportColumn> reportColumns = new ArrayList<>(orgColumns.size());
			// Collections.copy needs a destination at least as long as the source, so the list is
			// first padded with nulls; callers get a separate list they can reorder without
			// changing the result's own list.
			CollectionUtils.addAll(reportColumns, new AbstractReportColumn[orgColumns.size()]);
			Collections.copy(reportColumns, orgColumns);
			return reportColumns;
		}
		return columns;
	}

	@Override
	@SdkInternal
	protected ReportTaskParam getTaskParam(Object otherParam) {
		ReportTaskParam param = super.getTaskParam(otherParam);
		// Marks the task as a plain list so it is not run as a tree report.
		param.setReportTree(false);
		param.setColumns(columns);
		return param;
	}

	public List<String> getSummaryTitleFields() {
		// Assumes a task result is available, since the return value of getReportTaskResult is
		// used without a check.
		return getReportTaskResult().getSummaryTitleFields();
	}
	
	@Override
    public int getRowCount() {
	    ReportTaskResult result = getReportTaskResult();
        if (result != null) {
        		// The limit is looked up by page and control id; for example, 120000 result rows
        		// with a limit of 100000 returns 100000 and logs both numbers.
        		ReportResultLimit limit = getReportCache().getReportResultLimit(getPageId(), getCtrlId());
        		rowCount = result.getRowCount();
        		if (limit != null && rowCount > limit.getLimitCount()) {
        			log.info("获取数据超过限制行数，limitCount={}, rowCount={}", limit.getLimitCount(), rowCount);
        			rowCount = limit.getLimitCount();
        		}
        }
        else {
            // With no task result yet, the list reports zero rows.
            rowCount = 0;
        }
        return rowCount;
    }

	@SdkInternal
	protected String getResultId() {
		ReportTaskResult result = getReportTaskResult();
		if (result != null) {
			return result.getResultId();
		}
		return null;
	}

	public ReportTaskResult getReportTaskResult() {
		// The result is fetched only while the field is null; after that it is reused until
		// setReportTaskResult replaces it.
		if (taskResult == null) {
			String directExportExcel = getView().getPageCache().get("DirectExportExcel");
			boolean isTreeReportList = Boolean.parseBoolean(getView().getPageCache().get("isTreeReportList"));
			// A tree report list exporting with "exportexcel" reads the result under the plain
			// page id.
			if(StringUtils.isNotEmpty(directExportExcel) && isTreeReportList && StringUtils.equals(directExportExcel, "exportexcel")) {
				taskResult = getReportCache().getReportTaskResult(getPageId(), getCtrlId());
			} else {
				// Any other non-empty export mode except "exportreport" reads under pageId +
				// "_noQueryExport", the key submitTask stores its task param under for the same
				// mode.
				if(StringUtils.isNotEmpty(directExportExcel) && !StringUtils.equals(directExportExcel, "exportreport")) {
					taskResult = getReportCache().getReportTaskResult(getPageId()+"_noQueryExport", getCtrlId());
				}else {
					taskResult = getReportCache().getReportTaskResult(getPageId(), getCtrlId());
				}
			}
		}
		return taskResult;
	}

	public void setReportTaskResult(ReportTaskResult taskResult) {
		// Only the result is replaced; summaryValueMap and the row cache keep what they already
		// hold.
		this.taskResult = taskResult;
	}

	public void preProcessExportData(List<AbstractReportColumn> exportColumns, DynamicObjectCollection data,
									 NumberFormatProvider numberFormatProvider) {
		FormViewPluginProxy pluginProxy = getView().getService(FormViewPluginProxy.class);
		// Only a report plugin proxy can pre-process export data; with any other proxy the data is
		// left as it is.
		if (pluginProxy instanceof ReportViewPluginProxy) {
			((ReportViewPluginProxy) pluginProxy).firePreProcessExportData(exportColumns, data, numberFormatProvider);
		}
	}

	public Map<String, Object> getSummaryValueMap(){
		// Copied from the task result on first access and kept; it stays null for as long as no
		// result exists.
		if(summaryValueMap == null) {
			ReportTaskResult reportTaskResult = this.getReportTaskResult();
			if (reportTaskResult != null) {
				summaryValueMap = reportTaskResult.getSummaryValueMap();
			}
		}
		
		return summaryValueMap;
	}

	@SdkInternal
	protected abstract Map<String, Object> formatSummaryValue();

}
