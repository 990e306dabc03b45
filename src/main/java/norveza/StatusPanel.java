package norveza;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The status panel of a click-trader window, shown beside its options while the config is
 * ENABLED and asks for it: the mode the ladder trades in, and the order options strip
 * (OrderOptionsPanel) with the account it trades for.
 */
class StatusPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  StatusPanel(ClickTraderFrame window)
  {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    add(new JLabel(Language.get("Status") + ": " + window.getConfig().getStatus().name()));
    add(new OrderOptionsPanel(window));
  }
}
