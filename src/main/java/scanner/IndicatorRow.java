package scanner;

import jclient.Instrument2;

/**
 * Market statistics row for one MarketBreadthIndicator. A primary indicator keeps the instrument
 * resolved for it as its source; a non-primary row only shows the instrument bound to it.
 */
public class IndicatorRow extends ScannerRow
{
  private final MarketBreadthIndicator indicator;

  public IndicatorRow( MarketBreadthIndicator indicator, ScannerPageModel model)
  {
    super( model);
    this.indicator = indicator;
  }

  public MarketBreadthIndicator getIndicator()
  {
    return indicator;
  }

  /** Keeps the resolved instrument as the indicator's source and shows it in the row */
  public void attachSource( Instrument2 ec)
  {
    indicator.setSource( ec);
    bindSource( ec);
  }

  /** No instrument was found: the indicator loses its source and the row shows none */
  public void clearSource()
  {
    indicator.setSource( null);
    detachEc();
  }
}
