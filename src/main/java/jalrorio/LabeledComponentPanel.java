/*
 * Shows a label directly above one component in a two-row, one-column grid whose vertical gap of
 * -1 draws the rows together.
 */
package jalrorio;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that stacks a label above another component.
 */
class LabeledComponentPanel extends JPanel
{
  LabeledComponentPanel(ComboEditor ui,
                        JLabel l,
                        JComponent c)
  {
    super();

    setLayout(new GridLayout(2, 1, 1, -1));
    add(l);
    add(c);
  }

}
