package kd.bos.script.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method that scripts may call.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface KSMethod {
}
