/*
 * Holds one contract's scan parameters, all unset at construction. validationCode checks them in a
 * fixed order and reports the first failing field, and describeError turns that code into a
 * message.
 */
package ia.var;

/** Scan parameters of a contract, with a check that reports the first
 *  invalid field.
 */
class PscanSpec {
    int conid;
    float minCorrelation;
    float maxCorrelation;
    float minVolatility;
    float maxVolatility;
    float spreadRange;
    boolean hasCorrelation;

    int primaryConid;
    boolean useRelational;
    double lowerBound;
    double upperBound;

    static final int CONID_CHECK = 1;
    static final int CORRELATION_CHECK = 2;
    static final int VOLATILITY_CHECK = 3;
    static final int PRIMARY_CHECK = 4;

    /**
     * NaN bounds make the volatility check fail until both volatility fields are set.
     */
    private PscanSpec() {
        conid = -1;
        minCorrelation = Float.NaN;
        maxCorrelation = Float.NaN;
        minVolatility = Float.NaN;
        maxVolatility = Float.NaN;
        spreadRange = Float.NaN;
        hasCorrelation = false;
        primaryConid = -1;
        useRelational = false;
        lowerBound = Double.NaN;
        upperBound = Double.NaN;
    }

    /** First-failing-field check. Returns a non-zero code
     *  identifying the broken field, or 0 if everything validates. */
    int validationCode() {
        if (conid <= 0) {
            return CONID_CHECK;
        }
        // A NaN bound makes the comparison false, so the negated form fails it too; correlation is
        // only checked when hasCorrelation is set.
        if (hasCorrelation && !(minCorrelation <= maxCorrelation)) {
            return CORRELATION_CHECK;
        }
        if (!(minVolatility <= maxVolatility)) {
            return VOLATILITY_CHECK;
        }
        // Relational specs need a positive primary conid and both bounds set; every such failure
        // shares PRIMARY_CHECK.
        if (useRelational) {
            if (primaryConid <= 0) {
                return PRIMARY_CHECK;
            }
            if (Double.isNaN(lowerBound)) {
                return PRIMARY_CHECK;
            }
            if (Double.isNaN(upperBound)) {
                return PRIMARY_CHECK;
            }
        }
        return 0;
    }

    String describeError(int code) {
        if (code == CONID_CHECK) {
            return "Invalid Conid";
        }
        if (code == CORRELATION_CHECK) {
            return "Invalid correlation for " + conid;
        }
        if (code == VOLATILITY_CHECK) {
            return "Invalid volatility for " + conid;
        }
        if (code == PRIMARY_CHECK) {
            return "Invalid primary conid or the relational parameters";
        }
        // Any other code, 0 included, gives an empty message.
        return "";
    }
}
