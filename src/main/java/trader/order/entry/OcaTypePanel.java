package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jfix.OCAType;

/**
 * Picks how the other orders of a one-cancels-all group react when one of them fills.
 */
public class OcaTypePanel extends JPanel {
    private final JComboBox typeCombo = new JComboBox(new Object[] {
        OCAType.cancelOnFillWBlock, OCAType.reduceOnFillWBlock, OCAType.reduceOnFillNonBlock });

    public OcaTypePanel() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(typeCombo);
        setOcaType(OCAType.defaultType);
    }

    /** Selects the type; null selects the default type. */
    public void setOcaType(OCAType type) {
        typeCombo.setSelectedItem(type == null ? OCAType.defaultType : type);
    }

    public OCAType getOcaType() {
        return (OCAType) typeCombo.getSelectedItem();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        typeCombo.setEnabled(enabled);
    }
}
