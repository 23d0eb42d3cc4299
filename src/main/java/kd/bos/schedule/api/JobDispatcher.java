package kd.bos.schedule.api;

/**
 * The schedule service, which runs background tasks.
 */
public interface JobDispatcher {

    /**
     * The task with the id; null when the service knows no such task.
     */
    TaskInfo queryTask(String taskId);
}
