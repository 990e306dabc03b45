/*
 * Builds the titled miscellaneous panel. A form with the owner's three misc fields sits above the
 * upper and lower misc options, all stacked top-down and pinned to the top by a border layout.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.tag.Tags;
import trader.common.ui.FormPanel;

class MiscPanel extends JPanel
{
  MiscPanel(ColumnOwner columnowner)
  {
    parent = columnowner;
    ColumnOwner.setTitledBorder(this, "Miscellaneous");
    // Every child of the vertical box gets alignment 0, because BoxLayout places children by their
    // alignment values and mixed values would misalign them.
    ColumnOwner.getUpperMiscOption(columnowner).setAlignmentX(0F);
    ColumnOwner.getLowerMiscOption(columnowner).setAlignmentX(0F);
    FormPanel form = new FormPanel();
    form.addRow(Tags.FIRST_MISC_FIELD, ColumnOwner.getFirstMiscField(columnowner));
    form.addRow(Tags.SECOND_MISC_FIELD, ColumnOwner.getSecondMiscField(columnowner));
    form.addRow(Tags.THIRD_MISC_FIELD, ColumnOwner.getThirdMiscField(columnowner));
    form.setAlignmentX(0F);
    int i = Math.max(Math.max(ColumnOwner.getFirstMiscField(columnowner).getPreferredSize().width, ColumnOwner.getSecondMiscField(columnowner).getPreferredSize().width), ColumnOwner.getThirdMiscField(columnowner).getPreferredSize().width);
    // Each field gets a preferred width of 100 pixels but keeps its own preferred height, so the
    // three fields line up at one width.
    ColumnOwner.getFirstMiscField(columnowner).setPreferredSize(new Dimension(100, ColumnOwner.getFirstMiscField(columnowner).getPreferredSize().height));
    ColumnOwner.getSecondMiscField(columnowner).setPreferredSize(new Dimension(100, ColumnOwner.getSecondMiscField(columnowner).getPreferredSize().height));
    ColumnOwner.getThirdMiscField(columnowner).setPreferredSize(new Dimension(100, ColumnOwner.getThirdMiscField(columnowner).getPreferredSize().height));
    JPanel jpanel = new JPanel();
    jpanel.setLayout(new BoxLayout(jpanel, 1));
    jpanel.add(form);
    jpanel.add(ColumnOwner.getUpperMiscOption(columnowner));
    jpanel.add(ColumnOwner.getLowerMiscOption(columnowner));
    setLayout(new BorderLayout());
    // Placing the stack at North keeps it at its preferred height at the top of the panel.
    add(jpanel, "North");
  }
  final ColumnOwner parent;
}
