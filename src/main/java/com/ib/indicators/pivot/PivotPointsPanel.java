package com.ib.indicators.pivot;

import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;

import javax.swing.JComponent;

import ji18n.Language;

/**
 * Settings view of the pivot points. The levels follow from the bars alone, so there is nothing
 * to enter: the view supplies no component and only hides the price selector, because the levels
 * always use high, low and close.
 */
public class PivotPointsPanel implements IIndicatorPanel {

    /**
     * Mode counter shared with PivotPointsIndicator.
     */
    public static int flag;

    public JComponent getUIPanel() {
        return null;
    }

    public String getDialogTitle() {
        return Language.translate("Pivot_points");
    }

    public void configureUIFromDefauls(IDialogAdjuster adjuster) {
        adjuster.setInputPriceVisible(false);
    }

    public void configureUIFromSettings(IIndicatorSettings settings, IDialogAdjuster adjuster) {
        adjuster.setInputPriceVisible(false);
    }

    /**
     * There are no entries, so validation always passes and the settings stay as they are.
     */
    public boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors) {
        return true;
    }
}
