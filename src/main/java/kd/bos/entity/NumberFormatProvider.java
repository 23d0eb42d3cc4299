package kd.bos.entity;

/**
 * The number formats an export applies to its data.
 */
public class NumberFormatProvider {
}
