/*
 * Converts amounts by the rate of the currency position for a given ISO code. convert returns the
 * value unchanged when the flag is set, when the value or code is invalid or empty, or when
 * disconnected, and it returns Double.MAX_VALUE when no usable rate exists. isConvertible reports
 * whether a usable rate exists.
 */
package jalrotor;

import jclient.AppContext;

import jutils.Utils;

class CurrencyConverter implements ValueConverter {
    public double convert(double value, String isoCurrencyCode) {
        if (AccountColumn.flagged || Utils.isInvalid(value) || Utils.isEmpty(isoCurrencyCode)) {
            return value;
        } else if (AppContext.getInstance().isConnected()) {
            CurrencyPosition position = AppContext.getInstance().getCurrencyPositions().find(isoCurrencyCode);
            if (position == null) {
                // Double.MAX_VALUE marks a currency with no position or no valid rate, as distinct
                // from an unconverted value.
                return Double.MAX_VALUE;
            } else if (Utils.isInvalid(position.getRate())) {
                return Double.MAX_VALUE;
            } else {
                // For example, 100 at a rate of 1.25 gives 125.
                return value * position.getRate();
            }
        } else
            return value;
    }

    public boolean isConvertible(String isoCurrencyCode) {
        if (AccountColumn.flagged) {
            return Utils.isEmpty(isoCurrencyCode);
        }
        // With the flag off, a conversion is possible only if the code is non-empty, the context
        // is connected, a position exists and its rate is valid.
        if ((Utils.isEmpty(isoCurrencyCode)) || !AppContext.getInstance().isConnected()) {
            return false;
        } else {
            CurrencyPosition position = AppContext.getInstance().getCurrencyPositions().find(isoCurrencyCode);
            if (position == null) {
                return false;
            } else
                return !Utils.isInvalid(position.getRate());
        }
    }
}
