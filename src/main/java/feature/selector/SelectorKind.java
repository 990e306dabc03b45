package feature.selector;

/**
 * The kind of feature that a column belongs to; the column registry keeps its columns by it.
 */
public interface SelectorKind {

    String getName();
}
