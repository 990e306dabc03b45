package elrelin;

import jfix.InstrumentType;

/**
 * One contract of a security definition, as it is turned into an instrument.
 */
public interface SecDefinition {

    int getConid();

    String getSymbol();

    String getExchange();

    InstrumentType getSecType();

    /**
     * The trader the contract was defined for, as the definition named it; null when it named
     * none.
     */
    String getTrader();
}
