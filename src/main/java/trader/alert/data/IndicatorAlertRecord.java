package trader.alert.data;

import belvalio.chart.TwsIndicatorSettings;
import trader.alert.data.enums.IndicatorMethod;
import trader.alert.data.enums.IndicatorPriceInput;

/**
 * The wizard record of an indicator alert: the indicator and its settings, which output is
 * watched, over which bars and prices, and the value it must cross.
 */
public class IndicatorAlertRecord extends ValueAlertRecord {

  private final TwsIndicatorSettings settings;
  private IndicatorMethod method = IndicatorMethod.SIMPLE;
  private IndicatorPriceInput priceInput = IndicatorPriceInput.CLOSE;
  private int outputIndex;
  private int barSize;

  public IndicatorAlertRecord (TwsIndicatorSettings settings) {
    this.settings = settings;
  }

  public TwsIndicatorSettings getSettings () {
    return settings;
  }

  public IndicatorMethod getMethod () {
    return method;
  }

  public void setMethod (IndicatorMethod method) {
    this.method = method;
  }

  public IndicatorPriceInput getPriceInput () {
    return priceInput;
  }

  public void setPriceInput (IndicatorPriceInput priceInput) {
    this.priceInput = priceInput;
  }

  public int getOutputIndex () {
    return outputIndex;
  }

  public void setOutputIndex (int outputIndex) {
    this.outputIndex = outputIndex;
  }

  public int getBarSize () {
    return barSize;
  }

  public void setBarSize (int barSize) {
    this.barSize = barSize;
  }

  /** The value as the field shows it: empty while none is set. */
  public String getValueText () {
    return hasValue() ? getValue() : "";
  }
}
