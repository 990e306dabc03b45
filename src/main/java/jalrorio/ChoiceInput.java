package jalrorio;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * An editable choice box of a combo panel (the expiry, the strike): the user picks one of the
 * values offered or types another; pressing Enter in the editor tells its action listeners.
 */
@SuppressWarnings("serial")
public class ChoiceInput extends JComboBox {

    public ChoiceInput() {
        setEditable(true);
    }

    /** Offers the given values, keeping the text typed so far. */
    public void setChoices(Vector values) {
        String text = getText();
        removeAllItems();
        for (int i = 0; i < values.size(); i++) {
            addItem(values.get(i));
        }
        getEditor().setItem(text);
    }

    /** The text typed or chosen, trimmed; empty when there is none. */
    public String getText() {
        Object item = getEditor().getItem();
        if (item == null) {
            item = getSelectedItem();
        }
        return item == null ? "" : item.toString().trim();
    }
}
