package trader.order.entry;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.BorderFactory2;
import trader.common.document.FieldDocument;

/**
 * Shows the state of a field's document on the field of the cross panel whenever the document
 * checked its text: a disabled field the disabled background, an invalid value the invalid one.
 */
class FieldRefreshListener implements ChangeListener {
    final CrossOrderPanel owner;
    final JTextField field;

    FieldRefreshListener(CrossOrderPanel owner, JTextField field) {
        this.owner = owner;
        this.field = field;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        if (!field.isEnabled()) {
            field.setBackground(BorderFactory2.DISABLED_BACKGROUND);
        } else if (field.getDocument() instanceof FieldDocument && !((FieldDocument) field.getDocument()).isValid()) {
            field.setBackground(BorderFactory2.invalidBackground);
        } else {
            field.setBackground(UIManager.getColor("TextField.background"));
        }
    }
}
