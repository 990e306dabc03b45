package scanner;

/**
 * The two legs of an EFP scanner row: the stock and the futures contract of the response; either
 * may be null when the response did not name it.
 */
public class EfpLegs
{
  private final EfpLeg stockLeg;
  private final EfpLeg futuresLeg;

  public EfpLegs( EfpLeg stockLeg, EfpLeg futuresLeg)
  {
    this.stockLeg = stockLeg;
    this.futuresLeg = futuresLeg;
  }

  public EfpLeg getStockLeg()
  {
    return stockLeg;
  }

  public EfpLeg getFuturesLeg()
  {
    return futuresLeg;
  }

  public String toString()
  {
    return "stock " + stockLeg + ", futures " + futuresLeg;
  }
}
