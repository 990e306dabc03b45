package scanner;

/**
 * The kinds of scanner a saved scanner definition belongs to.
 */
public enum ScannerType {
  MARKET_SCANNER
}
