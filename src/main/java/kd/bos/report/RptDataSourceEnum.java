/*
 * Data sources a report can use, each holding the string that ReportShowParameter stores.
 */
package kd.bos.report;

/**
 * 报表数据来源
 */
public enum RptDataSourceEnum {

	/**olap报表*/
	OLAPREPORT("OlapReport"),
	/**普通报表*/
	NOMALREPORT("NomalReport");

	private String value;

	RptDataSourceEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
