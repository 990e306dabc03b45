package veldaren;

import javax.swing.JLabel;

import ji18n.Language;
import trader.common.tag.MenuTag;

/**
 * A label with the text of a language key or of a menu tag.
 */
public class LabeledComponentBase extends JLabel {
    public LabeledComponentBase(final String key) {
        super(Language.get(key));
    }

    public LabeledComponentBase(final MenuTag tag) {
        super(tag.getText());
    }
}
