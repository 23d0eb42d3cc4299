/*
 * Carries a report query's custom parameters in a serializable map that callers fill through the
 * reference the getter returns.
 */
package kd.bos.entity.report;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a report is queried with.
 */
public class ReportQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private HashMap<String, Object> customParam = new HashMap<>();

    public Map<String, Object> getCustomParam() {
        return customParam;
    }
}
