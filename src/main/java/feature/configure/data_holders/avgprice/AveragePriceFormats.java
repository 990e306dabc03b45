package feature.configure.data_holders.avgprice;

/**
 * The average price formatter of a place.
 */
public class AveragePriceFormats {

    private AveragePriceFormats() {
    }

    public static AveragePriceFormater forType(AveragePriceFormater.TYPE type) {
        return AveragePriceRegistry.INSTANCE.get(type);
    }
}
