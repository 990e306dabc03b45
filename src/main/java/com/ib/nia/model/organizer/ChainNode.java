package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.dividend.DividendStructure;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestStructure;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.OptionModel;

/**
 * The options of one currency and style on the underlying, or on a future of it, by expiry
 * group. The chain's model values them. With auto rates the groups take their interest rates
 * from the currency's rate structure at their terms; with auto dividends the model takes the
 * underlying's dividends.
 */
public class ChainNode extends ParentNode {

  private final Currency currency;
  private final OptionContract.OptStyle optStyle;
  private final OptionModel model = new OptionModel();
  private boolean parentRates;
  private boolean autoRates;
  private boolean autoDividends;
  private DividendStructure dividendStructure;

  public ChainNode(ParentNode parent, Currency currency, OptionContract.OptStyle optStyle) {
    super(parent);
    this.currency = currency;
    this.optStyle = optStyle;
  }

  @Override
  public Object getKey() {
    return currency + " " + optStyle;
  }

  public Currency getCurrency() {
    return currency;
  }

  public OptionContract.OptStyle getOptStyle() {
    return optStyle;
  }

  public OptionModel getModel() {
    return model;
  }

  /** @return true when the greeks are adjusted by the rate and term of the chain's parent */
  public boolean useParentRates() {
    return parentRates;
  }

  public void setUseParentRates(boolean parentRates) {
    this.parentRates = parentRates;
  }

  public boolean isAutoRates() {
    return autoRates;
  }

  public void setAutoRates(boolean autoRates) {
    this.autoRates = autoRates;
  }

  public boolean isAutoDividends() {
    return autoDividends;
  }

  public void setAutoDividends(boolean autoDividends) {
    this.autoDividends = autoDividends;
  }

  /**
   * Each expiry group takes the rate of the structure at its term; the model takes the dividends.
   */
  public void applyRateStructures(InterestStructure rates, DividendStructure dividends) {
    for (ModelTreeNode child : getChildren()) {
      if (child instanceof ParameterNode) {
        ParameterNode group = (ParameterNode) child;
        double rate = rates.getRate(group.getTerm());
        if (!Double.isNaN(rate)) {
          group.setInterestRate(rate);
        }
      }
    }
    applyDividendStructure(dividends);
  }

  public void applyDividendStructure(DividendStructure dividends) {
    this.dividendStructure = dividends;
  }

  /**
   * Gives the model the underlying's price: the future's for options on a future, else the
   * underlying's; and the dividends the chain took.
   * @return false when no valid underlying price is known
   */
  public boolean prepareModel(OptionModel modelData) {
    ContractPrice quote = OptionContract.OptStyle.FOP.equals(optStyle) && getParent() instanceof AccountCellEditor
        ? ((AccountCellEditor) getParent()).getUnderlyingQuote()
        : ((RootNode) rootOf(this)).getUnderlyingQuote();
    double price = quote == null ? Double.NaN : quote.getPreferredPrice();
    if (!ContractPrice.isPriceValid(price)) {
      return false;
    }
    modelData.setUnderlyingPrice(price);
    if (dividendStructure != null) {
      modelData.setDividendStructure(dividendStructure);
    }
    return true;
  }

  private static ModelTreeNode rootOf(ModelTreeNode node) {
    while (node.getParent() != null) {
      node = node.getParent();
    }
    return node;
  }

  @Override
  protected void writeXml(XmlValidation.XmlType type, RenderingParams out) {
    out.writeIndented("<Chain");
    out.writeAttribute("currency", currency.getCode());
    out.writeAttribute("style", optStyle.toString());
    out.write(">\n");
    writeChildrenXml(type, out);
    out.writeIndented("</Chain>\n");
  }
}
