package feature.algotrader.validation;

import feature.date.DatePicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.AdjustmentSettings;

/**
 * This class is used internally by {@link ValidationManager} to listen for value changes
 * in the supported component types and call upon the manager to validate after a component
 * value has changed. The supported component types are:
 *
 * <ul>
 *   <li>{@link javax.swing.JTextField JTextField}</li>
 *   <li>{@link javax.swing.JComboBox JComboBox}</li>
 *   <li>{@link javax.swing.AbstractButton AbstractButton}</li>
 *   <li>{@link feature.date.DatePicker DatePicker}</li>
 * </ul>
 */
public class ValidationListener implements ActionListener, DocumentListener {

    /**
     * Package-private and not final so that ValidationManager.merge can point an existing listener
     * at the merged manager.
     */
    ValidationManager manager;

    public ValidationListener(ValidationManager manager) {
        this.manager = manager;
    }

    public void registerComponents(JComponent[] components) {
        for (JComponent c: components) registerComponent(c);
    }

    public void registerComponent(JComponent component) {
        // DatePicker is checked first so that its inner text field's document is observed.
        // Unsupported types are only logged and never trigger validation, and a null component
        // throws NullPointerException.
        if (component instanceof DatePicker) ((DatePicker)component).getTextField().getDocument().addDocumentListener(this);
        else if (component instanceof JTextField) ((JTextField)component).getDocument().addDocumentListener(this);
        else if (component instanceof JComboBox) ((JComboBox)component).addActionListener(this);
        else if (component instanceof AbstractButton) ((AbstractButton)component).addActionListener(this);
        else AdjustmentSettings.logWarning("Components of type " + component.getClass().getName() + " are not supported by ValidationListener");
    }

    /**
     * Called when the value of a {@link javax.swing.JComboBox JComboBox} or {@link javax.swing.AbstractButton AbstractButton}
     * component has changed.
     */
    public void actionPerformed(ActionEvent e) {
        // Combo selection changes and button clicks both arrive here.
        manager.validate();
    }

    /**
     * Called when the value of a {@link feature.date.DatePicker DatePicker} or a {@link javax.swing.JTextField JTextField}
     * has changed.
     */
    public void changedUpdate(DocumentEvent e) {
        manager.validate();
    }

    /**
     * Called when the value of a {@link feature.date.DatePicker DatePicker} or a {@link javax.swing.JTextField JTextField}
     * has changed.
     */
    public void insertUpdate(DocumentEvent e) {
        // Every single edit runs a full validation. Replacing a field's text can fire a remove and
        // then an insert, so validation may run twice for one change.
        manager.validate();
    }

    /**
     * Called when the value of a {@link feature.date.DatePicker DatePicker} or a {@link javax.swing.JTextField JTextField}
     * has changed.
     */
    public void removeUpdate(DocumentEvent e) {
        manager.validate();
    }

}
