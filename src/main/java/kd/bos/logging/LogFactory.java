/*
 * Each call wraps the named java.util.logging Logger in a new Log; a class is named by its fully
 * qualified name.
 */
package kd.bos.logging;

import java.util.logging.Logger;

public class LogFactory {

    public static Log getLog(Class<?> type) {
        return getLog(type.getName());
    }

    public static Log getLog(String name) {
        return new Log(Logger.getLogger(name));
    }
}
