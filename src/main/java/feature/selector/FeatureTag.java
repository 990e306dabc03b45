package feature.selector;

/**
 * A feature that switches a set of execution columns on or off.
 */
public class FeatureTag extends SelectorFeature {

    public FeatureTag(String name) {
        super(name);
    }
}
