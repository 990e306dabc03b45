package feature.algotrader.conditions;

import feature.algotrader.AlgoFactory;
import feature.algotrader.AlgoPrice;
import feature.algotrader.AlgoTab;
import feature.algotrader.TimeUnit;
import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.MovingAverageKey;
import feature.algotrader.movingaverages.MovingAverageRegistry;
import feature.algotrader.movingaverages.MovingAveragesAware;
import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.PriceType;

import ji18n.Language;

import pelbetec.order.PriceTypeComboBox;

import veldaren.plaf.PanelBuilder;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

/**
 * One side of a moving averages condition: the kind of average, its length and its bar size, taken
 * on the contract of the side's price (the algo's own contract when the price names none). While
 * all three are entered it follows that average through MovingAverageRegistry and hands every
 * value on to its editor. Double.MAX_VALUE and Integer.MAX_VALUE mark values not known or not
 * entered, as in AlgoPrice.
 */
class MovingAverageSideEditor
  extends JPanel
  implements MovingAveragesAware
{
  private static final PriceType[] AVERAGE_TYPES = {
    PriceType.NONE, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG, PriceType.MOVING_VWAP };
  private static final TimeUnit[] BAR_SIZES = {
    TimeUnit.SECONDS, TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS,
    TimeUnit.WEEKS, TimeUnit.MONTHS, TimeUnit.YEARS };

  private final AlgoTab strategy;
  private final AlgoPrice price;
  private final MovingAveragesConditionEditor editor;
  private final boolean readOnly;
  private final PriceTypeComboBox typeBox;
  private final AmountDocument lengthField;
  private final JComboBox barSizeBox;
  /** The average last received; Double.MAX_VALUE while none is known. */
  private double average = Double.MAX_VALUE;
  /** The average followed now; null while the side is not fully entered. */
  private MovingAverageKey subscribed;

  MovingAverageSideEditor(AlgoTab strategy, AlgoPrice price, MovingAveragesConditionEditor editor,
                          boolean readOnly, String sideName, String debugInstanceName)
  {
    this.strategy = strategy;
    this.price = price;
    this.editor = editor;
    this.readOnly = readOnly;
    this.typeBox = new PriceTypeComboBox(AVERAGE_TYPES);
    this.lengthField = AmountDocument.createInteger(4, false);
    this.barSizeBox = new JComboBox(BAR_SIZES);

    typeBox.setName("AverageType" + sideName + debugInstanceName);
    lengthField.setName("Length" + sideName + debugInstanceName);
    barSizeBox.setName("BarSize" + sideName + debugInstanceName);
    lengthField.setColumns(0);
    BorderFactory2.setFixedWidth(lengthField, 38);

    // Every change of the side follows the average it now names.
    ActionListener changeListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        resubscribe();
      }
    };
    typeBox.addActionListener(changeListener);
    lengthField.addActionListener(changeListener);
    barSizeBox.addActionListener(changeListener);
    lengthField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        resubscribe();
      }
    });

    setBackground(null);
    final PanelBuilder line = PanelBuilder.createRow(this, 17, 0, new Insets(0, 0, 0, 0));
    line.add(typeBox);
    line.add(BorderFactory2.createGap());
    line.add(lengthField);
    line.add(BorderFactory2.createGap());
    line.add(barSizeBox);
    line.finish();
    updateState();
  }

  /** Follows the average entered again, and shows its value. */
  void refresh()
  {
    resubscribe();
  }

  /** True as soon as any part of the side holds a value. */
  boolean isSpecified()
  {
    return getAverageType() != PriceType.NONE || getLength() != Integer.MAX_VALUE;
  }

  /** The fields are editable unless the editor was built read-only; the average is followed again. */
  void updateState()
  {
    typeBox.setEnabled(!readOnly);
    lengthField.setEnabled(!readOnly);
    barSizeBox.setEnabled(!readOnly);
    resubscribe();
  }

  /** Shows the side's price. */
  void load()
  {
    PriceType type = price.getPriceType();
    typeBox.setSelectedPriceType(Algorithm.getByPricetype(type) == null ? PriceType.NONE : type);
    lengthField.setIntValue(price.getTime());
    barSizeBox.setSelectedItem(TimeUnit.getFromDuration(price.getDuration()));
    resubscribe();
  }

  /** Stores what is entered into the side's price. */
  void save()
  {
    price.setPriceType(getAverageType());
    price.setTime(getLength());
    price.setDuration(getBarSize().durationInMillis());
  }

  /** Empties the side and stops following its average. */
  void clear()
  {
    typeBox.setSelectedPriceType(PriceType.NONE);
    lengthField.setText("");
    barSizeBox.setSelectedItem(TimeUnit.SECONDS);
    resubscribe();
  }

  void addValidationComponents(Validator validator)
  {
    validator.registerComponents(new JComponent[] { typeBox, lengthField, barSizeBox });
  }

  /** Marks the parts not entered; called once the condition is in use. */
  void validateRequired(Validator validator)
  {
    if (getAverageType() == PriceType.NONE) {
      validator.markRequired(typeBox);
    }
    if (getLength() == Integer.MAX_VALUE) {
      validator.markRequired(lengthField);
    }
  }

  /** The length must be a number, and no longer than the bar size allows. */
  void validateRanges(Validator validator)
  {
    double length = ValidationUtils.parseNumber(validator, lengthField);
    if (length != Double.MAX_VALUE) {
      AlgoFactory.validateTime(validator, (int) length, getBarSize());
    }
  }

  /** The contract the average is taken on. */
  Instrument2 getSeries()
  {
    Instrument2 contract = price.getInstrument();
    if (Instrument2.isEmpty(contract)) {
      contract = strategy.getClient();
    }
    return contract == null ? Instrument2.NONE : contract;
  }

  TimeUnit getBarSize()
  {
    Object selected = barSizeBox.getSelectedItem();
    return selected instanceof TimeUnit ? (TimeUnit) selected : TimeUnit.SECONDS;
  }

  /** The count of bars averaged; Integer.MAX_VALUE when none is entered. */
  int getLength()
  {
    return lengthField.getIntValue();
  }

  PriceType getAverageType()
  {
    return typeBox.getSelectedPriceType();
  }

  /** The average last received; Double.MAX_VALUE while none is known. */
  double getPrice()
  {
    return average;
  }

  public void onMovingAverage(double value)
  {
    average = value;
    editor.onMovingAverage(value);
  }

  public void onMovingAverageError(String message)
  {
    average = Double.MAX_VALUE;
    editor.onMovingAverageError(message);
  }

  /**
   * Stops following the average of before and, once the side names a whole average on a contract,
   * follows that one. The registry sends the last value known at once.
   */
  private void resubscribe()
  {
    Algorithm algorithm = Algorithm.getByPricetype(getAverageType());
    int length = getLength();
    Instrument2 contract = getSeries();
    MovingAverageKey key = null;
    if (algorithm != null && length != Integer.MAX_VALUE && length > 0 && !Instrument2.isEmpty(contract)) {
      key = new MovingAverageKey(contract, algorithm, length, getBarSize(), strategy.getAlgo().isOutsideRth());
    }
    if (key == null ? subscribed == null : key.equals(subscribed)) {
      return;
    }
    if (subscribed != null) {
      MovingAverageRegistry.updateAll(this);
    }
    subscribed = key;
    if (key == null) {
      onMovingAverage(Double.MAX_VALUE);
      return;
    }
    MovingAverageRegistry.subscribe(this, key);
  }
}
