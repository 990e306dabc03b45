package cybezo.data.series;

/**
 * Gives the key a MirroredList keeps beside each element.
 */
public interface KeyExtractor {

    Object extractKey(Object element);
}
