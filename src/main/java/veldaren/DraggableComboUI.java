/*
 * Combo UI for AllocationCombo that adds the FocusEffects listener while installed. It creates its
 * DraggableComboPopup once and caches it for getPopup.
 */
package veldaren;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

import feature.oats.dialog.AllocationCombo;
import veldaren.effect.FocusEffects;
import veldaren.plaf.JtsComboBoxUI;

public class DraggableComboUI extends JtsComboBoxUI {
    private DraggableComboPopup m_draggablePopup;

    /**
     * The combo argument is unused, and each call returns a new UI.
     */
    public static ComponentUI createUI(AllocationCombo combo) {
        return new DraggableComboUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        c.addFocusListener(FocusEffects.getFocusListener());
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        c.removeFocusListener(FocusEffects.getFocusListener());
    }

    public ComboPopup getPopup() {
        // With FeatureMacros.guard zero, the first call creates the popup; with it nonzero, the
        // cached field is returned as is, which is null before any creation.
        return FeatureMacros.guard != 0 ? m_draggablePopup : (m_draggablePopup == null) ? createPopup() : m_draggablePopup;
    }

    protected ComboPopup createPopup() {
        this.m_draggablePopup = new DraggableComboPopup(this, this.comboBox);
        return m_draggablePopup;
    }

    /**
     * Both accessors expose the protected comboBox to package classes.
     */
    static JComboBox comboBoxOf(DraggableComboUI ui) {
        return ui.comboBox;
    }

    static JComboBox comboBoxFrom(DraggableComboUI ui) {
        return ui.comboBox;
    }
}
