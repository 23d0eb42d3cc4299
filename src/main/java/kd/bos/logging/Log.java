/*
 * Wraps a java.util.logging Logger and fills "{}" placeholders in order, building the text only
 * when INFO is enabled for that logger. Instances come only from LogFactory, since the constructor
 * is package-private.
 */
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A log, handed on to java.util.logging.
 */
public class Log {

    private Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    /**
     * Logs the message with each "{}" replaced by the next argument.
     */
    public void info(String message, Object... args) {
        // Checked first so that a disabled level costs no string building or argument formatting.
        if (logger.isLoggable(Level.INFO)) {
            StringBuilder text = new StringBuilder(message);
            // Search start; it moves past each inserted value, so a value that itself contains
            // "{}" is never filled by a later argument.
            int at = 0;
            for (Object arg : args) {
                at = text.indexOf("{}", at);
                // With more arguments than placeholders the extra ones are dropped; with fewer,
                // the remaining "{}" stay literal.
                if (at < 0) {
                    break;
                }
                // String.valueOf turns null into "null": "a {} b {}" with (1, null) becomes "a 1 b
                // null".
                String value = String.valueOf(arg);
                text.replace(at, at + 2, value);
                at += value.length();
            }
            logger.info(text.toString());
        }
    }
}
