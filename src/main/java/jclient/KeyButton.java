package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A key of the on-screen keyboard drawn as an icon (shift, symbols). Its icon is the look and
 * feel's icon of the key's name; a click on the label runs onAction.
 */
abstract class KeyButton extends MouseAdapter implements IconSource {

    private final String iconKey;
    private JLabel label;

    KeyButton(String iconKey) {
        this.iconKey = iconKey;
    }

    public Icon getIcon() {
        return UIManager.getIcon(iconKey);
    }

    /** The label of the key, made once and shared by every place that shows it. */
    public JLabel getLabel() {
        if (label == null) {
            label = new IconLabel(this);
            label.addMouseListener(this);
        }
        return label;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        onAction(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, iconKey));
    }

    public abstract void onAction(ActionEvent e);
}
