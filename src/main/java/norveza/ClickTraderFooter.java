package norveza;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;

import ji18n.Language;

/**
 * The footer of a click-trader window: the order fields every order of the window takes, its
 * account, time in force (day or good till cancelled) and whether it may fill outside regular trading hours.
 * They are enabled only while the window shows a contract.
 */
public class ClickTraderFooter extends JPanel
{
  private static final long serialVersionUID = 1L;

  private static final String[] TIF_KEYS = { "DAY", "GTC" };
  private static final char[] TIF_CODES = { Order.DAY, Order.GTC };

  private final JComboBox tifBox = new JComboBox(TIF_KEYS);
  private final JCheckBox outsideRthBox = new JCheckBox(Language.get("Outside_RTH"));
  private ClickTraderFrame owner;

  /**
   * @param page the order page of the window's ladder, or null; the footer's fields go to the
   *             orders themselves, not to the page
   */
  public ClickTraderFooter(OrderData page)
  {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    add(new JLabel(Language.get("TIF")));
    add(tifBox);
    add(outsideRthBox);
    setInstrument(Instrument2.NONE);
  }

  public void setOwner(ClickTraderFrame owner)
  {
    this.owner = owner;
  }

  public void setInstrument(Instrument2 instrument)
  {
    boolean enabled = !Instrument2.isEmpty(instrument);
    tifBox.setEnabled(enabled);
    outsideRthBox.setEnabled(enabled);
  }

  /**
   * Gives the order the footer's time in force and outside-hours choice, and the account the
   * owner window trades for, when it has one.
   */
  public void apply(OrderCreator creator)
  {
    if (owner != null && owner.getAccountName() != null)
    {
      creator.setAccount(owner.getAccountName());
    }
    int index = tifBox.getSelectedIndex();
    creator.setTif(TIF_CODES[index < 0 ? 0 : index]);
    creator.setOutsideRthAllowed(outsideRthBox.isSelected());
  }
}
