package feature.algotrader.conditions;

import feature.algotrader.AlgoFactory;
import feature.algotrader.AlgoPrice;
import feature.algotrader.PriceListener;
import feature.algotrader.PriceSource;
import feature.algotrader.TimeUnit;
import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.PriceType;

import ji18n.Language;

import pelbetec.order.PriceTypeComboBox;

import veldaren.plaf.LayoutBuilder;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

/**
 * One row of a moving average comparison: how far a market price stands above (greater than) or
 * below (less than) a moving average of the same contract, in percent. The top row is the
 * condition's left side and the bottom row its right side. While the average and the market price
 * are both entered on a known contract, the row follows them and lets its panel show the
 * difference of the two rows again at each new value. The contract is the one the row's prices
 * name, or the algo's own one (setStrategy) when they name none. Double.MAX_VALUE and
 * Integer.MAX_VALUE mark values not known or not entered, as in AlgoPrice.
 */
class MenuConfig
  extends JPanel
{
  private static final PriceType[] AVERAGE_TYPES = {
    PriceType.NONE, PriceType.MOVING_VWAP, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG };
  private static final PriceType[] MARKET_TYPES = {
    PriceType.NONE, PriceType.LAST, PriceType.BID, PriceType.ASK };

  private final MovingAverageComparisonPanel panel;
  private final JComboBox comparisonBox = new JComboBox(new String[] {
    MovingAveragesConditionEditor.greaterThanText(), Language.get("Less_than") });
  private final PriceTypeComboBox marketBox = new PriceTypeComboBox(MARKET_TYPES);
  private final PriceTypeComboBox typeBox = new PriceTypeComboBox(AVERAGE_TYPES);
  private final AmountDocument lengthField = AmountDocument.createInteger(4, false);
  /** Tells the panel of every new price of the row's sources. */
  private final PriceListener priceListener = new PriceListener() {
    public void refresh() {
      MenuConfig.this.panel.onMovingAverage(getCurrentValue());
    }
  };
  /** The algo's contract, which prices that name no contract of their own are taken on. */
  private Instrument2 strategy;
  /** The contract the row's prices name, as loaded; null when they name none. */
  private Instrument2 contract;
  /** The bar length of the average, in milliseconds, as loaded. */
  private long duration = TimeUnit.SECONDS.durationInMillis();
  private PriceSource averageSource;
  private PriceSource marketSource;

  MenuConfig(MovingAverageComparisonPanel panel, boolean top, String name)
  {
    this.panel = panel;
    String side = (top ? "Lhs" : "Rhs") + name;
    comparisonBox.setName("Comparison" + side);
    marketBox.setName("Market" + side);
    typeBox.setName("AverageType" + side);
    lengthField.setName("Length" + side);
    lengthField.setColumns(0);
    BorderFactory2.setPreferredWidth(lengthField, 38);

    setBackground(null);
    LayoutBuilder row = LayoutBuilder.createRow(this, 18, 0, new Insets(0, 0, 0, 0));
    row.add(marketBox);
    row.add(BorderFactory2.createGap());
    row.add(comparisonBox);
    row.add(BorderFactory2.createGap());
    row.add(typeBox);
    row.add(BorderFactory2.createGap());
    row.add(lengthField);
  }

  JComboBox getComparisonBox()
  {
    return comparisonBox;
  }

  AmountDocument getLengthField()
  {
    return lengthField;
  }

  PriceTypeComboBox getTypeBox()
  {
    return typeBox;
  }

  PriceTypeComboBox getMarketBox()
  {
    return marketBox;
  }

  /** Takes the algo's contract, for prices that name none, and follows the prices on it. */
  void setStrategy(Instrument2 strategy)
  {
    this.strategy = strategy;
    refresh();
  }

  /**
   * Stops following the prices of before and, once the row names a whole average and a market
   * price on a known contract, follows those.
   */
  void refresh()
  {
    if (averageSource != null) {
      averageSource.stop();
      averageSource = null;
    }
    if (marketSource != null) {
      marketSource.stop();
      marketSource = null;
    }
    Instrument2 series = getSeries();
    if (getAverageType() != PriceType.NONE && getMarketType() != PriceType.NONE
        && getLength() != Integer.MAX_VALUE && getLength() > 0 && !Instrument2.isEmpty(series)) {
      averageSource = AlgoFactory.create(null, priceListener, series,
        new AlgoPrice(getAverageType(), Double.MAX_VALUE, getLength(), duration), false);
      marketSource = AlgoFactory.create(null, priceListener, series,
        new AlgoPrice(getMarketType(), Double.MAX_VALUE, Integer.MAX_VALUE, duration), false);
      averageSource.start();
      marketSource.start();
    }
    priceListener.refresh();
  }

  /** True as soon as any part of the row holds a value. */
  boolean isSatisfied()
  {
    return getAverageType() != PriceType.NONE || getMarketType() != PriceType.NONE
      || getLength() != Integer.MAX_VALUE;
  }

  void setReadOnly(boolean readOnly)
  {
    comparisonBox.setEnabled(!readOnly);
    marketBox.setEnabled(!readOnly);
    typeBox.setEnabled(!readOnly);
    lengthField.setEnabled(!readOnly);
  }

  /**
   * How far the market price stands from the average, in percent of the average, counted upward
   * for greater than and downward for less than: a market of 102 over an average of 100 gives 2,
   * or -2 for less than. Double.MAX_VALUE while either price is not known.
   */
  double getCurrentValue()
  {
    double average = averageSource == null ? Double.MAX_VALUE : averageSource.getPrice();
    double market = marketSource == null ? Double.MAX_VALUE : marketSource.getPrice();
    if (average == Double.MAX_VALUE || market == Double.MAX_VALUE || average == 0) {
      return Double.MAX_VALUE;
    }
    double percent = (market - average) / average * 100.0D;
    return isGreaterThan() ? percent : -percent;
  }

  /** Shows a side of the condition, and follows its prices. */
  void load(BooleanModel greaterThan, AlgoPrice average, AlgoPrice market)
  {
    comparisonBox.setSelectedIndex(greaterThan.isPositive() ? 0 : 1);
    typeBox.setSelectedPriceType(average.getPriceType());
    lengthField.setIntValue(average.getTime());
    marketBox.setSelectedPriceType(market.getPriceType());
    duration = average.getDuration();
    contract = !Instrument2.isEmpty(market.getInstrument()) ? market.getInstrument() : average.getInstrument();
    refresh();
  }

  /** Stores what is entered into a side of the condition; the bar length stays as loaded. */
  void save(BooleanModel greaterThan, AlgoPrice average, AlgoPrice market)
  {
    greaterThan.setPositive(isGreaterThan());
    average.setPriceType(getAverageType());
    average.setTime(getLength());
    average.setDuration(duration);
    market.setPriceType(getMarketType());
  }

  /** Empties the row and stops following its prices. */
  void clear()
  {
    comparisonBox.setSelectedIndex(0);
    marketBox.setSelectedPriceType(PriceType.NONE);
    typeBox.setSelectedPriceType(PriceType.NONE);
    lengthField.setText("");
    refresh();
  }

  void addValidationComponents(Validator validator)
  {
    validator.registerComponents(new JComponent[] { comparisonBox, marketBox, typeBox, lengthField });
  }

  /** Marks the parts not entered; called once the condition is in use. */
  void validateRequired(Validator validator)
  {
    if (getMarketType() == PriceType.NONE) {
      validator.markRequired(marketBox);
    }
    if (getAverageType() == PriceType.NONE) {
      validator.markRequired(typeBox);
    }
    if (getLength() == Integer.MAX_VALUE) {
      validator.markRequired(lengthField);
    }
  }

  /** The length must be a number, and no longer than the bar length allows. */
  void validateFields(Validator validator)
  {
    double length = ValidationUtils.parseNumber(validator, lengthField);
    if (length != Double.MAX_VALUE) {
      AlgoFactory.validateTime(validator, (int) length, TimeUnit.getFromDuration(duration));
    }
  }

  private boolean isGreaterThan()
  {
    return comparisonBox.getSelectedIndex() != 1;
  }

  private PriceType getAverageType()
  {
    return typeBox.getSelectedPriceType();
  }

  private PriceType getMarketType()
  {
    return marketBox.getSelectedPriceType();
  }

  /** The count of bars averaged; Integer.MAX_VALUE when none is entered. */
  private int getLength()
  {
    return lengthField.getIntValue();
  }

  private Instrument2 getSeries()
  {
    return !Instrument2.isEmpty(contract) ? contract : strategy;
  }
}
