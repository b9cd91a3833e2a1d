/*
 * A Runnable that delivers a value for a request code. It maps the code to a key through
 * registry.a and hands the value to the callback only if removing the key from registry.d
 * succeeds. When there is no entry or no callback, it removes the key from registry.g and stores
 * the value in registry.f instead.
 */
package androidx.activity;

import r.g_2;

public final class h_2 implements Runnable {
    public final j_2$a c;
    public final int a;
    public final s.a_2.a_3 b;

    public h_2(j_2$a registry, int requestCode, s.a_2.a_3 result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        Object value = this.b.a;
        g_2 registry = this.c;
        int requestCode = this.a;
        String key = (String) registry.a.get(requestCode);
        // A request code with no key drops the value entirely.
        if (key != null) {
            Object entry = registry.e.get(key);
            if (entry != null) {
                r.b_2 callback = ((g_2.a_2) entry).a;
                if (callback != null) {
                    if (registry.d.remove(key)) {
                        callback.b(value);
                    }
                    return;
                }
            }
            registry.g.remove(key);
            registry.f.put(key, value);
        }
    }
}
