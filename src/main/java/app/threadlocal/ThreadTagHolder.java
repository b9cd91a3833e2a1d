package app.threadlocal;

import util.ThreadLocalHolder;

public final class ThreadTagHolder {
    public static final ThreadLocalHolder tagHolder = new ThreadLocalHolder();

    public static ThreadLocalHolder setTag(String tag) {

        ThreadLocalHolder holder = tagHolder;
        ThreadLocal threadLocal = (ThreadLocal) holder.threadLocal;

        Object obj = tag;

        threadLocal.set(obj);
        return holder;
    }
}
