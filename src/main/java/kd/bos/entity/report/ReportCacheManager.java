/*
 * Keeps one in-memory IReportCache for the whole process and hands it out through a singleton.
 * Task parameters, results and limits sit in separate concurrent maps keyed by the pair of page id
 * and control id, while progress is keyed by page id alone. Entries stay until clear removes them
 * for one control; clear leaves the page's progress untouched.
 */
package kd.bos.entity.report;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the report cache, one in memory for the process.
 */
public class ReportCacheManager {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same cache.
     */
    private static final ReportCacheManager INSTANCE = new ReportCacheManager();

    private final IReportCache cache = new MemoryReportCache();

    public static ReportCacheManager getInstance() {
        return INSTANCE;
    }

    public IReportCache getCache() {
        return cache;
    }

    private static class MemoryReportCache implements IReportCache {

        /**
         * Keys are two-element lists from Arrays.asList, which compare by content, so a fresh list
         * built from the same page id and control id finds the stored entry.
         */
        private final Map<List<String>, ReportTaskParam> params = new ConcurrentHashMap<>();
        private final Map<List<String>, ReportTaskResult> results = new ConcurrentHashMap<>();
        private final Map<List<String>, ReportResultLimit> limits = new ConcurrentHashMap<>();
        private final Map<String, Integer> progress = new ConcurrentHashMap<>();

        @Override
        public ReportTaskParam getReportTaskParam(String pageId, String ctrlId) {
            return params.get(Arrays.asList(pageId, ctrlId));
        }

        @Override
        public void setReportTaskParam(String pageId, String ctrlId, ReportTaskParam param) {
            // ConcurrentHashMap refuses null values, so passing a null param throws
            // NullPointerException; clear is the way to drop an entry.
            params.put(Arrays.asList(pageId, ctrlId), param);
        }

        @Override
        public ReportTaskResult getReportTaskResult(String pageId, String ctrlId) {
            return results.get(Arrays.asList(pageId, ctrlId));
        }

        @Override
        public void setReportTaskResult(String pageId, String ctrlId, ReportTaskResult result) {
            results.put(Arrays.asList(pageId, ctrlId), result);
        }

        @Override
        public ReportResultLimit getReportResultLimit(String pageId, String ctrlId) {
            return limits.get(Arrays.asList(pageId, ctrlId));
        }

        @Override
        public void setReportResultLimit(String pageId, String ctrlId, ReportResultLimit limit) {
            limits.put(Arrays.asList(pageId, ctrlId), limit);
        }

        @Override
        public int getProgress(String pageId) {
            // A page with no progress recorded reads as 0.
            return progress.getOrDefault(pageId, 0);
        }

        @Override
        public void setProgress(String pageId, int progress) {
            this.progress.put(pageId, progress);
        }

        @Override
        public void clear(String pageId, String ctrlId) {
            List<String> key = Arrays.asList(pageId, ctrlId);
            params.remove(key);
            results.remove(key);
            limits.remove(key);
        }
    }
}
