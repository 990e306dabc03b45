/*
 * Dialog that edits two market data settings: whether dynamic data timing is used and how long
 * market farm reconnects are delayed. The constructor loads both from the application config, and
 * onOk writes them back when the user confirms.
 */
package pelbetec;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import jutils.BaseDialog;

class DynamicDataSettingsDialog extends BaseDialog {
    private final JCheckBox dynamicDataCheck;
    private final JComboBox delayCombo;

    DynamicDataSettingsDialog() {
        super(AppContext.getInstance().getMainFrame());
        this.dynamicDataCheck = new JCheckBox("Use dynamic data time");
        this.delayCombo = new JComboBox();
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, 1));
        this.dynamicDataCheck.setSelected(AppContext.getInstance().getConfig().getMarketDataSettings().isDynamicData());
        this.dynamicDataCheck.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        JPanel panDynamic = new JPanel(new BorderLayout());
        panDynamic.add(this.dynamicDataCheck, "West");
        // The combo lists delays in seconds, while the config keeps milliseconds.
        this.delayCombo.setModel(new DefaultComboBoxModel<>(new Long[]{0L, 15L, 30L, 60L, 120L}));
        // A stored 30000 ms shows as 30; a value not in the list, such as 45000, leaves the combo
        // on its first entry, 0.
        this.delayCombo.setSelectedItem(AppContext.getInstance().getConfig().getMarketDataSettings().getReconnectDelay() / 1000);
        JPanel dynDelay = new JPanel();
        dynDelay.add(new JLabel("Delay market farms recconect by: "));
        dynDelay.add(this.delayCombo);
        dynDelay.add(new JLabel(" sec."));
        dynDelay.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));
        pan.add(dynDelay);
        pan.add(panDynamic);
        setContent((JComponent) pan);
        setTitle("Dynamic data settings");
        pack();
        placeOnScreen();
    }

    @Override
    public boolean onOk() {
        AppContext.getInstance().getConfig().getMarketDataSettings().setDynamicData(this.dynamicDataCheck.isSelected());
        // Converts seconds back to milliseconds, e.g. 120 becomes 120000.
        AppContext.getInstance().getConfig().getMarketDataSettings().setReconnectDelay(((long) ((Long) this.delayCombo.getSelectedItem()).longValue()) * 1000);
        // Always accepts the dialog, since there is no input to validate.
        return true;
    }
}
