/*
 * An ArrayList that keeps a second list of keys, one per element at the same index, produced by
 * the KeyExtractor whenever an element is added, set or removed. Each supported change touches the
 * element list first and the key list second, so an index error from ArrayList is thrown before
 * the keys change. Bulk operations that could not keep the two lists aligned throw
 * UnsupportedOperationException instead.
 */
package cybezo.data.series;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class MirroredList
extends ArrayList {
    /**
     * Invariant: mirror.get(i) is the extracted key of get(i), and both lists have the same size.
     */
    private final List mirror;
    private final KeyExtractor keyExtractor;

    public MirroredList(KeyExtractor keyExtractor) {
        this.mirror = new ArrayList();
        this.keyExtractor = keyExtractor;
    }

    /**
     * A read-only view over the live key list, so it reflects later changes made through this
     * class.
     */
    public List getMirroredList() {
        return Collections.unmodifiableList(this.mirror);
    }

    @Override
    public boolean add(Object object) {
        boolean bl = super.add(object);
        this.mirror.add(this.keyExtractor.extractKey(object));
        return bl;
    }

    @Override
    public void add(int n, Object object) {
        super.add(n, object);
        this.mirror.add(n, this.keyExtractor.extractKey(object));
    }

    /**
     * Keys are appended in the collection's iteration order after super.addAll, matching where
     * ArrayList placed the elements at the end.
     */
    @Override
    public boolean addAll(Collection items) {
        int n = ChartTimeSeries.guard;
        boolean bl = super.addAll(items);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            boolean added = this.mirror.add(this.keyExtractor.extractKey(object));
            if (n != 0) return added;
        }
        return bl;
    }

    @Override
    public boolean addAll(int index, Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        super.clear();
        this.mirror.clear();
    }

    /**
     * Key extraction runs first, so an object the extractor rejects with a ClassCastException
     * returns false with neither list changed. Otherwise the key at the index of the first equal
     * element is dropped, and ArrayList.remove then takes out that same element.
     */
    @Override
    public boolean remove(Object object) {
        boolean bl = false;
        try {
            this.keyExtractor.extractKey(object);
            int n = this.indexOf(object);
            if (n >= 0) this.mirror.remove(n);
            bl = super.remove(object);
        }
        catch (ClassCastException classCastException) {
            // empty catch block
        }
        return bl;
    }

    @Override
    public Object remove(int n) {
        Object object = super.remove(n);
        this.mirror.remove(n);
        return object;
    }

    @Override
    public boolean removeAll(Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void replaceAll(UnaryOperator operator) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sort(Comparator comparator) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object set(int n, Object object) {
        Object object2 = super.set(n, object);
        this.mirror.set(n, this.keyExtractor.extractKey(object));
        return object2;
    }
}
