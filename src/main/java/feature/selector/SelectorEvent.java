package feature.selector;

import java.util.EventObject;

/**
 * Tells a SelectorListener that a feature of a selector was switched on or off.
 */
public class SelectorEvent extends EventObject {

    private final FeatureKey key;
    private final boolean enabled;

    public SelectorEvent(Object source, FeatureKey key, boolean enabled) {
        super(source);
        this.key = key;
        this.enabled = enabled;
    }

    public FeatureKey getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
