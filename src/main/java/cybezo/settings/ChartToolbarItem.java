/*
 * Pairs a chart action with a shown flag, and serialization stores both; the action is then
 * resolved through ChartAction.readResolve when read. Hidden actions always stay shown, because
 * the constructor and setActive both force the flag on for them.
 */
package cybezo.settings;

import feature.configure.data_holders.ConfigurableItem;
import feature.selector.ActionSelector;

import java.io.Serializable;

import mivalia.DontObfuscate;

import trader.common.IconCatalog;

public class ChartToolbarItem implements Serializable, DontObfuscate, ActionToggle, ConfigurableItem {
    private static final long serialVersionUID = 1;

    private ChartAction m_action;
    private boolean m_show;
    
    public ChartAction getAction() {
        return m_action;
    }
    
    public IconCatalog getCategory() {
        // Returns null when the action has no category.
        IconCatalog category = m_action.getCategory();
        if (category != null) {
            category = m_action.getCategory();
        }
        return category;
    }
    
    /**
     * The action the item runs.
     */
    public ChartAction getCommand() {
        return m_action;
    }

    public boolean isShown() {
        return m_show;
    }
    
    public boolean canShow(ActionSelector selector) {
        return selector.isShowable(getAction());
    }

    public boolean canHide(ActionSelector selector) {
        return selector.isHideable(getAction());
    }

    public void setActive(boolean show) {
        // For example, for a hidden action setActive(false) still leaves it shown, so toggleShown
        // has no effect on it.
        m_show = m_action.isHidden() || show;
    }

    @SuppressWarnings("unused")
    protected ChartToolbarItem() {
    }
    
    public ChartToolbarItem(ChartAction action) {
        m_action = action;
        // Items start shown only for hidden or special actions; all others start off until they
        // are set active.
        m_show = m_action.isHidden() || m_action.isSpecial();
    }

    public void toggleShown() {
        setActive(!isShown());
    }

    @Override
    public String toString() {
        return getAction().toString();
    }
    
    public boolean isSeparator() {
        return m_action instanceof ToolBarSeparator;
    }
}
