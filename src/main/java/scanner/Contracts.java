package scanner;

/**
 * The contracts of a scan response, in rank order.
 */
public class Contracts extends ScannerList {
  private static final long serialVersionUID = 1L;

  @Override
  public Class getItemClass() {
    return Contract.class;
  }

  @Override
  public String getItemTag() {
    return null;
  }
}
