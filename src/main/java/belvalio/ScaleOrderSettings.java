package belvalio;

import java.util.HashMap;
import java.util.Map;

import jclient.PriceType;

import mivalia.DontObfuscate;

/**
 * The scale order values of an order default, by the class of the order attribute that each
 * sets (ScaleStartingPriceType, ScaleStartingPriceOffset, ...). An empty map attaches no scale
 * order.
 */
public class ScaleOrderSettings extends HashMap implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    public void setValue(Class attribute, int value) {
        put(attribute, Integer.valueOf(value));
    }

    public void setValue(Class attribute, double value) {
        put(attribute, Double.valueOf(value));
    }

    /** @return the price type stored under its code for the attribute, NONE when there is none */
    public PriceType getPriceType(Class attribute) {
        Object value = get(attribute);
        return value instanceof Number ? PriceType.valueOf(((Number) value).intValue()) : PriceType.NONE;
    }

    /** @return the value of the attribute, Double.MAX_VALUE when there is none */
    public double getDouble(Class attribute) {
        Object value = get(attribute);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    /** @return a copy of the values, by attribute class */
    public Map asMap() {
        return new HashMap(this);
    }
}
