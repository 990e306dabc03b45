package scanner;

/**
 * The two legs of an EFP scanner row: the stock and the futures contract of the response; either
 * may be null when the response did not name it.
 */
public class EfpLegs
{
  private final SideChangeCallback stockLeg;
  private final SideChangeCallback futuresLeg;

  public EfpLegs( SideChangeCallback stockLeg, SideChangeCallback futuresLeg)
  {
    this.stockLeg = stockLeg;
    this.futuresLeg = futuresLeg;
  }

  public SideChangeCallback getStockLeg()
  {
    return stockLeg;
  }

  public SideChangeCallback getFuturesLeg()
  {
    return futuresLeg;
  }

  public String toString()
  {
    return "stock " + stockLeg + ", futures " + futuresLeg;
  }
}
