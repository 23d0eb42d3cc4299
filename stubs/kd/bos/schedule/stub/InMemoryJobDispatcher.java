package kd.bos.schedule.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.schedule.api.JobDispatcher;
import kd.bos.schedule.api.TaskInfo;

/**
 * Stand-in for the schedule service, a server that runs background tasks: it keeps the tasks it
 * is given in memory and answers for them. On the test and example class path only.
 */
public class InMemoryJobDispatcher implements JobDispatcher {

    private static final Map<String, TaskInfo> TASKS = new ConcurrentHashMap<>();

    /**
     * Keeps a task, as the service does for a task it runs or has run.
     */
    public static void putTask(String taskId, TaskInfo task) {
        TASKS.put(taskId, task);
    }

    @Override
    public TaskInfo queryTask(String taskId) {
        return TASKS.get(taskId);
    }
}
