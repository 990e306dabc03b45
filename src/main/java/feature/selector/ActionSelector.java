package feature.selector;

import cybezo.settings.ChartAction;

/**
 * Decides which chart toolbar actions the user may show or hide. Separators are never offered,
 * and a hidden action, which always stays on the toolbar, cannot be hidden.
 */
public class ActionSelector {

    public boolean isShowable(ChartAction action) {
        return action != null && !action.isSeparator();
    }

    public boolean isHideable(ChartAction action) {
        return isShowable(action) && !action.isHidden();
    }
}
