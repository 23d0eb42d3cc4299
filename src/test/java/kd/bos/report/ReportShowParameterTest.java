/*
 * Checks that ReportShowParameter carries its query param as a String under the custom param
 * "reportQueryParam". A fresh instance given only that string rebuilds the param, and an instance
 * with nothing set returns null.
 */
package kd.bos.report;

import static org.junit.Assert.*;

import org.junit.Test;

import kd.bos.entity.report.ReportQueryParam;

public class ReportShowParameterTest {

    @Test
    public void theQueryParamTravelsInTheCustomParamsAsAString() {
        ReportQueryParam queryParam = new ReportQueryParam();
        queryParam.getCustomParam().put("year", 2026);
        ReportShowParameter sent = new ReportShowParameter();
        sent.setQueryParam(queryParam);
        Object text = sent.getCustomParam("reportQueryParam");
        // The stored value must be a String and not the ReportQueryParam object.
        assertTrue(text instanceof String);

        ReportShowParameter received = new ReportShowParameter();
        received.setCustomParam("reportQueryParam", text);
        assertEquals(2026, received.getReportQueryParam().getCustomParam().get("year"));
        assertNull(new ReportShowParameter().getReportQueryParam());
    }
}
