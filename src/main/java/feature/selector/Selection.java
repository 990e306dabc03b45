package feature.selector;

/**
 * A change of the selection that names the selector and the features switched on with it.
 */
public class Selection extends SelectorEvent {

    public Selection(Object source, FeatureKey key, boolean enabled) {
        super(source, key, enabled);
    }
}
