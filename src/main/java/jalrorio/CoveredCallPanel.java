/*
 * Entry panel for a two-leg strategy made of one call and a stock leg, used for both the covered
 * call and the synthetic put parameter sets, which it tells apart by comparing params to
 * StrategyGroups constants by identity. The constructor loads call contracts, and buildPanel lays
 * out a call row with two linked filter combos and a stock row whose text field holds the stock
 * quantity. A change on the first combo reloads contracts through onFilterChanged. validateRatio
 * narrows the list with both selections and accepts only a single match. submitOrders then adds
 * the call leg and the stock leg on opposite sides chosen by the buy flag.
 */
package jalrorio;

import java.awt.BorderLayout;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import elrelin.Contract;

import jutils.InfoLabel;
import jutils.Numbers;

import trader.common.tag.LabelTag;

public class CoveredCallPanel extends StrategyEntryPanel {

  JComboBox legOneCombo;
  JComboBox legTwoCombo;

  JLabel buyLabel;
  JLabel sellLabel;

  FilterNode legOne;
  FilterNode legTwo;

  JTextField stockField;

  LegParameters params;

  public CoveredCallPanel(StrategyContext ctx, LegParameters params0) {
    super(ctx);

    params =  params0;

    // Contracts are loaded before initPanel runs.
    onNewMultiplier();

    initPanel();

  }

  @Override
  LegParameters getParams() {
     return params;
   }

  @Override
  void addTopLabel() {

    // Any other params value adds no title.
    if (params == StrategyGroups.SYNTHETIC_PUT)
      getHeaderPanel().add(createTitle("syntheticput"), BorderLayout.NORTH);
    else if (params == StrategyGroups.COVERED_CALL)
      getHeaderPanel().add(createTitle("coveredcall"), BorderLayout.NORTH);

  }

  @Override
  void updateLabels() {

    super.updateLabels();

    // The buy label sits on the call row and the sell label on the stock row. For a covered call,
    // buying means selling the call and buying the stock, so the texts are swapped relative to a
    // synthetic put.
    if (isSyntheticPut()) {
      buyLabel.setText(buy ? "Buy" : "Sell");
      sellLabel.setText(buy ? "Sell" : "Buy");
    }
    else {
      buyLabel.setText(buy ? "Sell" : "Buy");
      sellLabel.setText(buy ? "Buy" : "Sell");
    }
  }

  @Override
  void buildPanel() {

    setLegPanel(new JPanel());
    getLegPanel().setBorder(BorderFactory.createLoweredBevelBorder());
    getLegPanel().setLayout(new XYLayout());

    // x is the running left edge; each column helper returns the next free x.
    int x = 6;
    int y = 10;
    int h = 21;

    x = addSymbolColumn(x, y, h);
    x = addExchangeColumn(x, y, h);
    x = addSideColumn(x, y, h);
    x = addQuantityColumn(x, y, h);
    x = addPriceColumn(x, y, h);

    legOneCombo = new JComboBox(getContracts().valuesFor(FilterLabels.LABELS[4]));
    legTwoCombo = new JComboBox(getContracts().valuesFor(FilterLabels.LABELS[5]));

    // The empty choice goes after the loaded values and is also passed to each FilterNode as its
    // empty choice.
    legOneCombo.addItem(FilterNode.EMPTY_CHOICE);
    legTwoCombo.addItem(FilterNode.EMPTY_CHOICE);

    x = 6;
    y += 30;
    buyLabel = new JLabel("Buy");
    getLegPanel().add(buyLabel, new XYConstraints(x + 6, y, -1, h));
    x += 44;
    getLegPanel().add(new JLabel("1"), new XYConstraints(x + 10, y, -1, h));
    x += 32;
    getLegPanel().add(legOneCombo, new XYConstraints(x, y, 88, h));
    JLabel slash = new JLabel();
    getLegPanel().add(slash, new XYConstraints(x + 4, y, -1, h));
    x += 92;
    getLegPanel().add(legTwoCombo, new XYConstraints(x, y, 70, h));
    JLabel right = new JLabel();
    getLegPanel().add(right, new XYConstraints(x + 4, y, -1, h));
    x += 74;

    getLegPanel().add(new LabelTag("Call"), new XYConstraints(x, y, -1, h));

    // legOne has no previous node and legTwo points back to legOne; with setNext below, the two
    // filters are linked both ways.
    legOne = new FilterNode(FilterLabels.LABELS[4], slash,
                            legOneCombo, FilterNode.EMPTY_CHOICE, null,
                            false, true,
                            false, true, getSettings().getPriceFormat(), getContracts(), this);

    legTwo = new FilterNode(FilterLabels.LABELS[5], right,
                            legTwoCombo, FilterNode.EMPTY_CHOICE, legOne,
                            false, false,
                            true, false, getSettings().getPriceFormat(), getContracts(), this);

    legOne.setNext(legTwo);

    // legOne drives filtering and legTwo is the only dependent filter.
    setMainFilter(legOne);
    setDependentFilters(new FilterNode[1]);


    getDependentFilters()[0] = legTwo;

    x = 6;
    y += 24;
    sellLabel = new JLabel("Sell");
    getLegPanel().add(sellLabel, new XYConstraints(x + 6, y, -1, h));
    x += 44;

    stockField = new JTextField();
    // Defaults to the settings multiplier; parseStockPrice trims the padding spaces before
    // parsing.
    stockField.setText(getSettings().getMultiplier() + "   ");
    // Only the covered call lets the user change the stock quantity.
    stockField.setEditable(!isSyntheticPut());

    getLegPanel().add(stockField, new XYConstraints(x + 2, y, -1, h));
    x += 32;

    // Skips the widths of the two combos so Stock lines up with Call: both rows reach x = 6 + 44 +
    // 32 + 92 + 74 = 248.
    x += 92;
    x += 74;

    getLegPanel().add(new LabelTag("Stock"), new XYConstraints(x, y, -1, h));

    if (getExchange().equals("ISE"))
      getLegPanel().add(new InfoLabel(Language.get("Covered_Write_Price"), true),
                  new XYConstraints(6, y + 22 + 5 , -1, -1));
  }

  private boolean isSyntheticPut() {
    return (params == StrategyGroups.SYNTHETIC_PUT);
  }

  @Override
  public int getContractUnit() {

    // A synthetic put on ISE uses a contract unit of 1; every other case uses the base unit.
    if (isSyntheticPut()) {
      if (getExchange().equals("ISE"))
        return 1;
    }

    return super.getContractUnit();
  }

  private int parseStockPrice() {

    String qq = stockField.getText();
    // A null text yields Integer.MAX_VALUE, which validateRatio rejects.
    if (qq == null)
      return Integer.MAX_VALUE;

    qq = qq.trim();
    return Numbers.toInt(qq);
  }

  @Override
  void submitOrders() {
    
    Contract optContract = getUnderlying().getStockLookup().find(getExchange());
    
    // Side codes follow updateLabels: '1' goes to the row labelled Buy and '2' to the row labelled
    // Sell. The call leg takes ratio 1 and contract 0; the stock leg takes the stock field's
    // number and the contract found for the exchange.
    if (isSyntheticPut()) {
      getLegBuilder().addLeg(1, (buy ? '1' : '2'),
                    getContracts().get(0));
      getLegBuilder().addLeg(parseStockPrice(), (buy ? '2' : '1'),
                    optContract);
    }
    else {
      getLegBuilder().addLeg(1, (buy ? '2' : '1'),
                    getContracts().get(0));
      getLegBuilder().addLeg(parseStockPrice(), (buy ? '1' : '2'),
                    optContract);
    }

  }

  @Override
  boolean onNewMultiplier() {
    // Empty strings leave the underlying, bundle and second filter unset, so every call for the
    // symbol, exchange, multiplier and currency is loaded; load's boolean is returned as is.
    return getContracts().load(getSettings().getSymbol(),
                           "",
                           getSettings().getExchange(),
                           "", "", "CALL", getSettings().getMultiplier(),
                           getSettings().getCurrency());
  }

  @Override
  boolean validateRatio() {

    int stock = parseStockPrice();

    // Rejects null text and zero or negative quantities, such as "0" or "-100", before any
    // contract lookup.
    if (stock == Integer.MAX_VALUE || stock <= 0) {
      showMessage(Language.get("Invalid_stock_ratio"), true);
      return false;
    }

    // Reloads calls narrowed by the underlying and both leg selections; exactly one match passes,
    // and that contract is the one submitOrders reads at index 0.
    getContracts().load(getSettings().getSymbol(),
                    getUnderlying().getSymbol(),
                    getExchange(),
                    legOne.getSelection(),
                    legTwo.getSelection(), "CALL",
                    getSettings().getMultiplier(),
                    getSettings().getCurrency());

    if (getContracts() != null && getContracts().size() == 1)
      return true;

    showMessage(getErrorMessage(), true);
    return false;
  }

  

  @Override
  public boolean onFilterChanged(String bundle, String expiry,
                          String right, FilterNode node) {

    // Only a change on the first leg reloads contracts, filtered by the chosen bundle with the
    // second filter blank; changes on any other node are accepted without a reload.
    if (node == legOne) 
      return getContracts().load(getSettings().getSymbol(),
                             getUnderlying().getSymbol(),
                             getExchange(),
                             bundle, "", "CALL", getSettings().getMultiplier(),
                             getSettings().getCurrency());

    return true;
  }

}
