package feature.selector;

/**
 * Key of one feature of the feature selector.
 */
public interface FeatureKey {

    /** The fixed name of the feature, as stored in the settings. */
    String getName();

    /** The user text that describes the feature. */
    String getDescription();
}
