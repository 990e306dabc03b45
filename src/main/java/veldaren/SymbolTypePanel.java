/*
 * Builds one radio button per type string in a single group, with the first button selected and
 * recorded. onSymbolTypeSelected takes a button's action event, records its command as the
 * selected type, and passes it on to the listener as a new event whose source is this panel.
 */
package veldaren;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Radio buttons for the symbol types; the chosen type's command goes to the listener.
 */
public class SymbolTypePanel extends JPanel {
    private final ButtonGroup group = new ButtonGroup();
    private final ActionListener listener;
    private String selectedType;

    /**
     * @param types the commands of the types, each shown as its button text
     */
    public SymbolTypePanel(final String[] types, final ActionListener listener) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.listener = listener;
        for (int i = 0; i < types.length; i++) {
            final JRadioButton button = new JRadioButton(types[i]);
            button.setActionCommand(types[i]);
            button.addActionListener(new SymbolTypeActionListener(this));
            group.add(button);
            add(button);
            // setSelected fires no action event, so the listener is not told about the initial
            // type; with an empty array the selected type stays null.
            if (i == 0) {
                button.setSelected(true);
                selectedType = types[i];
            }
        }
    }

    public String getSelectedType() {
        return selectedType;
    }

    void onSymbolTypeSelected(final ActionEvent event) {
        selectedType = event.getActionCommand();
        // Without a listener the choice is only recorded.
        if (listener != null) {
            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, selectedType));
        }
    }
}
