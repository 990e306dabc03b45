/*
 * Value key for one announced service, meant for maps and sets. equals compares all four fields,
 * and any two null fields count as equal. hashCode mixes only the name, exchange and type, so it
 * stays consistent with equals.
 */
package jconnection.service;

import jfix.InstrumentType;

/**
 * Identifies a service the server announced: its name, the instrument type and exchange it
 * covers ("*" for any exchange) and the kind of service. Equal keys name the same service.
 */
public class ServiceKey {
    private final String name;
    private final InstrumentType instrumentType;
    private final String exchange;
    private final ServiceType type;

    public ServiceKey(String name, InstrumentType instrumentType, String exchange, ServiceType type) {
        this.name = name;
        this.instrumentType = instrumentType;
        this.exchange = exchange;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public InstrumentType getInstrumentType() {
        return instrumentType;
    }

    public String getExchange() {
        return exchange;
    }

    public ServiceType getType() {
        return type;
    }

    /**
     * Null-safe equality: two nulls match, and a null never matches a non-null value.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ServiceKey))
            return false;
        ServiceKey other = (ServiceKey) obj;
        return same(name, other.name) && same(instrumentType, other.instrumentType)
                && same(exchange, other.exchange) && type == other.type;
    }

    /**
     * instrumentType is left out, so keys that differ only there share a hash but stay unequal.
     * With name hash n, exchange hash e and type hash t the result is (n*31+e)*31+t, and a null
     * field adds 0.
     */
    public int hashCode() {
        int h = name == null ? 0 : name.hashCode();
        h = h * 31 + (exchange == null ? 0 : exchange.hashCode());
        return h * 31 + (type == null ? 0 : type.hashCode());
    }

    public String toString() {
        return name + "/" + instrumentType + "/" + exchange + "/" + type;
    }
}
