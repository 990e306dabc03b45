package veldaren;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Buttons that get distinct mnemonics: assignMnemonics gives each button without one the first
 * letter or digit of its text that no earlier button of the group uses.
 */
public class MnemonicGroup extends ButtonGroup {
    public void assignMnemonics() {
        final Set used = new HashSet();
        for (Enumeration e = getElements(); e.hasMoreElements();) {
            final AbstractButton b = (AbstractButton) e.nextElement();
            if (b.getMnemonic() != 0) {
                used.add(Character.valueOf(Character.toUpperCase((char) b.getMnemonic())));
            }
        }
        for (Enumeration e = getElements(); e.hasMoreElements();) {
            final AbstractButton b = (AbstractButton) e.nextElement();
            if (b.getMnemonic() != 0 || b.getText() == null) {
                continue;
            }
            final String text = b.getText();
            for (int i = 0; i < text.length(); i++) {
                final char c = Character.toUpperCase(text.charAt(i));
                if (Character.isLetterOrDigit(c) && c < 128 && used.add(Character.valueOf(c))) {
                    b.setMnemonic(c);
                    b.setDisplayedMnemonicIndex(i);
                    break;
                }
            }
        }
    }
}
