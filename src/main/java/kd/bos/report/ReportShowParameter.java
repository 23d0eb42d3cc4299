/*
 * Show parameter used to open a form as a report, registered under the type name "report" by the
 * static block. The query parameter travels as a custom param that holds a Base64 string of the
 * Java-serialized ReportQueryParam. setQueryParam writes both the field and that custom param.
 * getReportQueryParam rebuilds the field from the custom param when the field is null, for example
 * on an instance that carries only the custom param.
 */
package kd.bos.report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import kd.bos.dataentity.entity.DefaultValueAttribute;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.FormShowParameter;
import kd.bos.script.annotations.KSMethod;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.annotation.SdkPublic;

/**
 * 报表形态，查询传参
 */
@SdkPublic
public class ReportShowParameter extends FormShowParameter {

	static {
		putPTypes("report", ReportShowParameter.class);
	}

	private ReportQueryParam queryParam;
	// 默认隔离用户所在的业务单元
	private boolean isolationOrg = true;
	// 是否是关联查询
	private boolean linkQuery = false;

	/**
	 * Defaults to the normal-report source value.
	 */
	private String rptDataSource = RptDataSourceEnum.NOMALREPORT.getValue();

	/**
	 * 报表数据来源,取值见RptDataSourceEnum.
	 */
	public String getRptDataSource() {
		return this.rptDataSource;
	}

	/**
	 * 报表数据来源,取值见RptDataSourceEnum.
	 */
	public void setRptDataSource(String rptDataSource) {
		this.rptDataSource = rptDataSource;
	}

	@KSMethod
	@SimplePropertyAttribute(name = "IsolationOrg")
	@DefaultValueAttribute(value= "true")
	public boolean isIsolationOrg() {
		return isolationOrg;
	}

	@KSMethod
	public void setIsolationOrg(boolean isolationOrg) {
		this.isolationOrg = isolationOrg;
	}

	@SimplePropertyAttribute
	public boolean isLinkQuery() {
		return linkQuery;
	}
	
	public void setLinkQuery(boolean linkQuery) {
		this.linkQuery = linkQuery;
	}

	@SdkInternal
	protected String getViewClass() {
		// Class name of the view that is created for this show parameter.
		return "kd.bos.mvc.report.ReportView";
	}

	public void setQueryParam(ReportQueryParam queryParam) {
		this.queryParam = queryParam;
		// Serializes on every set, so the query param and the objects it holds must be
		// Serializable, or a RuntimeException is thrown.
		this.setCustomParam("reportQueryParam", this.toSerializedString(queryParam));
	}
	
	public ReportQueryParam getReportQueryParam() {
        if (queryParam == null) {
            // When the custom param is missing, the field stays null and the next call checks
            // again.
            String param = (String) this.getCustomParam("reportQueryParam");
            queryParam = (ReportQueryParam) this.fromSerializedString(param);
        }
		return queryParam;
	}
	
	private String toSerializedString(Object obj) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream os = new ObjectOutputStream(out);
			os.writeObject(obj);
			// Base64 turns the serialized bytes into a string that can be stored as a custom
			// param.
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch(Exception e) {
			// Checked stream exceptions are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
	
	private Object fromSerializedString(String s) {
		// A missing string decodes to a null query param instead of failing.
		if (s == null) {
			return null;
		}
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(Base64.getDecoder().decode(s));
			ObjectInputStream is = new ObjectInputStream(in);
			return is.readObject();
		} catch(Exception e) {
			throw new RuntimeException(e);
		} 
	}

}
