/*
 * Copies the extra fields of one execution report out of a FieldDecoder in the constructor and
 * keeps them in final fields behind plain getters. Absent values become fixed defaults on the way
 * in: Long.MAX_VALUE for the expiry, 0.0 for the two doubles, -1 for the text code and null for a
 * blank trailing key.
 */
package talrenex;

import jfix.FieldDecoder;
import jfix.FixCrossType;
import jfix.TrailingKey;

/**
 * The order details that an execution report carries beside its fill: cross and leg references,
 * expiry, commission and the SLB fields. Read from the report's fields once, at construction.
 */
public class ExecDetails
{
    /**
     * Numbers of the report fields the constructor reads, package-visible so other classes of the
     * package can address the same fields.
     */
    static final int EXPIRE_TIME = 126;
    static final int COMMISSION = 12;
    static final int CROSS_TYPE = 549;
    static final int LEG_CROSS_TYPE = 6586;
    static final int COMBINED_REF = 6587;
    static final int LEG_REF = 654;
    static final int LEGGED = 6588;
    static final int VALUE = 6589;
    static final int RATIO = 6590;
    static final int TIME_RAW = 6591;
    static final int SLB_REFERENCE = 6592;
    static final int TEXT_CODE = 6593;
    static final int TRAILING_KEY = 6594;

    private final long expiryTime;
    private final FixCrossType crossType;
    private final FixCrossType legCrossType;
    private final String combinedRef;
    private final String legRef;
    private final boolean legged;
    private final double value;
    private final int ratio;
    private final double commission;
    private final String timeRaw;
    private final String slbReference;
    private final int textCode;
    private final TrailingKey trailingKey;

    public ExecDetails(FieldDecoder fields) {
        // An absent or unreadable expire time means the order does not expire.
        long expiry = Long.MAX_VALUE;
        String text = fields.get(EXPIRE_TIME);
        if (text != null) {
            try {
                // Surrounding spaces are trimmed first, so " 120 " gives 120; text such as "12a"
                // lands in the catch and the expiry stays Long.MAX_VALUE.
                expiry = Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                expiry = Long.MAX_VALUE;
            }
        }
        this.expiryTime = expiry;
        // The cross type and the leg cross type are both looked up from their field's raw text,
        // which is null when the field is missing.
        this.crossType = FixCrossType.fromCode(fields.get(CROSS_TYPE));
        this.legCrossType = FixCrossType.fromCode(fields.get(LEG_CROSS_TYPE));
        this.combinedRef = fields.get(COMBINED_REF);
        this.legRef = fields.get(LEG_REF);
        this.legged = fields.getBoolean(LEGGED);
        double v = fields.getDouble(VALUE);
        // The code takes Double.MAX_VALUE from getDouble as no value and stores 0.0 in its place;
        // the commission below is handled the same way.
        this.value = v == Double.MAX_VALUE ? 0.0 : v;
        // Unlike the text code, the ratio is stored exactly as getInt returns it, with no presence
        // check.
        this.ratio = fields.getInt(RATIO);
        double c = fields.getDouble(COMMISSION);
        this.commission = c == Double.MAX_VALUE ? 0.0 : c;
        this.timeRaw = fields.get(TIME_RAW);
        this.slbReference = fields.get(SLB_REFERENCE);
        // -1 when absent: ExecTextCodes gives "" for it.
        this.textCode = fields.has(TEXT_CODE) ? fields.getInt(TEXT_CODE) : -1;
        String key = fields.get(TRAILING_KEY);
        // Null or whitespace-only text leaves the key null, so "   " gives no TrailingKey and
        // callers of getTrailingKey must handle null.
        this.trailingKey = key == null || key.trim().length() == 0 ? null : new TrailingKey(key);
    }

    public long getExpiryTime() {
        return this.expiryTime;
    }

    public FixCrossType getCrossType() {
        return this.crossType;
    }

    public FixCrossType getLegCrossType() {
        return this.legCrossType;
    }

    public String getCombinedRef() {
        return this.combinedRef;
    }

    public String getLegRef() {
        return this.legRef;
    }

    public boolean isLegged() {
        return this.legged;
    }

    public double getValue() {
        return this.value;
    }

    public int getRatio() {
        return this.ratio;
    }

    public double getCommission() {
        return this.commission;
    }

    public String getTimeRaw() {
        return this.timeRaw;
    }

    public String getSlbReference() {
        return this.slbReference;
    }

    public int getTextCode() {
        return this.textCode;
    }

    public TrailingKey getTrailingKey() {
        return this.trailingKey;
    }
}
