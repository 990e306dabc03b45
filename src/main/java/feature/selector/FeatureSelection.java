package feature.selector;

/**
 * What an edit of the features is compared against when it is committed: the features as they
 * stood when the edit began, or the features as they are first set up (all off), so that every
 * enabled feature is reported.
 */
public enum FeatureSelection {
    CURRENT_FEATURES,
    INITIALIZED_FEATURES
}
