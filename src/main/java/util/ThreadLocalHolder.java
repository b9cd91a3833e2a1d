package util;

/**
 * Holds one thread-local value (app.threadlocal.ThreadTagHolder keeps the current thread's tag in it).
 */
public final class ThreadLocalHolder {
    /**
     * Each thread sees its own value, which is null until that thread sets it.
     */
    public final ThreadLocal<Object> threadLocal = new ThreadLocal<>();
}
