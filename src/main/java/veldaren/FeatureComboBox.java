package veldaren;

import java.util.HashSet;
import java.util.Set;

/**
 * A combo box whose items can be switched off one by one, for features the user may not use.
 * Switched off items stay in the list but keyboard navigation passes over them and selecting
 * one is refused.
 */
public class FeatureComboBox extends ComboEditor {
    /** The key actions that FeatureComboAction replaces in the combo's action map. */
    private static final String[] ACTION_KEYS = { "selectNext", "selectPrevious", "selectNext2", "selectPrevious2" };

    private final Set disabledItems = new HashSet();

    public FeatureComboBox() {
        super();
    }

    public void updateUI() {
        setUI(createFeatureUI());
    }

    /** The delegate installed by updateUI. */
    protected AbstractFeatureEnabledCombo$FeatureComboUI createFeatureUI() {
        return new AbstractFeatureEnabledCombo$FeatureComboUI();
    }

    static String[] getActionKeys() {
        return ACTION_KEYS.clone();
    }

    public void setItemEnabled(final Object item, final boolean enabled) {
        if (enabled) {
            disabledItems.remove(item);
        } else {
            disabledItems.add(item);
        }
        repaint();
    }

    public boolean isItemEnabled(final Object item) {
        return disabledItems == null || !disabledItems.contains(item);
    }

    /** A switched off item is not selected; the selection stays. */
    public void setSelectedItem(final Object item) {
        if (item != null && !isItemEnabled(item)) {
            return;
        }
        super.setSelectedItem(item);
    }
}
