package jclient;

import java.awt.Color;

/**
 * The limit price field of the order ticket; a price it is given can be shown in a colour that
 * tells where the price stands.
 */
class PriceField extends TrimmedTextField {

    /** Shows the text in the colour; a null colour shows it in the field's normal colour. */
    public void setColoredText(Color color, String text) {
        setText(text);
        setForeground(color != null ? color : javax.swing.UIManager.getColor("TextField.foreground"));
    }
}
