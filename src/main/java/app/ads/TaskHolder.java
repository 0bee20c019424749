/*
 * Abstract Runnable that holds a DelayedTask, set through the static setTask.
 */
package app.ads;

public abstract class TaskHolder implements Runnable {
    public DelayedTask task;

    public static void setTask(TaskHolder holder, DelayedTask task) {
        holder.task = task;
    }
}
