/*
 * Horizontal panel with one "Use_Current_If_Blank" check box, read and set through isChecked and
 * setChecked.
 */
package pelbetec;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.BorderFactory2;
import trader.common.tag.TagCheckBox;

class UseCurrentIfBlankPanel extends JPanel {
    private final TagCheckBox checkBox;

    public boolean isChecked() {
        return this.checkBox.isSelected();
    }

    public void setChecked(boolean checked) {
        this.checkBox.setSelected(checked);
    }

    UseCurrentIfBlankPanel() {
        this.checkBox = new TagCheckBox("Use_Current_If_Blank");
        // Axis 0 is BoxLayout.X_AXIS; the trailing glue takes up the spare width, keeping the
        // check box on the left.
        setLayout(new BoxLayout(this, 0));
        add(this.checkBox);
        add(BorderFactory2.createGap());
        add(Box.createHorizontalGlue());
    }
}
