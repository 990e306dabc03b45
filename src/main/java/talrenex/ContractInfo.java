/*
 * Holds a snapshot of a Contract's descriptive fields, copied once from a template, with text
 * fields passed through AdjustmentSettings.toSafeString. The constructor is private, so
 * getOrCreate is the only way to get one. Special instrument types get a new snapshot on each
 * call. Other types share one instance per Integer key through a synchronized, weak-keyed cache.
 * After construction, only description and extra can change, through their setters, and that
 * change is seen by every caller holding the cached instance.
 */
package talrenex;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import jfix.InstrumentType;
import jutils.AdjustmentSettings;

public class ContractInfo implements ExecutionTarget
{
    /**
     * Maps an Integer key to a ContractInfo with weak keys: an entry can disappear once its key
     * object is no longer strongly reachable elsewhere, and getOrCreate then builds a new
     * snapshot.
     */
    private static final Map cache;
    private boolean active;
    private char kind;
    private float ratio;
    private int precision;
    private String symbol;
    private String exchange;
    private String currency;
    private String description;
    private String category;
    private String tickSize;
    private String region;
    private String sector;
    private String isin;
    private String note;
    private String extra;
    /**
     * Instrument type from the template; getPriceType and getSecType both return this field.
     */
    private InstrumentType priceType;
    private int conId;
    private String localSymbol;
    private String tradingClass;
    private String expiry;
    private double strike;
    private char right;
    /**
     * Float taken from the template's multiplier text by parseMultiplier in the constructor.
     */
    private float multiplier;
    private String listingExchange;
    private String primaryExchange;
    private String companyName;
    private String underlying;
    private boolean cashQuantity;
    
    public String getSymbol() {
        return this.symbol;
    }
    
    public String getExchange() {
        return this.exchange;
    }
    
    public String getCurrency() {
        return this.currency;
    }
    
    public float getRatio() {
        return this.ratio;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public String getTickSize() {
        return this.tickSize;
    }
    
    public String getCategory() {
        return this.category;
    }
    
    public InstrumentType getPriceType() {
        return this.priceType;
    }
    
    public char getKind() {
        return this.kind;
    }
    
    public int getPrecision() {
        return this.precision;
    }
    
    public String getRegion() {
        return this.region;
    }
    
    public String getSector() {
        return this.sector;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    public String getIsin() {
        return this.isin;
    }
    
    public String getNote() {
        return this.note;
    }
    
    public String getExtra() {
        return this.extra;
    }
    
    public void setExtra(final String extra) {
        this.extra = extra;
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public int getConId() {
        return this.conId;
    }
    
    public InstrumentType getSecType() {
        return this.priceType;
    }
    
    public String getLocalSymbol() {
        return this.localSymbol;
    }
    
    public String getTradingClass() {
        return this.tradingClass;
    }
    
    public String getExpiry() {
        return this.expiry;
    }
    
    /**
     * Double.MAX_VALUE when the contract has no strike.
     */
    public double getStrike() {
        return this.strike;
    }
    
    /**
     * The strike as shown; "" when the contract has none.
     */
    public String getStrikeText() {
        // Compares exactly with the sentinel, so any other value, including 0.0, is formatted.
        return this.strike == Double.MAX_VALUE ? "" : AdjustmentSettings.formatNumber(this.strike);
    }
    
    public char getRight() {
        return this.right;
    }
    
    public float getMultiplier() {
        return this.multiplier;
    }
    
    public String getListingExchange() {
        return this.listingExchange;
    }
    
    public String getPrimaryExchange() {
        return this.primaryExchange;
    }
    
    public String getCompanyName() {
        return this.companyName;
    }
    
    public String getUnderlying() {
        return this.underlying;
    }
    
    public boolean isCashQuantity() {
        return this.cashQuantity;
    }
    
    /**
     * The key is not checked against the template: a second call with the same key and a different
     * template returns the first snapshot unchanged.
     */
    public static ContractInfo getOrCreate(final Integer key, final Contract template) {
        ContractInfo ic;
        // Special instrument types never touch the cache; each call builds and returns a new
        // snapshot that is not stored.
        if (Execution.flag || InstrumentType.isSpecial(template.getInstrumentType())) {
            ic = new ContractInfo(template);
        }
        else {
            // This first lookup runs without an explicit lock so that a cache hit stays cheap; the
            // synchronized wrapper still guards this single get.
            ic = (ContractInfo) cache.get(key);
            if (Execution.flag || ic == null) {
                // Locking the map itself, which is the wrapper's own mutex, and looking up again
                // means two threads that miss at the same time store only one instance; the second
                // thread returns the first one's entry.
                synchronized (cache) {
                    ic = (ContractInfo) cache.get(key);
                    if (Execution.flag || ic == null) {
                        ic = new ContractInfo(template);
                        cache.put(key, ic);
                    }
                }
            }
        }
        return ic;
    }
    
    private ContractInfo(final Contract template) {
        super();
        this.symbol = AdjustmentSettings.toSafeString(template.getSymbol());
        this.exchange = AdjustmentSettings.toSafeString(template.getExchange());
        this.currency = AdjustmentSettings.toSafeString(template.getCurrency());
        this.ratio = template.getRatio();
        this.category = AdjustmentSettings.toSafeString(template.getCategory());
        this.priceType = template.getInstrumentType();
        String s;
        // A description is kept only for types that use a label or are OTHER, and only when
        // AdjustmentSettings.isNonEmpty accepts it; otherwise the empty string is stored.
        if (this.priceType.usesLabel() || this.priceType == InstrumentType.OTHER) {
            s = template.getDescription();
            if (AdjustmentSettings.isNonEmpty(s)) {
                s = AdjustmentSettings.toSafeString(template.getDescription());
            }
            else {
                s = "";
            }
        }
        else {
            s = "";
        }
        this.description = s;
        this.kind = template.getKind();
        // Tick size follows the same type test: it is taken from the instrument type's tickSize
        // for this template and turned into text. All other types store the empty string.
        if (template.getInstrumentType().usesLabel() || template.getInstrumentType() == InstrumentType.OTHER) {
            s = AdjustmentSettings.toSafeString(AdjustmentSettings.toText(template.getInstrumentType().tickSize(template)));
        }
        else {
            s = "";
        }
        this.tickSize = s;
        this.precision = template.getPrecision();
        this.region = AdjustmentSettings.toSafeString(template.getRegion());
        this.sector = AdjustmentSettings.toSafeString(template.getSector());
        this.active = template.isActive();
        this.isin = AdjustmentSettings.toSafeString(template.getIsin());
        this.note = AdjustmentSettings.toSafeString(template.getNote());
        this.extra = AdjustmentSettings.toSafeString(template.getExtra());
        this.conId = template.getConId();
        this.localSymbol = AdjustmentSettings.toSafeString(template.getLocalSymbol());
        this.tradingClass = AdjustmentSettings.toSafeString(template.getTradingClass());
        this.expiry = AdjustmentSettings.toSafeString(template.getExpiry());
        // Stored as given; getStrikeText treats Double.MAX_VALUE as no strike.
        this.strike = template.getStrike();
        this.right = template.getRight();
        this.multiplier = parseMultiplier(template.getMultiplier());
        this.listingExchange = AdjustmentSettings.toSafeString(template.getListingExchange());
        this.primaryExchange = AdjustmentSettings.toSafeString(template.getPrimaryExchange());
        this.companyName = AdjustmentSettings.toSafeString(template.getDisplayName());
        this.underlying = AdjustmentSettings.toSafeString(template.getUnderlying());
        this.cashQuantity = template.isCashQuantity();
    }
    
    /**
     * A contract without a readable multiplier counts one unit per share.
     */
    private static float parseMultiplier(final String text) {
        if (text == null || text.trim().length() == 0) {
            return 1.0f;
        }
        try {
            // The text is trimmed before parsing, so " 100 " yields 100.0, while "abc" reaches the
            // catch and yields 1.0.
            return Float.parseFloat(text.trim());
        }
        catch (NumberFormatException e) {
            return 1.0f;
        }
    }
    
    static {
        // Runs when the class is initialized, before any getOrCreate call can read cache.
        cache = Collections.synchronizedMap(new WeakHashMap());
    }
}
