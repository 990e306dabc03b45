package cybezo.settings;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates the given color list from its first entry; the list itself is not changed.
 */
class ColorViewImpl implements ColorView {
    private final List colors;
    private int index;

    ColorViewImpl(List colors) {
        this.colors = colors;
    }

    public boolean hasNext() {
        return index < colors.size();
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return colors.get(index++);
    }

    public int size() {
        return colors.size();
    }
}
