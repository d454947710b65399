package collection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listener slots held by weak references, so a listener that is never removed can still be
 * collected. A collected listener leaves an empty slot: iteration yields null for it and size()
 * still counts it until remove() of another listener or add() prunes the cleared slots.
 */
public class ListenerList<T> implements Iterable<T> {
    private final List<WeakReference<T>> slots = new ArrayList<>();

    public int size() {
        return slots.size();
    }

    public boolean contains(T listener) {
        return indexOf(listener) >= 0;
    }

    public void add(T listener) {
        prune();
        slots.add(new WeakReference<>(listener));
    }

    public void remove(T listener) {
        int index = indexOf(listener);
        if (index >= 0) {
            slots.remove(index);
        }
        prune();
    }

    private int indexOf(T listener) {
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).get() == listener) {
                return i;
            }
        }
        return -1;
    }

    private void prune() {
        for (Iterator<WeakReference<T>> it = slots.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }

    /**
     * Iterates over a snapshot of the slots.
     */
    @Override
    public Iterator<T> iterator() {
        final List<T> snapshot = new ArrayList<>(slots.size());
        for (WeakReference<T> slot : slots) {
            snapshot.add(slot.get());
        }
        return snapshot.iterator();
    }
}
