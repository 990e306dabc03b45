package scanner;

/**
 * The values a combo setting offers, in the order the combo shows them.
 */
public class ValueList extends ScannerList {
  private static final long serialVersionUID = 1L;

  @Override
  public Class getItemClass() {
    return Value.class;
  }
}
