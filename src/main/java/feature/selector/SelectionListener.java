package feature.selector;

/**
 * Told when the user selects a feature in the feature selector, or when the selection of a
 * selector model changes. A listener takes the calls it needs.
 */
public interface SelectionListener {

    default void onSelected(Feature feature) {
    }

    default void onSelectionChanged(Selection selection) {
    }
}
