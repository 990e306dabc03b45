/*
 * Dialog form of the merger arbitrage panel. It lays out only the order button and the footer, and
 * it starts with the strategy disabled. On OK it disables the toolbar, then transmits through the
 * strategy when the strategy is active, or hands over to afterSubmit.
 */
package feature.combo.arbitrage;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.AppContext;

import trader.common.BorderFactory2;

public abstract class MergerArbComboDialog extends MergerArbComboPanel {
    protected abstract void afterSubmit();

    protected MergerArbComboDialog(JFrame frame) {
        super(AppContext.getInstance(), frame);
        getStrategy().setEnabledState(false);
    }

    @Override // feature.combo.arbitrage.MergerArbComboPanel, feature.combo.ComboBasePanel
    protected void layoutPanel(JPanel jPanel) {
        jPanel.add(getOrderButton());
        jPanel.add(BorderFactory2.createSpacer());
        jPanel.add(getFooterPanel().getComponent());
    }

    @Override // feature.combo.ComboBasePanel
    public void onOK() {
        int i = ComboAction.flag;
        getToolbar().setEnabled(false);
        if (i == 0) {
            if (getStrategy().isActive()) {
                getStrategy().runAction(getSelectedInstrument(), ComboAction.TRANSMIT);
                if (i == 0) {
                    return;
                }
            }
        }
        afterSubmit();
    }
}
