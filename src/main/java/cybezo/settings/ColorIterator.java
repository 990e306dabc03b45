package cybezo.settings;

/**
 * Walks a sequence of chart colors once.
 */
public interface ColorIterator {

    boolean hasNext();

    Object next();
}
