/*
 * Saves the click-trader settings on each change of a field, since the configuration page has no
 * apply step. The inherited constructor builds and loads the fields; then one walk of the
 * component tree hooks each button, combo box and spinner to save, which writes every field back
 * into the config.
 */
package norveza;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The click-trader settings as a page of the configuration window, which has no apply step: each
 * change of a field is saved at once.
 */
public class ClickTraderOptionsPanel extends ClickTraderSettingsPanel
{
  private static final long serialVersionUID = 1L;

  public ClickTraderOptionsPanel(ClickTraderConfig config)
  {
    super(config);
    // Runs after the inherited constructor has loaded the config into the fields, so loading fires
    // no save.
    listenTo(this);
  }

  /**
   * Recurses into nested panels such as the mode and rows rows; other containers are not searched.
   */
  private void listenTo(JPanel panel)
  {
    Component[] children = panel.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof AbstractButton)
      {
        ((AbstractButton) children[i]).addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e)
          {
            save();
          }
        });
      }
      else if (children[i] instanceof JComboBox)
      {
        ((JComboBox) children[i]).addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e)
          {
            save();
          }
        });
      }
      else if (children[i] instanceof JSpinner)
      {
        ((JSpinner) children[i]).addChangeListener(new ChangeListener() {
          // Spinners fire change events, not action events; a step from 41 to 43 saves all fields.
          public void stateChanged(ChangeEvent e)
          {
            save();
          }
        });
      }
      else if (children[i] instanceof JPanel)
      {
        listenTo((JPanel) children[i]);
      }
    }
  }
}
