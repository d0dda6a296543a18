/*
 * A Runnable that delivers a result for a request code through the activity's result registry. The
 * code is first mapped to a key, and then the value either goes to that key's callback or is
 * stored for later.
 */
package androidx.activity;

import g.ActivityResultRegistry;

public final class i_2 implements Runnable {
    public final ComponentActivity$a d;

    public final int b;

    public final h.a_2.a_3 c;

    public i_2(ComponentActivity$a registry, int requestCode, h.a_2.a_3 result) {
        this.d = registry;
        this.b = requestCode;
        this.c = result;
    }

    @Override
    public final void run() {
        Object value = c.a;
        ActivityResultRegistry registry = this.d;
        // A request code with no key in a is dropped, and nothing else changes.
        String key = (String) registry.a.get(b);
        if (key != null) {
            // Deliver directly when a callback is registered, otherwise keep the result as pending.
            ActivityResultRegistry.a_2 entry = (ActivityResultRegistry.a_2) registry.e.get(key);
            if (entry != null) {
                g.a_2 callback = entry.a;
                if (callback != null) {
                    // The callback fires only if the key was still in d, and removing it stops a
                    // second delivery. Either way the method returns here, so the value is not
                    // stored.
                    if (registry.d.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // With no entry or no callback, the key is taken out of g_4 and the value goes into f,
            // replacing any earlier value for that key.
            registry.g_4.remove(key);
            registry.f.put(key, value);
        }
    }
}
