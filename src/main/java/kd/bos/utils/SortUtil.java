package kd.bos.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SortUtil {

    /**
     * A copy of the list in the order of the keys; items that are not keys follow in their own
     * order.
     */
    public static <T> List<T> sortListByKeys(List<T> keys, List<T> list) {
        List<T> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt(item -> {
            int index = keys.indexOf(item);
            return index < 0 ? Integer.MAX_VALUE : index;
        }));
        return sorted;
    }
}
