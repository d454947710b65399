package callback;

/** Callback with three values: for the pickers, the picker, the index and the item chosen. */
public interface ItemCallback<A, B, C> {
    void run(A a, B b, C c);
}
