/*
 * Holds the state of a report model bound to a form view, where the page id and control id
 * together key what it stores in the shared report cache. submitTask builds a ReportTaskParam
 * through the overridable getTaskParam, writes it to the cache and then calls query(), which
 * subclasses implement. refresh only runs query() again. close either defers cleanup while a
 * background export task is still running, or closes the cached result and clears the cache
 * entries for the page and control. The cache and the static job dispatcher are both obtained
 * lazily on first use.
 */
package kd.bos.report;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.Plugin;
import kd.bos.entity.report.IReportCache;
import kd.bos.entity.report.ReportCacheManager;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.entity.report.ReportTaskParam;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.schedule.api.JobDispatcher;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.service.ServiceFactory;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public abstract class AbstractReportModel {

	private static final Log log = LogFactory.getLog("AbstractReportModel");

	private IFormView view;

	private String pageId;

	private String ctrlId;

	private MainEntityType itemType;

	private String pluginClassName;

	private List<Plugin> pluginExtPlugins;

	private String dataSource;

	private boolean asynQuery = false;

	private IReportCache reportCache;

	/**
	 * Shared by all instances and set on the first call to getService.
	 */
	private static JobDispatcher service = null;

	private List<Map<String,String>> initField;

	private String dataSourceId;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getPageId() {
		return pageId;
	}

	public IFormView getView() {
		return this.view;
	}

	public void setView(IFormView view) {
		this.view = view;
	}

	public String getCtrlId() {
		return ctrlId;
	}

	public void setCtrlId(String ctrlId) {
		this.ctrlId = ctrlId;
	}

	public void setEntityType(MainEntityType itemType) {
		this.itemType = itemType;
	}

	public MainEntityType getItemType() {
		return itemType;
	}

	public void setPluginClassName(String pluginClassName) {
		this.pluginClassName = pluginClassName;
	}

	public String getPluginClassName() {
		return pluginClassName;
	}

	public List<Plugin> getPluginExtPlugins() {
		return pluginExtPlugins;
	}

	public void setPluginExtPlugins(List<Plugin> pluginExtPlugins) {
		this.pluginExtPlugins = pluginExtPlugins;
	}

	@SimplePropertyAttribute
	public List<Map<String,String>> getInitField() {
		return initField;
	}

	public void setInitField(List<Map<String,String>> initField) {
		this.initField = initField;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setAsynQuery(boolean asynQuery) {
		this.asynQuery = asynQuery;
	}

	public boolean isAsynQuery() {
		return asynQuery;
	}

	@SdkInternal
	protected void submitTask(ReportQueryParam queryParam, Object otherParam) {
		ReportTaskParam param = getTaskParam(otherParam);
		param.setQueryParam(queryParam);
		// Async totals are enabled only when the page cache holds the exact string "true".
		if (getView() != null && "true".equals(getView().getPageCache().get("isAsyncTotal"))) {
			param.setAsyncTotal(true);
		}
		String pageId = getPageId();
		String ctrlId = getCtrlId();
		if(getView() != null) {
			String directExportExcel = getView().getPageCache().get("DirectExportExcel");
			// For a direct export other than "exportreport", the param is stored under a separate
			// key; for example, page id "p1" becomes "p1_noQueryExport", which the list model's
			// getReportTaskResult reads for the same mode.
			if(StringUtils.isNotEmpty(directExportExcel) && !StringUtils.equals(directExportExcel, "exportreport")) {
				pageId = pageId+"_noQueryExport";
			}
		}
		// The param is written to the cache before query() runs, so it is already there when the
		// query starts.
		getReportCache().setReportTaskParam(pageId, ctrlId, param);

		query();
	}

	@SdkInternal
	protected ReportTaskParam getTaskParam(Object otherParam) {
		ReportTaskParam param = new ReportTaskParam();
		// Requires setEntityType to have been called first, because the item type's name is read
		// here.
		param.setReportName(this.itemType.getName());
		param.setPluginClassName(getPluginClassName());
		param.setPluginExtplugins(getPluginExtPlugins());
		param.setDataSource(getDataSource());
		param.setQueryDataSource(getDataSourceId());
		// A selected-row parameter gets the report entity name filled in before it is attached to
		// the task.
		if (otherParam instanceof ReportSelectedRow) {
			((ReportSelectedRow)otherParam).setEntityId(this.getItemType().getName());
		}
		param.setOtherParam(otherParam);
		return param;
	}

	@SdkInternal
	protected void refresh() {
		query();
	}

	@SdkInternal
	protected abstract void query();

	public int getProgress() {
		// Progress is keyed by page id only, not by control id.
		return getReportCache().getProgress(this.getPageId());
	}

	public void close() {
		// Looks up the task param under the plain page id and this control id.
		ReportTaskParam reportTaskParam = getReportCache().getReportTaskParam(getPageId(), ctrlId);
		if (null != reportTaskParam && StringUtils.isNotBlank(reportTaskParam.getTaskId())
				&& StringUtils.equals("backgroundExport", reportTaskParam.getTaskType())) {
			// For a background export task that is still running, the param is marked for release
			// and saved back, and close returns without clearing, so the export can keep using the
			// cached data.
			TaskInfo taskInfo = getService().queryTask(reportTaskParam.getTaskId());
			if (null != taskInfo && !taskInfo.isTaskEnd()) {
				reportTaskParam.setRelease(true);
				getReportCache().setReportTaskParam(getPageId(), ctrlId, reportTaskParam);
				log.info(String.format("后台任务正在导出报表，taskId：%s，不清空报表缓存", reportTaskParam.getTaskId()));
				return;
			}
		}

		ReportTaskResult result = getReportCache().getReportTaskResult(pageId, ctrlId);
		if (result != null) {
			// The cached result is closed before its cache entries are cleared.
			result.close();
		}
		getReportCache().clear(getPageId(), ctrlId);

		log.info("kd.bos.report.AbstractReportModel.close, pageId:{}, ctrlId:{}", getPageId(), ctrlId);
	}

	public IReportCache getReportCache() {
		if (reportCache == null) {
			// The cache is taken from ReportCacheManager once and reused by this instance.
			reportCache = ReportCacheManager.getInstance().getCache();
		}
		return reportCache;
	}

	public String getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(String dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	private static JobDispatcher getService(){
		if (service == null){
			service = ServiceFactory.getService(JobDispatcher.class);
		}
		return service;
	}

}
