package feature.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the features of the user settings. Changes are made inside an edit; commitEdit tells the
 * selection listeners of each feature that was switched on or off in it.
 */
public class FeatureManager {

    private final ArFeatures features;
    private final List listeners = new ArrayList();
    /** Feature name to Boolean: the state each feature is compared against at commit. */
    private Map editBase;

    public FeatureManager(ArFeatures features) {
        this.features = features;
    }

    public ArFeatures getFeatures() {
        return features;
    }

    public synchronized boolean isEnabled(FeatureType type) {
        Feature f = features.getFeature(type);
        return f != null && f.isEnabled();
    }

    public void beginEdit() {
        beginEdit(FeatureSelection.CURRENT_FEATURES);
    }

    public synchronized void beginEdit(FeatureSelection selection) {
        editBase = new HashMap();
        for (int i = 0; i < features.size(); i++) {
            Feature f = (Feature) features.get(i);
            boolean base = selection == FeatureSelection.INITIALIZED_FEATURES ? false : f.isEnabled();
            editBase.put(f.getName(), Boolean.valueOf(base));
        }
    }

    /** Ends the edit and tells the listeners of every feature whose state changed in it. */
    public void commitEdit() {
        List changed = new ArrayList();
        List targets;
        synchronized (this) {
            if (editBase == null) {
                return;
            }
            for (int i = 0; i < features.size(); i++) {
                Feature f = (Feature) features.get(i);
                Boolean base = (Boolean) editBase.get(f.getName());
                if (base == null || base.booleanValue() != f.isEnabled()) {
                    changed.add(f);
                }
            }
            editBase = null;
            targets = new ArrayList(listeners);
        }
        for (int i = 0; i < changed.size(); i++) {
            for (int j = 0; j < targets.size(); j++) {
                ((SelectionListener) targets.get(j)).onSelected((Feature) changed.get(i));
            }
        }
    }

    public synchronized boolean isEditing() {
        return editBase != null;
    }

    /**
     * Whether the features are locked: while an edit is open, no one else may switch a feature
     * on or off.
     */
    public synchronized boolean isLocked() {
        return isEditing();
    }

    public synchronized void addSelectionListener(SelectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }
}
