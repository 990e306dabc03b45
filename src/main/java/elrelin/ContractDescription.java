package elrelin;

import jfix.InstrumentType;

/**
 * The describing fields of a contract of a security definition, used to complete an execution
 * report.
 */
public interface ContractDescription extends ContractDetails {

    String getSymbol();

    InstrumentType getSecType();

    String getExchange();

    String getCurrency();

    String getLocalSymbol();

    String getExpiry();

    float getStrike();

    char getRight();

    String getMultiplier();

    String getDescription();
}
