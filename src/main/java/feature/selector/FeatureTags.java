package feature.selector;

/**
 * The feature tags of the execution columns.
 */
public final class FeatureTags {

    public static final FeatureTag PROFESSIONAL_EXECUTION = new FeatureTag("PROFESSIONAL_EXECUTION");
    public static final FeatureTag WINDOWS_PLATFORM = new FeatureTag("WINDOWS_PLATFORM");

    private FeatureTags() {
    }
}
