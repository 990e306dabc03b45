package scanner;

/**
 * The instrument groups of the scan parameters. Each entry is an instrument whose group ids tie
 * locations to it (see LocationTree.addInstrument).
 */
public class InstrumentGroupList extends ScannerList {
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
