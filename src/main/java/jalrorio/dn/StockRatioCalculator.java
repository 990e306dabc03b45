package jalrorio.dn;

public class StockRatioCalculator {
}
