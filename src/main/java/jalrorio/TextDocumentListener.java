package jalrorio;

import javax.swing.text.JTextComponent;

/**
 * Keeps a text parameter equal to its field's text.
 */
class TextDocumentListener extends TextFieldBinding {

    TextDocumentListener(StrategyPanel owner, String key, JTextComponent component) {
        super(owner, key, component);
    }

    public Object extractValue(JTextComponent c) {
        return c.getText();
    }
}
