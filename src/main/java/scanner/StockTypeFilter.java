package scanner;

/**
 * Which kinds of stock a stock scan returns. DEFAULT leaves the kind open.
 */
public enum StockTypeFilter {
  ALL( ""),
  COMMON( "CORP"),
  ADR( "ADR"),
  ETF( "ETF");

  public static final StockTypeFilter DEFAULT = ALL;

  private final String m_code;

  private StockTypeFilter( String code) {
    m_code = code;
  }

  /**
   * @return the code the scan request carries, empty when the kind is open
   */
  public String getCode() {
    return m_code;
  }
}
