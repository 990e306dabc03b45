package feature.configure.data_holders.avgprice;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes average prices with the number of decimals the user chose for where they are shown.
 */
public class AveragePriceFormater {

    /** Where an average price is shown; each place has its own precision setting. */
    public enum TYPE {
        GENERIC,
        BLOTTER
    }

    private final TYPE type;
    private final int precision;
    private final DecimalFormat format;

    public AveragePriceFormater(TYPE type, int precision) {
        this.type = type;
        this.precision = precision;
        StringBuffer pattern = new StringBuffer("0");
        if (precision > 0) {
            pattern.append('.');
            for (int i = 0; i < precision; i++) {
                pattern.append('0');
            }
        }
        this.format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
    }

    public TYPE getType() {
        return type;
    }

    public int getPrecision() {
        return precision;
    }

    /** The price with the chosen decimals, such as "1.5000" at precision 4. */
    public synchronized String format(double price) {
        return format.format(price);
    }
}
