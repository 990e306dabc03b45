/*
 * Models one market-breadth statistic, chosen by an exchange name, a type index (issues, volume,
 * TRIN or TICK) and a field index within that type, and reads its number from a bound Instrument2.
 * createAll builds every field of one type for an exchange, and setSource attaches the instrument.
 * After that, getQuoteValue and getStatValue pull low, high and first price and a count from it,
 * and select maps them to the one value this field shows. getKey and toRow turn the indicator into
 * a contract key, while matches and matchesField find indicators by code or index and exchange.
 */
package scanner;

import java.text.NumberFormat;

import jclient.BoundsHolder;
import jclient.ContractSpec;
import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class MarketBreadthIndicator {
    public static final String NASD_CODE = "NASD";
    public static final String NASDAQ_NAME = "NASDAQ";
    /**
     * Indexed by typeIndex; the constructor copies the matching code into typeCode, which starts
     * every key.
     */
    public static final String[] TYPE_CODES = new String[]{"AD", "VOL", "TRIN", "TICK"};
    public static final Object[] EXCHANGE_NAMES = new Object[]{"ALL", "AMEX", "NASDAQ", "NYSE", "OTCBB"};
    public static final int TYPE_ISSUES = 0;
    public static final int FIELD_ISSUES = 0;
    public static final int TYPE_VOLUME = 1;
    public static final int TYPE_TRIN = 2;
    public static final int TYPE_TICK = 3;
    public static final int[] TYPE_INDEXES = new int[]{0, 1, 2, 3};
    /**
     * Number of fields per type, in TYPE_CODES order: issues 3, volume 4, TRIN and TICK 1 each.
     * createAll sizes its array from it, and LABELS has a row of the same length for each type.
     */
    public static final int[] TYPE_FIELD_COUNTS = new int[]{3, 4, 1, 1};
    public static final int FIELD_ADVANCING = 0;
    public static final int FIELD_DECLINING = 1;
    public static final int FIELD_UNCHANGED = 2;
    public static final int FIELD_TOTAL = 3;
    /**
     * Rows follow typeIndex and columns follow fieldIndex, so type 1, field 3 gives the
     * Total_Volume text; the labels are looked up once, when the class loads.
     */
    public static final String[][] LABELS = new String[][]{new String[]{Language.get("Advancing_Issues"), Language.get("Declining_Issues"), Language.get("Unchanged_Issues")}, new String[]{Language.get("Up_Volume"), Language.get("Down_Volume"), Language.get("Unchanged_Volume"), Language.get("Total_Volume")}, new String[]{Language.get("TRIN")}, new String[]{Language.get("TICK")}};
    /**
     * One formatter shared by every indicator, using the default locale.
     */
    private static NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private String exchange;
    private int fieldIndex;
    private Instrument2 source;
    private String typeCode;
    private int typeIndex;

    public String getExchange() {
        return this.exchange;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public int getTypeIndex() {
        return this.typeIndex;
    }

    public int getFieldIndex() {
        return this.fieldIndex;
    }

    public Instrument2 getSource() {
        return this.source;
    }

    public void setSource(Instrument2 instrument2) {
        this.source = instrument2;
    }

    /**
     * Only createAll calls this. With debugMode off, a type index outside 0 to 3 leaves typeCode
     * null instead of failing.
     */
    private MarketBreadthIndicator(String str, int i, int i2) {
        boolean z = ScannerListItem.debugMode;
        this.exchange = str;
        this.typeIndex = i;
        this.fieldIndex = i2;
        if (!z) {
            i = this.typeIndex;
            if (i < 0) {
                return;
            }
            if (z) {
                this.typeCode = TYPE_CODES[i];
                return;
            }
            i = this.typeIndex;
        }
        if (i >= TYPE_CODES.length) {
            return;
        }
        this.typeCode = TYPE_CODES[i];
    }

    /**
     * Builds "code-exchange" and writes NASDAQ as NASD: type 2 on NASDAQ gives "TRIN-NASD", and
     * type 1 on NYSE gives "VOL-NYSE".
     */
    public String getKey() {
        boolean z = ScannerListItem.debugMode;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(this.typeCode);
        stringBuffer.append("-");
        if (!z) {
            if (NASDAQ_NAME.equals(this.exchange)) {
                stringBuffer.append(NASD_CODE);
                if (z) {
                    stringBuffer.append(this.exchange);
                }
            } else {
                stringBuffer.append(this.exchange);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * No range check: an index pair outside LABELS throws ArrayIndexOutOfBoundsException.
     */
    public String getName() {
        return LABELS[this.typeIndex][this.fieldIndex];
    }

    /**
     * A null source yields Double.MAX_VALUE, the same no-value marker that select uses.
     */
    public double getQuoteValue() {
        boolean z = ScannerListItem.debugMode;
        Instrument2 instrument2 = this.source;
        if (!z) {
            if (instrument2 == null) {
                return Double.MAX_VALUE;
            }
            instrument2 = this.source;
        }
        BoundsHolder bounds = instrument2.getBounds();
        return select(bounds.getLowPrice(), bounds.getHighPrice(), bounds.getFirstPrice(), bounds.getCount());
    }

    /**
     * Same as getQuoteValue, but reads the instrument's PriceMath instead of its bounds;
     * getFormattedValue shows this value.
     */
    public double getStatValue() {
        boolean z = ScannerListItem.debugMode;
        Instrument2 instrument2 = this.source;
        if (!z) {
            if (instrument2 == null) {
                return Double.MAX_VALUE;
            }
            instrument2 = this.source;
        }
        PriceMath math = instrument2.getPriceMath();
        return select(math.getLowPrice(), math.getHighPrice(), math.getFirstPrice(), math.getCount());
    }

    // Picks the value shown for this indicator's field; Double.MAX_VALUE means no value.
    public double select(double d, double d2, double d3, int i) {
        // Both callers pass low price, high price, first price and count, in that order.
        boolean z = ScannerListItem.debugMode;
        int field = this.fieldIndex;
        if (!z) {
            switch (field) {
                // Field 0 falls through to the final return, where types 0 and 1 read the low
                // price d and TRIN and TICK read the first price d3.
                case 0:
                    field = isVolumeType() ? 1 : 0;
                    break;
                case 1:
                    return d2;
                // A count of 0 or Integer.MAX_VALUE both mean no value; any other count is
                // returned itself, so 42 gives 42.0.
                case 2: {
                    int count = i;
                    if (!z) {
                        if (count == Integer.MAX_VALUE) {
                            return Double.MAX_VALUE;
                        }
                        count = i;
                    }
                    if (!z) {
                        if (count == 0) {
                            return Double.MAX_VALUE;
                        }
                        count = i;
                    }
                    return count;
                }
                // Total: low price (first price outside types 0 and 1) plus high price plus count,
                // e.g. 100 + 50 + 20 = 170; a count of Integer.MAX_VALUE adds Double.MAX_VALUE
                // instead.
                case 3: {
                    double sum = (isVolumeType() ? d : d3) + d2;
                    double rest;
                    if (!z) {
                        if (i == Integer.MAX_VALUE) {
                            rest = Double.MAX_VALUE;
                        } else {
                            rest = i;
                        }
                    } else {
                        rest = i;
                    }
                    return sum + rest;
                }
                default:
                    return Double.MAX_VALUE;
            }
        }
        return field != 0 ? d : d3;
    }

    /**
     * Returns empty text when there is no source or the value is the no-value marker, so an
     * indicator without data shows nothing.
     */
    public String getFormattedValue() {
        boolean z = ScannerListItem.debugMode;
        MarketBreadthIndicator marketBreadthIndicator = this;
        if (!z) {
            if (marketBreadthIndicator.source == null) {
                return "";
            }
            marketBreadthIndicator = this;
        }
        double statValue = marketBreadthIndicator.getStatValue();
        return statValue == Double.MAX_VALUE ? "" : numberFormat.format(statValue);
    }

    @Override
    public String toString() {
        return getName() + " " + this.exchange + " " + getFormattedValue();
    }

    /**
     * With debugMode off, this is false only for types 0 and 1 with a field other than 0, so every
     * TRIN and TICK indicator is primary.
     */
    public boolean isPrimary() {
        boolean z = ScannerListItem.debugMode;
        int isVolumeType = isVolumeType() ? 1 : 0;
        if (!z) {
            if (isVolumeType != 0) {
                isVolumeType = this.fieldIndex;
                if (z) {
                    return isVolumeType != 0;
                }
                if (isVolumeType != 0) {
                    return false;
                }
            }
            isVolumeType = -1;
        }
        return isVolumeType != 0;
    }

    /**
     * With debugMode off, true for type index 0 and 1 (issues as well as volume) and false for all
     * others; with debugMode on, it tests the low bit instead.
     */
    public boolean isVolumeType() {
        boolean z = ScannerListItem.debugMode;
        int i = this.typeIndex;
        if (!z) {
            if (i != 0) {
                i = this.typeIndex;
                if (z) {
                    return (i & 1) != 0;
                }
                if (i != 1) {
                    return false;
                }
            }
            i = 1;
        }
        return (i & 1) != 0;
    }

    /**
     * Applies the isVolumeType test to a given type index.
     */
    public static boolean isVolumeIndex(int i) {
        boolean z = ScannerListItem.debugMode;
        int i1 = i;
        if (!z) {
            if (i1 != 0) {
                i1 = i;
                if (z) {
                    return (i1 & 1) != 0;
                }
                if (i1 != 1) {
                    return false;
                }
            }
            i1 = 1;
        }
        return (i1 & 1) != 0;
    }

    /**
     * Matches by type code, such as "VOL", and by exchange name, both through
     * AdjustmentSettings.isEqual; the exchange is compared only when the code matches.
     */
    public boolean matches(String str, String str2) {
        boolean z = ScannerListItem.debugMode;
        boolean g = AdjustmentSettings.isEqual(str, this.typeCode);
        if (!z) {
            if (!g) {
                return false;
            }
            g = AdjustmentSettings.isEqual(str2, this.exchange);
        }
        return g;
    }

    /**
     * Same lookup, by type index instead of code.
     */
    public boolean matchesField(String str, int i) {
        boolean z = ScannerListItem.debugMode;
        int g = i;
        if (!z) {
            if (g != this.typeIndex) {
                return false;
            }
            g = AdjustmentSettings.isEqual(str, this.exchange) ? 1 : 0;
        }
        return (g & 1) != 0;
    }

    public ContractSpec toRow() {
        return new ContractSpec(getKey(), this.exchange, InstrumentType.INDEX, 0);
    }

    /**
     * Returns null for a type index outside 0 to 3. Otherwise it returns one indicator per field,
     * so type 1 on "NYSE" gives four indicators with fields 0 to 3, all keyed "VOL-NYSE".
     */
    public static MarketBreadthIndicator[] createAll(int i, String str) {
        boolean z = ScannerListItem.debugMode;
        int i1 = i;
        if (!z) {
            if (i1 < 0) {
                return null;
            }
            i1 = i;
        }
        if (!z) {
            if (i1 >= TYPE_INDEXES.length) {
                return null;
            }
            i1 = TYPE_FIELD_COUNTS[i];
        }
        int count = i1;
        MarketBreadthIndicator[] marketBreadthIndicatorArr = new MarketBreadthIndicator[count];
        int i2 = 0;
        while (i2 < count) {
            if (z) {
                return marketBreadthIndicatorArr;
            }
            marketBreadthIndicatorArr[i2] = new MarketBreadthIndicator(str, i, i2);
            i2++;
            if (z) {
                break;
            }
        }
        return marketBreadthIndicatorArr;
    }
}
