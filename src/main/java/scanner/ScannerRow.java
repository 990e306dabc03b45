package scanner;

import jclient.AbstractRowType;
import jclient.Instrument2;

/**
 * Row of the scanner results page: a ContractRow for a contract that the scan found, or an
 * IndicatorRow for a market statistics value. The row shows its instrument once one is bound and
 * stays empty until then. Scanner rows keep the scan's order, so the page resorts when an unpinned
 * one changes.
 */
public abstract class ScannerRow extends AbstractRowType
{
  private final ScannerPageModel model;

  protected ScannerRow( ScannerPageModel model)
  {
    super( model);
    this.model = model;
  }

  public ScannerPageModel getModel()
  {
    return model;
  }

  /** Shows the instrument in this row; an instrument bound before is detached first */
  public void bindSource( Instrument2 instrument)
  {
    attachEc( instrument);
  }

  /**
   * Like a ticker row: ROW_TYPE_TWO once an instrument is bound, ROW_TYPE_SIX (an empty row)
   * before.
   */
  @Override
  public int getKind()
  {
    return getOrder() != null ? ROW_TYPE_TWO : ROW_TYPE_SIX;
  }
}
