package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN trading server (not the real one): one instrument of the reference data, its fields as
 * the reference file gives them (name=value) and as the loader computed them (expiry, strike,
 * right of a derivative).
 */
public class Instrument {
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    Instrument(Map<String, String> fields) {
        this.fields.putAll(fields);
    }

    public String get(String name) {
        return fields.get(name);
    }

    public String get(String name, String otherwise) {
        String value = fields.get(name);
        return value == null ? otherwise : value;
    }

    public double getDouble(String name, double otherwise) {
        String value = fields.get(name);
        return value == null ? otherwise : Double.parseDouble(value);
    }

    void set(String name, String value) {
        fields.put(name, value);
    }

    public int getConid() {
        return Integer.parseInt(fields.get("conid"));
    }

    public String getSymbol() {
        return fields.get("symbol");
    }

    public String getSecType() {
        return fields.get("secType");
    }

    public String getExchange() {
        return get("exchange", "SMART");
    }

    public String getCurrency() {
        return get("currency", "USD");
    }

    /** yyyyMMdd for a derivative, otherwise null. */
    public String getExpiry() {
        return fields.get("expiry");
    }

    public double getStrike() {
        return getDouble("strike", 0);
    }

    /** C or P for an option, otherwise null. */
    public String getRight() {
        return fields.get("right");
    }

    public double getMultiplier() {
        return getDouble("multiplier", 1);
    }

    public double getTick() {
        return getDouble("tick", 0.01);
    }

    /** The description, with the underscores of the reference file as spaces. */
    public String getName() {
        return get("name", getSymbol()).replace('_', ' ');
    }

    /** The conid of the underlying of a derivative, or 0. */
    public int getUnderlying() {
        return (int) getDouble("underlying", 0);
    }

    /** The fields as the reference file names them. */
    public Map<String, String> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return getSymbol() + " " + getSecType() + (getExpiry() == null ? "" : " " + getExpiry())
                + (getRight() == null ? "" : " " + getStrike() + getRight());
    }
}
