package rx;

import annotations.Experimental;
import rx.internal.util.r_2;

/**
 * Abstract subscriber that receives either a value or an error.
 *
 * @param <T> type of the received value
 */
@Experimental
public abstract class i_2<T> implements k_2 {

    /**
     * All subscription state lives in a, and the lifecycle methods are final, so subclasses cannot
     * bypass it.
     */
    private final r_2 a = new r_2();

    public final void a(k_2 k_) {
        a.a(k_);
    }

    @Override
    public final boolean isUnsubscribed() {
        return a.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        a.unsubscribe();
    }

    public abstract void b(Throwable p0);

    public abstract void c(T p0);

}
