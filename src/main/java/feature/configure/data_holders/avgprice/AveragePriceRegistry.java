package feature.configure.data_holders.avgprice;

import java.util.EnumMap;
import java.util.Map;

import jclient.AppContext;

/**
 * One average price formatter per place, made with the precision the settings hold. refresh is
 * called when the settings change; the formatters are then made again on their next use.
 */
public class AveragePriceRegistry {
    public static final AveragePriceRegistry INSTANCE = new AveragePriceRegistry();

    private final Map<AveragePriceFormater.TYPE, AveragePriceFormater> formatters =
            new EnumMap<AveragePriceFormater.TYPE, AveragePriceFormater>(AveragePriceFormater.TYPE.class);

    private AveragePriceRegistry() {
    }

    public synchronized AveragePriceFormater get(AveragePriceFormater.TYPE type) {
        AveragePriceFormater formatter = formatters.get(type);
        if (formatter == null) {
            formatter = new AveragePriceFormater(type, AppContext.getInstance().getSettings().getUi().getAvgPricePrecision(type));
            formatters.put(type, formatter);
        }
        return formatter;
    }

    /** Drops the formatters, so the next use reads the precisions again. */
    public synchronized void refresh() {
        formatters.clear();
    }
}
