package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box delegate of the application. The border of the combo can be switched off, and
 * subclasses add their own key actions in installComboActions, which runs after the standard
 * key bindings are installed.
 */
public class JtsComboBoxUI extends BasicComboBoxUI {
    private boolean borderPainted = true;

    public static ComponentUI createUI(final JComponent c) {
        return new JtsComboBoxUI();
    }

    /** With false, the combo is shown without a border. */
    public void setBorderPainted(final boolean painted) {
        this.borderPainted = painted;
        if (comboBox != null && !painted) {
            comboBox.setBorder(null);
        }
    }

    public boolean isBorderPainted() {
        return borderPainted;
    }

    public void installUI(final JComponent c) {
        super.installUI(c);
        if (!borderPainted) {
            c.setBorder(null);
        }
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        installComboActions();
    }

    /**
     * Hook for subclasses that replace entries of the combo's action map; the standard actions
     * stay as installed.
     */
    protected void installComboActions() {
    }
}
