package jclient;

import javax.swing.JComboBox;

/**
 * A choice of the contract field to show, by its code: "DES" (description), "SYM" (symbol),
 * "CON" (contract) or "FTT" (financial transaction tax); each is listed under its label.
 */
class FieldChooser extends JComboBox {

    /** The codes of the fields, in the order they are offered. */
    static final String[] FIELDS = { "DES", "SYM", "CON", "FTT" };

    FieldChooser(FieldLabels labels) {
        super(FIELDS);
        setRenderer(new CipherListRenderer(this, labels));
    }

    /** The code of the chosen field. */
    String getField() {
        return (String) getSelectedItem();
    }
}
