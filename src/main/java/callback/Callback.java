package callback;

/** Callback without values. */
public interface Callback {
    void run();
}
