package feature.selector;

/**
 * Something that decides which features are switched on: a column, panel or window asks its
 * selector before it shows the part that a feature stands for.
 */
public interface Selector {

    /** True when the feature of this key is switched on for this selector. */
    boolean isEnabled(FeatureKey key);
}
