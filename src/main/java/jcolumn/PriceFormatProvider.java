/*
 * Interface that exposes tickers together with two shared formatters for prices and volumes.
 */
package jcolumn;

import java.text.DecimalFormat;

import torlerel.TorleRel;
import jclient.VolumeFormatter;

public interface PriceFormatProvider
{

    public abstract TorleRel[] getTickers();

    /**
     * Example: 1234.5 formats as 1,234.5000 under comma grouping, with at least one integer digit
     * and exactly four decimals.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("###,##0.0000");
    public static final VolumeFormatter provider = VolumeFormatter.INSTANCE;
}
