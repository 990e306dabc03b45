package feature.selector;

/**
 * A toolbar whose buttons the feature selector lists by their labels.
 */
public interface Selectable {

    /** The selector label of the button, or null if it has none. */
    String labelFor(Object button);
}
