package feature.selector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted list of when each feature was last used.
 */
public class ArFeatureUsage extends ArrayList implements ListOfXmlables, DontObfuscate {

    /** Adds an entry, never used, for every selector feature that the list does not hold. */
    public void initDefaults() {
        List all = SelectorFeature.values();
        for (int i = 0; i < all.size(); i++) {
            SelectorFeature f = (SelectorFeature) all.get(i);
            if (f != SelectorFeature.NONE && getUsage(f.getName()) == null) {
                FeatureUsage usage = new FeatureUsage();
                usage.setName(f.getName());
                add(usage);
            }
        }
    }

    public FeatureUsage getUsage(String name) {
        for (int i = 0; i < size(); i++) {
            FeatureUsage u = (FeatureUsage) get(i);
            if (u != null && name.equals(u.getName())) {
                return u;
            }
        }
        return null;
    }

    /** Stamps the feature of this name as used at the given time. */
    public void markUsed(String name, Date when) {
        FeatureUsage u = getUsage(name);
        if (u == null) {
            u = new FeatureUsage();
            u.setName(name);
            add(u);
        }
        u.setLastUsed(when);
    }
}
