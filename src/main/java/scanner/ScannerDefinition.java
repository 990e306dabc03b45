package scanner;

/**
 * A saved scanner: the settings a scanner page is built from.
 */
public interface ScannerDefinition {

  /** The kind of scanner the definition builds. */
  ScannerType getScannerType();
}
