package rx.android.plugins;

import java.util.concurrent.atomic.AtomicReference;

import annotations.Beta;

/**
 * Registry for the globally used {@link b_2}.
 */
public final class a_2 {

    private static final a_2 b = new a_2();
    private final AtomicReference<b_2> a = new AtomicReference<b_2>();

    /* package */ a_2() { }

    public static a_2 a() {
        return b;
    }

    /**
     * Retrieves the currently registered {@link b_2}
     *
     * @return the currently registered {@link b_2}. If no {@link b_2} has been
     *         registered yet, the default {@link b_2} implementation is registered and returned.
     */
    public b_2 b() {
        if (a.get() == null) {
            // compareAndSet keeps concurrent first calls consistent: only one default is
            // installed, a handler registered in between wins, and the re-read returns the stored
            // one.
            a.compareAndSet(null, b_2.a());
        }
        return a.get();
    }

    /**
     * Registers the given {@link b_2}.
     *
     * @param handler
     *            the strategy to register.
     * @throws IllegalStateException
     *             if a strategy is already registered
     */
    public void c(b_2 handler) {
        // Registration succeeds only while empty; once b() has installed the default, c throws
        // until d() resets the strategy.
        if (!a.compareAndSet(null, handler)) {
            throw new IllegalStateException("Another strategy was already registered: " + a.get());
        }
    }

    /**
     * Resets the strategy to null.
     */
    @Beta
    public void d() {
        a.set(null);
    }
}
