package scanner;

import jutils.AdjustmentSettings;

/**
 * One contract of a scan response, as the response lists it: its kind and rank, its id and the
 * names it is shown with. A placeholder stands for a rank the scan has not filled.
 */
public class Contract extends ScannerListItem implements EfpLeg {
  private static final long serialVersionUID = 1L;

  /** The kind of a contract whose kind is not given. */
  public static final int UNKNOWN_KIND = -1;
  /** The rank of a contract whose rank is not given; it sorts after every ranked one. */
  public static final int UNKNOWN_INDEX = Integer.MAX_VALUE;

  private int m_conid;
  private int m_kind = UNKNOWN_KIND;
  private int m_index = UNKNOWN_INDEX;
  private String m_name;
  private String m_exchange;
  private String m_currency;
  private String m_localSymbol;
  private String m_tradingClass;
  private String m_description;
  private boolean m_placeholder;

  public int getConid() {
    return m_conid;
  }

  public int getKind() {
    return m_kind;
  }

  /**
   * @return the rank of the contract in the scan, 0 first
   */
  public int getIndex() {
    return m_index;
  }

  public String getName() {
    return m_name;
  }

  /**
   * @return the exchange, Exchange.NONE when none is given
   */
  public Exchange getExchange() {
    return Exchange.of(m_exchange);
  }

  public String getCurrency() {
    return m_currency;
  }

  public String getLocalSymbol() {
    return m_localSymbol;
  }

  public String getTradingClass() {
    return m_tradingClass;
  }

  public String getDescription() {
    return m_description;
  }

  public boolean isPlaceholder() {
    return m_placeholder;
  }

  @Override
  public String toString() {
    return m_index + ": " + (AdjustmentSettings.isNotEmpty(m_name) ? m_name : String.valueOf(m_conid));
  }
}
