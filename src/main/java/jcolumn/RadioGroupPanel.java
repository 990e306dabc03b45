/*
 * Builds a titled panel that stacks the given radio buttons top-down, left-aligned and pinned to
 * the top. It puts them in one ButtonGroup so only one can be selected.
 */
package jcolumn;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class RadioGroupPanel extends JPanel
{
  RadioGroupPanel(ColumnOwner columnowner, JRadioButton buttons[], String s)
  {
    parent = columnowner;
    ColumnOwner.setTitledBorder(this, s);
    JPanel jpanel = new JPanel();
    jpanel.setLayout(new BoxLayout(jpanel, 1));
    ButtonGroup buttongroup = new ButtonGroup();
    for(int i = 0; i < buttons.length; i++)
    {
      buttons[i].setAlignmentX(0F);
      jpanel.add(buttons[i]);
      buttongroup.add(buttons[i]);
    }

    setLayout(new BorderLayout());
    add(jpanel, "North");
  }
  final ColumnOwner parent;
}
