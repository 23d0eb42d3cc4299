package kd.bos.entity.format;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The number format of each user; a user who set none gets "1,234.5".
 */
public class FormatFactory {

    private static final FormatObject DEFAULT_FORMAT = new FormatObject('.', ',');
    private static final Map<Long, FormatObject> USER_FORMATS = new ConcurrentHashMap<>();

    public static FormatObject getFormat(long userId) {
        return USER_FORMATS.getOrDefault(userId, DEFAULT_FORMAT);
    }

    public static void setFormat(long userId, FormatObject format) {
        USER_FORMATS.put(userId, format);
    }
}
