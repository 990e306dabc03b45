package trader.order.entry;

import jclient.Instrument2;

import jfix.InstrumentType;

import jmarketrules.MarketRules;

import syvivio.IbType;
import syvivio.InstrumentInfo;

import elrelin.ResetAction;
import elrelin.SecurityDefinition2;

/**
 * The instrument of the order entry window, as the window's context hands it out: the contract
 * data of the order's Instrument2 in the form of the entry's instrument info. Values that the
 * instrument does not hold are null (numbers 0).
 */
class OrderInstrumentInfo implements InstrumentInfo {
  private final Instrument2 instrument;

  OrderInstrumentInfo(Instrument2 instrument) {
    this.instrument = instrument;
  }

  /** The info of the instrument, or null for none. */
  static InstrumentInfo of(Instrument2 instrument) {
    return instrument == null ? null : new OrderInstrumentInfo(instrument);
  }

  public int getConid() { return instrument.getConid(); }

  public String getSymbol() { return instrument.getSymbol(); }

  public InstrumentType getSecType() { return instrument.getSecType(); }

  public InstrumentType getUnderlyingSecType() { return instrument.getUnderlyingType(); }

  public String getUnderlyingSymbol() {
    return instrument.getUnderlying() == null ? null : instrument.getUnderlying().getSymbol();
  }

  public String getCategory() { return null; }

  public String getExchange() { return instrument.getExchange(); }

  public String getCurrency() { return instrument.getCurrency(); }

  public String getExpiry() { return instrument.getExpiry(); }

  /** The strike as text; null for an instrument without a strike. */
  public String getStrike() { return instrument.getStrike() == 0 ? null : String.valueOf(instrument.getStrike()); }

  public ResetAction getResetAction() { return null; }

  public SecurityDefinition2 getSecurityDefinition() { return null; }

  public String getLocalSymbol() { return instrument.getLocalSymbol(); }

  /** The first letter of the right (C, P), 0 for none. */
  public char getRight() {
    String right = instrument.getRight();
    return right == null || right.length() == 0 ? 0 : right.charAt(0);
  }

  public String getOriginExchange() { return instrument.getPrimaryExchange(); }

  public String getRequestExchange() { return instrument.getExchange(); }

  public String getRequestCurrency() { return instrument.getCurrency(); }

  public String getMultiplier() { return instrument.getMultiplier() == 0 ? null : String.valueOf(instrument.getMultiplier()); }

  public String getMarketDataType() { return null; }

  public String getCurrencyPair() { return null; }

  public String getSecurityId() { return null; }

  public IbType getIbType() { return null; }

  public String getTradingClass() { return instrument.getTradingClass(); }

  public MarketRules getMarketRules() { return instrument.getMarketRules(); }

  public float getMinTick() { return 0f; }

  public String getSessionEnd() { return null; }

  public String getLongName() { return instrument.getDescription(); }

  public String getTimeValue() { return null; }

  public String getIssuer() { return null; }

  public String getQuantity() { return null; }

  public String getStartDate() { return null; }

  public String getEndDate() { return null; }

  public String getDetail() { return null; }

  public elrelin.Contract getDetails() { return null; }

  public String getLabelA() { return instrument.getCode(); }

  public String getLabelB() { return instrument.getDescription(); }
}
