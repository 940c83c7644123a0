/*
 * Holds untyped references to a timeout runnable and a handler, both null until assigned.
 */
package scheduling;

public class TimeoutTask {
    public Object timeoutRunnable;
    public Object handler;
}
