package scanner;

/**
 * The setting values chosen for a scan: a content keeps them, and a subscription sends them when
 * its scan type declares settings.
 */
public class SettingValueList extends ScannerList {
  private static final long serialVersionUID = 1L;

  @Override
  public Class getItemClass() {
    return Value.class;
  }
}
