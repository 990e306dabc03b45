package trader.alert.data;

import jfix.InstrumentType;

/**
 * An alert record with the contract filter of the wizard: symbol, qualifier and instrument type.
 * "ANY" and ANY_TYPE let any contract pass.
 */
public class ContractAlertRecord extends AlertRecord {

  /** The symbol that matches every contract. */
  public static final String ANY_SYMBOL = "ANY";

  /** The instrument type that matches every type. */
  public static final InstrumentType ANY_TYPE = new InstrumentType("ANY", "Any", 0, 0) {
  };

  private String symbol = ANY_SYMBOL;
  /** The contract id of the contract the wizard picked; 0 while none is. */
  private int conid;
  private String qualifier;
  private InstrumentType category = ANY_TYPE;

  public String getSymbol () {
    return symbol;
  }

  public void setSymbol (String symbol) {
    this.symbol = symbol;
  }

  public int getConid () {
    return conid;
  }

  public void setConid (int conid) {
    this.conid = conid;
  }

  public String getQualifier () {
    return qualifier;
  }

  public void setQualifier (String qualifier) {
    this.qualifier = qualifier;
  }

  public InstrumentType getCategory () {
    return category;
  }

  public void setCategory (InstrumentType category) {
    this.category = category;
  }

  /** Whether a contract of this symbol and type passes the filter. */
  public boolean matches (String contractSymbol, InstrumentType type) {
    boolean symbolOk = ANY_SYMBOL.equals(symbol) || (symbol != null && symbol.equals(contractSymbol));
    boolean typeOk = category == ANY_TYPE || category == type;
    return symbolOk && typeOk;
  }
}
