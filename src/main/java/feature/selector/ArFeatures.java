package feature.selector;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted list of features of the user settings.
 */
public class ArFeatures extends ArrayList implements ListOfXmlables, DontObfuscate {

    /** Adds a feature, switched off, for every selector feature that the list does not hold. */
    public void initDefaults() {
        List all = SelectorFeature.values();
        for (int i = 0; i < all.size(); i++) {
            SelectorFeature f = (SelectorFeature) all.get(i);
            if (f != SelectorFeature.NONE && getFeature(f.getName()) == null) {
                add(new Feature(f.getName(), false));
            }
        }
    }

    /** The stored feature of this type, or null. */
    public Feature getFeature(FeatureType type) {
        return type == null ? null : getFeature(type.getName());
    }

    public Feature getFeature(String name) {
        for (int i = 0; i < size(); i++) {
            Feature f = (Feature) get(i);
            if (f != null && name.equals(f.getName())) {
                return f;
            }
        }
        return null;
    }
}
