package veldaren;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A panel for picking a type from a combo; the listener is told of each pick.
 */
public class TypeChooserPanel extends JPanel {
    private final JComboBox typeBox;
    private final java.awt.event.ActionListener listener;

    public TypeChooserPanel(final Object[] types, final java.awt.event.ActionListener listener) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.listener = listener;
        typeBox = new JComboBox(types);
        typeBox.addActionListener(new TypeSelectionListener(this));
        add(typeBox);
    }

    public Object getSelectedType() {
        return typeBox.getSelectedItem();
    }

    /** Tells the listener, with the picked type's text as the command. */
    void onTypeSelected() {
        if (listener != null) {
            listener.actionPerformed(new java.awt.event.ActionEvent(this,
                    java.awt.event.ActionEvent.ACTION_PERFORMED, String.valueOf(getSelectedType())));
        }
    }
}
