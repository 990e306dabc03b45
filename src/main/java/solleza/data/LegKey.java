/*
 * Holds one leg's contract id, exchange and instrument type, all fixed at construction; equality
 * and hashing use only the id and exchange, so legs can key maps and sets.
 */
package solleza.data;

import jfix.InstrumentType;

/**
 * One leg of a combo chart: the leg's contract id, exchange and instrument type.
 */
public class LegKey {
    private final int conid;
    private final String exchange;
    private final InstrumentType instrumentType;

    public LegKey(int conid, String exchange, InstrumentType instrumentType) {
        this.conid = conid;
        this.exchange = exchange;
        this.instrumentType = instrumentType;
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    public InstrumentType getInstrumentType() {
        return instrumentType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LegKey)) {
            return false;
        }
        LegKey other = (LegKey) o;
        // Instrument type is left out, so two legs that differ only in it are equal; a null
        // exchange equals only a null exchange.
        return conid == other.conid && (exchange == null ? other.exchange == null : exchange.equals(other.exchange));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike; conid 5 with a null
        // exchange hashes to 155.
        return conid * 31 + (exchange == null ? 0 : exchange.hashCode());
    }

    @Override
    public String toString() {
        return conid + "@" + exchange;
    }
}
