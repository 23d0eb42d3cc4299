package kd.bos.service;

import java.util.ServiceLoader;

/**
 * Finds the implementation of a service on the classpath, as java.util.ServiceLoader registers it.
 */
public class ServiceFactory {

    /**
     * The first implementation found; null when there is none.
     */
    public static <T> T getService(Class<T> type) {
        for (T service : ServiceLoader.load(type)) {
            return service;
        }
        return null;
    }
}
