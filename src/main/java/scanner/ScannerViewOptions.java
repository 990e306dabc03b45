package scanner;

import belvalio.ScannerContent;

/**
 * The options of a scanner view that follow from its content: C-Screen data is attached to the
 * combos that a C-Screen scan creates.
 */
public class ScannerViewOptions
{
  private final ScannerContent content;

  public ScannerViewOptions( ScannerContent content)
  {
    this.content = content;
  }

  /** True while the content's scan is a C-Screen scan */
  public boolean isScreenDataEnabled()
  {
    return content != null && ScanType.CSCRN_TYPE.matchesType( content.getScanType());
  }
}
