package callback;

/** Result of an asynchronous call: the two values its caller names (mostly success flag or message, and data). */
public interface ResultCallback<A, B> {
    void run(A a, B b);
}
