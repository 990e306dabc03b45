package trader.order.entry;

import javax.swing.SwingUtilities;

import jcolumn.volatility.RefFuturesColumn;

import optionmodel.order.OptionListener;

import veldaren.ComboEditor;

/**
 * Waits for the contracts that the volatility panel asked of the option model: once they are known
 * the reference futures combo is filled again, on the event thread, keeping the future chosen.
 */
class ContractRefreshListener implements OptionListener, Runnable {
    final VolatilityPanel panel;

    ContractRefreshListener(VolatilityPanel panel) {
        this.panel = panel;
    }

    public void onMessage(String provider) {
    }

    public void onReset() {
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        ComboEditor combo = VolatilityPanel.accessRefFuturesCombo(panel);
        Object selected = combo.getSelectedItem();
        RefFuturesColumn.fillCombo(combo, panel.getOrder(), panel.getAttributes(), panel.getContract());
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }
}
