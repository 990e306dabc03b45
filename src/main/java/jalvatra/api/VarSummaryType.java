package jalvatra.api;

/**
 * How the value at risk of several positions is summed: as if perfectly correlated, or by a least
 * squares fit.
 */
public enum VarSummaryType
{
    PERFECTCORRELATION,
    LEASTSQUARE
}
