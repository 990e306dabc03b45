/*
 * Value key for an instrument made of symbol, exchange, clearing exchange, security type,
 * currency, expiry, strike and right code. equals compares all eight fields, using null-aware
 * helpers for strings and objects and == for strike and right.
 */
package trader.order.entry;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * Key description for an instrument
 *
 */
class InstrumentKey {

    final String symbol;
    final String exchange;
    final String clearingExchange;
    final InstrumentType securityType;
    final String currency;
    final String expiry;
    final float strike;
    final char rightCode;

    InstrumentKey(String symbol, String exchange, String clearingExchange, InstrumentType securityType, String currency, String expiry, float strike, char rightCode) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.clearingExchange = clearingExchange;
        this.securityType = securityType;
        this.currency = currency;
        this.expiry = expiry;
        this.strike = strike;
        this.rightCode = rightCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj==null) return false;
        InstrumentKey other = (InstrumentKey)obj;
        return AdjustmentSettings.stringsEqual(symbol, other.symbol) && AdjustmentSettings.stringsEqual(exchange, other.exchange) && AdjustmentSettings.stringsEqual(clearingExchange, other.clearingExchange) &&
               AdjustmentSettings.objectsEqual(securityType, other.securityType) && AdjustmentSettings.stringsEqual(currency, other.currency) && AdjustmentSettings.stringsEqual(expiry, other.expiry) &&
               strike==other.strike && rightCode==other.rightCode;
    }

    /**
     * Keys that are equal share strike and right, so their hashes match. For example, strike 50.0f
     * with right 'C' hashes to 31 times floatToIntBits(50.0f), plus the char value of 'C'.
     */
    @Override
    public int hashCode() {
        // Only fields compared with == are hashed; 0.0f and -0.0f compare equal, so they hash alike.
        return 31 * Float.floatToIntBits(strike == 0f ? 0f : strike) + rightCode;
    }

    @Override
    public String toString() {
        // Prints seven fields in the order given by the label; rightCode is not included.
        return "(Sym,Exh,CExc,St,Cur,Exp,Str)=" + symbol + " " + exchange + " " + clearingExchange + " " + securityType + " " + currency + " " + expiry + " " + strike;
    }
}
