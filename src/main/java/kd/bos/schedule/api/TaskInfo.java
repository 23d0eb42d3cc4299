package kd.bos.schedule.api;

/**
 * The state of a background task.
 */
public class TaskInfo {

    private boolean taskEnd;

    public boolean isTaskEnd() {
        return taskEnd;
    }

    public void setTaskEnd(boolean taskEnd) {
        this.taskEnd = taskEnd;
    }
}
