/*
 * Runs one-time setup: it records the first call, then installs an ApplicationHolder into a shared
 * atomic slot only if the slot is empty.
 */
package init;

import by.dorrinix.sm.OnlinerApplication;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import we.k;

public abstract class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void initialize(OnlinerApplication application) {
        // getAndSet makes every later call return here, even if the first call threw an exception
        // further down.
        if (initialized.getAndSet(true)) {
            return;
        }
        ApplicationHolder holder = new ApplicationHolder(application);
        if (k.a.get()) {
            // Throws when k.a is already true, before any holder is installed.
            throw new IllegalStateException("Already initialized");
        }
        AtomicReference reference = k.b;
        // Retry the swap while no initializer is present yet.
        do {
            if (reference.compareAndSet(null, holder)) {
                return;
            }
        } while (reference.get() == null);
        throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
    }
}
