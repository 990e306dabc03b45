package feature.configure.panels.custom.driver_panels;

import feature.configure.ConfigureException;
import feature.configure.panels.generic.ConfigureSection;

import java.awt.GridLayout;

import jclient.AppContext;

import belvalio.CompletedOrderBlinkType;
import belvalio.ICompletedOrderBlinkTypeSettings;
import belvalio.OrderSettings;

/**
 * The completed orders settings: when a completed order blinks in the order table (always, only
 * when the system cancelled it, or never). The choice is kept in the section until it is saved.
 */
public class CompletedOrdersPanel extends ConfigureSection implements ICompletedOrderBlinkTypeSettings {

    private CompletedOrderBlinkType blinkType = CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;

    private OrderSettings getOrderSettings() {
        return AppContext.getInstance().getSettings().getOrderSettings();
    }

    public CompletedOrdersPanel() {
        super();
        setLayout(new GridLayout(0, 1));
    }

    public CompletedOrderBlinkType getBlinkType() {
        return blinkType;
    }

    public void setBlinkType(CompletedOrderBlinkType type) {
        blinkType = type;
    }

    /**
     * Shows one choice per blink type, the stored one selected.
     */
    @Override
    protected void loadValues() {
        CompletedOrderBlinkType stored = getOrderSettings().getCompletedOrderBlinkType();
        blinkType = stored != null ? stored : CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;
        removeAll();
        CompletedOrderBlinkType.addRadioButtons(this, this);
        revalidate();
    }

    @Override
    protected void saveValues(boolean onAppClose) throws ConfigureException {
        if (blinkType != getOrderSettings().getCompletedOrderBlinkType()) {
            getOrderSettings().setCompletedOrderBlinkType(blinkType);
        }
    }
}
