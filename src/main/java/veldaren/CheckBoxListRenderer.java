/*
 * Renders every list entry with this one check box, which it returns each time; the box's text is
 * the value's string and its check mark follows the list's selection. Its colors and border depend
 * on ControlState.level, on whether the owner's list is enabled and on whether the owner has an
 * "ALL" entry.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jutils.AdjustmentSettings;
import jutils.ColorUtils;

class CheckBoxListRenderer extends JCheckBox implements ListCellRenderer {
    final CheckBoxListPanel owner;
    CheckBoxListRenderer(CheckBoxListPanel owner) { this.owner = owner; }
    
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        // At level zero, an enabled list uses its normal or selection colors and a disabled list
        // uses dimmed list colors. At other levels only the background is set, to the dimmed list
        // background, so the foreground keeps whatever an earlier row set.
        if (ControlState.level == 0) {
            if (CheckBoxListPanel.isListEnabled(owner)) {
                if (isSelected) {
                    this.setForeground(list.getSelectionForeground());
                    this.setBackground(list.getSelectionBackground());
                } 
                else {
                    this.setForeground(list.getForeground());
                    this.setBackground(list.getBackground());
                }
            } else { 
                this.setForeground(ColorUtils.toDisabled(list.getForeground()));
                this.setBackground(ColorUtils.toDisabled(list.getBackground()));
            }
            // When the owner has an ALL entry, every value other than "ALL" gets the indent
            // border; ALL itself, and every entry of a list without ALL, gets the plain border.
            if (CheckBoxListPanel.hasAllEntry(owner) && !AdjustmentSettings.isEqual("ALL", value)) setBorder(CheckBoxListPanel.indentBorder());
            else setBorder(CheckBoxListPanel.plainBorder());
        } else {
            setBackground(ColorUtils.toDisabled(list.getBackground()));
            setBorder(CheckBoxListPanel.plainBorder());
        }
        // The same component serves every row, so text and check state must be reset on every
        // call.
        this.setText(value.toString());
        this.setSelected(list.isSelectedIndex(index));
        return this;
      }
}
