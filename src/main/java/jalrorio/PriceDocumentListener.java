package jalrorio;

import javax.swing.text.JTextComponent;

import veldaren.PriceTextField;

/**
 * Keeps a price parameter equal to its field's price; text that is no price removes the
 * parameter.
 */
class PriceDocumentListener extends TextFieldBinding {

    PriceDocumentListener(StrategyPanel owner, String key, JTextComponent component) {
        super(owner, key, component);
    }

    public Object extractValue(JTextComponent c) {
        double price = ((PriceTextField) c).getPriceValue();
        return (Double.isNaN(price) || price == Double.MAX_VALUE) ? null : Double.valueOf(price);
    }
}
