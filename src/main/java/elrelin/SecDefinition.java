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
}
