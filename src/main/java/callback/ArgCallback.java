package callback;

/** Callback with one value. */
public interface ArgCallback<T> {
    void run(T t);
}
