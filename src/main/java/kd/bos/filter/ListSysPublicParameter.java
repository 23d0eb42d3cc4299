package kd.bos.filter;

import java.util.Map;

import kd.bos.param.ParameterReader;

/**
 * The system's public list parameters, from "listsyspublicparameter.json" on the classpath.
 */
public class ListSysPublicParameter {

    private static final Map<String, Object> OPTIONS = ParameterReader.loadParameter("listsyspublicparameter.json");

    public static Object option(String name) {
        return OPTIONS.get(name);
    }
}
