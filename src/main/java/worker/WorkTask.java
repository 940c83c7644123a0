/*
 * Keeps a Runnable and runs it on the calling thread when the task is processed.
 */
package worker;

public class WorkTask {
    public Runnable work;

    public static void process(WorkTask task) throws Exception {
        task.work.run();
    }
}
