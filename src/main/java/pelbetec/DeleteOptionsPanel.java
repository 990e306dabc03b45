/*
 * Vertical panel with two radio buttons for choosing between deleting a row and deleting it with a
 * cancel; isDeleteAndCancel reads the choice and setSelectedMode sets it. The overridden add puts
 * every radio button it receives into one ButtonGroup, so exactly one stays selected once either
 * has been chosen.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.common.BorderFactory2;
import trader.common.tag.TagRadioButton;

class DeleteOptionsPanel extends JPanel {
    private final TagRadioButton deleteAndCancel;
    private final TagRadioButton deleteRow;
    private final ButtonGroup group;

    public boolean isDeleteAndCancel() {
        return this.deleteAndCancel.isSelected();
    }

    DeleteOptionsPanel() {
        this.deleteAndCancel = new TagRadioButton("Delete_and_Cancel");
        this.deleteRow = new TagRadioButton("Delete_Row");
        // The group must exist before the add calls below, because the overridden add uses it.
        this.group = new ButtonGroup();
        // Axis 1 is BoxLayout.Y_AXIS, so the buttons stack top to bottom.
        setLayout(new BoxLayout(this, 1));
        add(this.deleteAndCancel);
        add(BorderFactory2.createGap());
        add(this.deleteRow);
        add(BorderFactory2.createGap());
        add(Box.createVerticalGlue());
    }

    @Override
    public Component add(Component comp) {
        Component component = super.add(comp);
        // Only radio buttons join the group; gaps and glue are added to the panel alone.
        if (comp instanceof JRadioButton) {
            this.group.add((AbstractButton) comp);
        }
        return component;
    }

    /**
     * true selects the cancel option and false the row option; the group clears the other button.
     */
    public void setSelectedMode(boolean cancel) {
        if (cancel) {
            this.deleteAndCancel.setSelected(true);
        } else {
            this.deleteRow.setSelected(true);
        }
    }
}
