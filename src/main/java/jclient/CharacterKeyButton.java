package jclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A character key of the on-screen keyboard: its label shows the key's text, and a click sends
 * the key with the keyboard's shift state.
 */
class CharacterKeyButton extends MouseAdapter {
    final KeyboardPanel panel;
    private final KeyTap key;
    private final KeyTap labelKey;

    /**
     * @param key the key sent on a click
     * @param labelKey the key whose text the label shows
     */
    CharacterKeyButton(KeyboardPanel panel, KeyTap key, KeyTap labelKey) {
        this.panel = panel;
        this.key = key;
        this.labelKey = labelKey;
    }

    public JLabel getKeyLabel() {
        JLabel label = new HeaderLabel(labelKey);
        label.addMouseListener(this);
        return label;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        key.sendKey(KeyboardPanel.isShifted(panel));
    }
}
