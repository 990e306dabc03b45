/*
 * Updates the panel's controls when the combo document's state changes. While the state is true,
 * the order button reads CreateTicket and the strategy and trader buttons are switched off. While
 * it is false, the button reads Create_Order and they are switched on, limited by whether the
 * order button is enabled.
 */
package feature.combo.arbitrage;

import ji18n.Language;

import trader.action.TradeAction;

class ComboStateListener implements ComboStateObserver {
    final MergerArbComboPanel panel;

    ComboStateListener(MergerArbComboPanel mergerArbComboPanel) {
        this.panel = mergerArbComboPanel;
    }

    @Override // feature.combo.arbitrage.ComboStateObserver
    public void onStateChanged(boolean z) {
        int i = ComboAction.flag;
        if (z) {
            MergerArbComboPanel.buttonOf(this.panel).setText(Language.getText("CreateTicket"));
            if (i != 0) {
                MergerArbComboPanel.buttonOf(this.panel).setText(Language.getText("Create_Order"));
            }
        } else {
            MergerArbComboPanel.buttonOf(this.panel).setText(Language.getText("Create_Order"));
        }
        // The trader buttons follow the order button's current enabled state, and each ends as
        // enabled && !z. For example, an enabled order button with z true disables both, and a
        // disabled order button keeps both off whatever z is.
        boolean enabled = MergerArbComboPanel.buttonOf(this.panel).isEnabled();
        if (i == 0) {
            if (this.panel.getStrategy() != null) {
                ChartRenderer strategy = this.panel.getStrategy();
                boolean state = z;
                if (i == 0) {
                    state = !state;
                }
                // With flag 0, the strategy is set to the inverse of z.
                strategy.setEnabledState(state);
            }
        }
        TradeAction algoButton = MergerArbComboPanel.algoButtonOf(this.panel);
        boolean algoEnabled = enabled;
        check:
        {
            if (i == 0) {
                if (!algoEnabled) {
                    break check;
                }
                algoEnabled = z;
            }
            if (i == 0) {
                algoEnabled = !algoEnabled;
            }
        }
        algoButton.setEnabled(algoEnabled);
        TradeAction scaleButton = MergerArbComboPanel.scaleButtonOf(this.panel);
        boolean scaleEnabled = enabled;
        if (i == 0) {
            if (!scaleEnabled) {
                scaleButton.setEnabled(false);
                return;
            }
            scaleEnabled = z;
        }
        if (i == 0) {
            scaleEnabled = !scaleEnabled;
        }
        scaleButton.setEnabled(scaleEnabled);
    }
}
