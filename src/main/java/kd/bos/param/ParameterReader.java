package kd.bos.param;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Reads parameters from JSON settings files on the classpath, keeping their JSON types.
 */
public class ParameterReader {

    /**
     * The bill parameters of an entity, from "billparameter/&lt;entity&gt;.json"; null when the
     * entity has none.
     */
    public static Map<String, Object> loadBillParameterObjectFromCache(String entityName) {
        return loadParameter("billparameter/" + entityName + ".json");
    }

    /**
     * The parameters in a classpath JSON file; null when there is no such file.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> loadParameter(String resource) {
        try (InputStream in = ParameterReader.class.getClassLoader().getResourceAsStream(resource)) {
            return in == null ? null : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
