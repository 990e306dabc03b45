package scanner;

/**
 * The instruments the scan parameters offer, in display order.
 */
public class InstrumentList extends ScannerList {
  private static final long serialVersionUID = 1L;

  @Override
  public Class getItemClass() {
    return Instrument.class;
  }

  @Override
  public String getItemTag() {
    return null;
  }
}
