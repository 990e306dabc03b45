package norveza;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import jclient.Instrument2;

import ji18n.Language;

import belvalio.WindowGroup;

import trader.common.InfoPanel;

/**
 * The info bar of a click-trader window: the contract the window shows and the window group it is
 * linked in, with a buy and a sell button that trade the contract (see ClickTraderTradeListener).
 * The buttons are enabled only while the config lets the ladder trade and there is a contract.
 */
class ClickTraderInfoBar extends InfoPanel
{
  private static final long serialVersionUID = 1L;

  private final ClickTraderConfig config;
  private final WindowGroup group;
  private final JLabel contractLabel = new JLabel();
  private final JButton buyButton = new JButton(Language.get("Buy"));
  private final JButton sellButton = new JButton(Language.get("Sell"));

  ClickTraderInfoBar(ClickTraderFrame window, ClickTraderConfig config, Instrument2 instrument, WindowGroup group)
  {
    super();
    this.config = config;
    this.group = group == null ? WindowGroup.GROUP_NONE : group;
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
    add(contractLabel);
    add(buyButton);
    add(sellButton);
    buyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        fireTrade(true);
      }
    });
    sellButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        fireTrade(false);
      }
    });
    setInstrument(instrument);
  }

  protected void instrumentChanged()
  {
    Instrument2 instrument = getInstrument();
    boolean empty = Instrument2.isEmpty(instrument);
    String text = empty ? "" : instrument.getDisplayName();
    if (group.isLinked())
    {
      text = text + " [" + group.getName() + "]";
    }
    contractLabel.setText(text);
    boolean trading = !empty && config.getStatus().isTradingEnabled();
    buyButton.setEnabled(trading);
    sellButton.setEnabled(trading);
  }
}
