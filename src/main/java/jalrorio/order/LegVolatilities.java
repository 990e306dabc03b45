package jalrorio.order;

import jclient.Formats;
import jclient.Instrument2;

import jalrorio.OrderOptions;

import jfix.OrderFields;
import jfix.VolType;

import ji18n.Language;

import syvivio.OrderTypes;

import jutils.AdjustmentSettings;
import jutils.ArString;
import jutils.ListenerList;

import optionmodel.OptionModelRegistry;

/**
 * Holds per-leg implied volatility values for a combo order. Volatility entries are stored as
 * fractions (for example, 0.25 for 25%). Entries may be marked as unset using
 * {@link Double#MAX_VALUE}. Provides helpers to validate, format, and update values, and
 * notifies listeners when volatility input changes.
 */
public class LegVolatilities {

    /** Empty singleton for combos without per-leg volatility inputs. */
    public static final LegVolatilities EMPTY = new LegVolatilities(new double[0]);
    /** Volatility values indexed by leg number. */
    private final double[] volatilities;
    /** Listeners to notify when leg volatilities change. */
    private ListenerList listeners;

    /**
     * Returns the number of legs tracked by this volatility collection.
     *
     * @return leg count
     */
    public int size() {
        return volatilities.length;
    }

    /**
     * Creates a new collection sized to the provided instrument's legs.
     *
     * @param contract combo instrument describing the legs
     */
    public LegVolatilities(Instrument2 contract) {
        // Only a combo that OrderTypes treats as legged gets one slot per leg. Any other contract
        // yields an empty array, so every loop below does nothing, allSet returns true and anySet
        // returns false.
        volatilities =
                new double[(contract.isCombo() && OrderTypes.isLegged(contract))
                        ? contract.getLegs().size()
                        : 0];
        // Slots start as Double.MAX_VALUE, the unset marker. Java's default of 0.0 would read as a
        // volatility set to zero.
        for (int i = 0; i < volatilities.length; i++) {
            volatilities[i] = Double.MAX_VALUE;
        }
    }

    /**
     * Creates a collection from parsed string values.
     *
     * @param array string array containing leg volatility values
     */
    public LegVolatilities(ArString array) {
        volatilities = new double[array.size()];
        for (int i = 0; i < volatilities.length; i++) {
            // Each entry must parse as a double; a non-numeric entry makes this constructor throw
            // NumberFormatException.
            volatilities[i] = Double.parseDouble(array.get(i));
        }
    }

    /**
     * Wraps an existing array of volatility values.
     *
     * @param array volatility values
     */
    private LegVolatilities(double[] array) {
        // The array is kept as given and not copied here, so writes through any other reference to
        // it show up in this instance.
        volatilities = array;
    }

    /**
     * Creates a copy of this collection with its own backing array.
     *
     * @return duplicate leg volatilities
     */
    public LegVolatilities copy() {
        return copyOf(this);
    }

    /**
     * Creates a copy of the provided volatilities.
     *
     * @param volatilities volatilities to copy
     * @return duplicate leg volatilities
     */
    public static LegVolatilities copyOf(LegVolatilities volatilities) {
        // A null source gives null, not an empty collection.
        if (volatilities == null) {
            return null;
        }
        return new LegVolatilities(
                AdjustmentSettings.copyArray(
                        volatilities.volatilities));
    }

    /**
     * Reuses the existing volatility collection when the leg count matches, otherwise creates a new
     * instance.
     *
     * @param volatilities existing collection
     * @param contract combo instrument describing expected legs
     * @return reused or newly created volatility collection
     */
    public static LegVolatilities reuseOrCreate(
            LegVolatilities volatilities,
            Instrument2 contract) {
        // An existing collection is replaced only for a legged combo whose leg count differs, so
        // values already entered survive when the count matches. For any other contract the given
        // collection is returned whatever its size.
        if (volatilities != null) {
            if ((contract.isCombo())
                    && (OrderTypes.isLegged(contract))
                    && (volatilities.volatilities.length != contract.getLegs().size())) {
                return new LegVolatilities(contract);
            }
            return volatilities;
        }
        return new LegVolatilities(contract);
    }

    /**
     * Returns the volatility for a leg, returning the provided default when not set.
     *
     * @param leg leg index
     * @param defaultVolatility value to return when unset
     * @return volatility fraction or default
     */
    public double getVolatility(int leg, double defaultVolatility) {
        // A leg outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
        double vol = volatilities[leg];
        if (vol != Double.MAX_VALUE) {
            return vol;
        }
        return defaultVolatility;
    }

    /**
     * Returns the volatility for a leg as a percentage value.
     *
     * @param leg leg index
     * @param defaultVolatility default volatility to return when unset
     * @return volatility percent, {@link Double#MAX_VALUE} when unset
     */
    public double getVolatilityPercent(int leg, double defaultVolatility) {
        // MAX_VALUE comes back only when the leg is unset and the default is also MAX_VALUE. It is
        // passed through unscaled because multiplying it by 100 would overflow to infinity.
        // Example: 0.25 becomes 25.0.
        double vol = getVolatility(leg, defaultVolatility);
        if (vol == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return vol * 100.0;
    }

    /**
     * Returns true when all legs have valid volatilities.
     *
     * @return true when fully set
     */
    public boolean allSet() {
        for (int i = 0; i < volatilities.length; i++) {
            // A zero-leg collection such as EMPTY counts as fully set.
            if (volatilities[i] == Double.MAX_VALUE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the volatility for a single leg without notifying listeners.
     *
     * @param leg leg index
     * @param volatility volatility fraction
     */
    public void setVolatility(int leg, double volatility) {
        // -1 is not positive, so fireChange skips the listeners.
        setVolatilityAndNotify(leg, volatility, -1L);
    }

    /**
     * Sets the volatility for a leg and notifies listeners when a timestamp is provided.
     *
     * @param leg leg index
     * @param volatility volatility fraction
     * @param timestamp timestamp from the source update, or a non-positive value to skip notification
     */
    public void setVolatilityAndNotify(int leg, double volatility, long timestamp) {
        volatilities[leg] = volatility;
        fireChange(timestamp);
    }

    /**
     * Copies volatilities from another collection, optionally notifying listeners.
     *
     * @param volatilities source collection, or null to clear
     * @param timestamp timestamp from the source update, or a non-positive value to skip notification
     */
    public void copyFrom(LegVolatilities volatilities, long timestamp) {
        // A null source marks every leg unset and still notifies when the timestamp is positive.
        if (volatilities == null) {
            clear();
            fireChange(timestamp);
        } else if (volatilities.volatilities.length == this.volatilities.length) {
            // Values are copied into this instance's own final array, so other holders of this
            // object see the new values.
            for (int i = 0; i < this.volatilities.length; i++) {
                this.volatilities[i] = volatilities.volatilities[i];
            }
            fireChange(timestamp);
        } else {
            // On a size mismatch nothing changes and no listener is notified; the mismatch is only
            // logged.
            AdjustmentSettings.logError(
                    "Unable to update leg volatility - size mismatch: expected="
                            + this.volatilities.length
                            + " received="
                            + volatilities.volatilities.length);
        }
    }

    /**
     * Clears all volatilities, marking them as unset.
     */
    public void clear() {
        // Does not notify; callers such as copyFrom fire the change themselves.
        for (int i = 0; i < volatilities.length; i++) {
            volatilities[i] = Double.MAX_VALUE;
        }
    }

    /**
     * Returns true when at least one leg volatility is set.
     *
     * @return true if any leg has a value
     */
    public boolean anySet() {
        for (int i = 0; i < volatilities.length; i++) {
            if (volatilities[i] != Double.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills unset volatilities with the provided value.
     *
     * @param volatility value to apply to unset legs
     */
    public void fillUnset(double volatility) {
        // Does not notify listeners.
        for (int i = 0; i < volatilities.length; i++) {
            if (volatilities[i] == Double.MAX_VALUE) {
                volatilities[i] = volatility;
            }
        }
    }

    /**
     * Builds an HTML table string of leg volatilities for tooltip display.
     *
     * @param separator separator used in leg labels
     * @param ratioWidth display width for ratios
     * @param defaultVolatility default volatility to display when unset
     * @param volType volatility display type
     * @param options order options for leg labels
     * @return HTML string containing a leg volatility table
     */
    public String toHtmlTable(
            char separator,
            int ratioWidth,
            double defaultVolatility,
            VolType volType,
            OrderOptions options) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html><table>");
        buffer.append("<tr>");
        buffer.append("<th>");
        buffer.append(Language.get("Combo_Leg"));
        buffer.append("</th>");
        buffer.append("<th>");
        buffer.append(Language.get("Volatility"));
        buffer.append("</th>");
        buffer.append("</tr>");
        for (int i = 0; i < volatilities.length; i++) {
            // An unset leg shows defaultVolatility. If that default is MAX_VALUE, it goes to the
            // formatter unchanged.
            double value =
                    getVolatility(
                            i,
                            defaultVolatility);
            String volatilityText =
                    Formats.formatValue(
                            value,
                            volType);
            buffer.append("<tr>");
            buffer.append("<td>");
            buffer.append(options.getLeg(i).toLabel(separator, ratioWidth));
            buffer.append("</td>");
            buffer.append("<td align=right><b>");
            buffer.append(volatilityText);
            buffer.append("</b></td>");
            buffer.append("</tr>");
        }
        buffer.append("</table></html>");
        return buffer.toString();
    }

    /**
     * Describes the combo order's leg volatilities as an HTML tooltip: a heading with the order's
     * side, quantity and underlying price, then one row per leg.
     *
     * @param side order side
     * @param quantity order quantity
     * @param defaultVolatility the order's own volatility, shown for legs without a value
     * @param volType volatility display type
     * @param underlyingPrice underlying price, shown when valid
     * @return HTML string describing the leg volatilities
     */
    public String describe(
            char side,
            int quantity,
            double defaultVolatility,
            VolType volType,
            double underlyingPrice) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html><b>");
        buffer.append(OrderFields.sideText(side));
        buffer.append(' ');
        buffer.append(quantity);
        buffer.append("</b>");
        if (AdjustmentSettings.isValid(underlyingPrice)) {
            buffer.append(" (");
            buffer.append(Language.get("Underlying"));
            buffer.append(' ');
            buffer.append(underlyingPrice);
            buffer.append(')');
        }
        buffer.append("<table>");
        buffer.append("<tr><th>");
        buffer.append(Language.get("Combo_Leg"));
        buffer.append("</th><th>");
        buffer.append(Language.get("Volatility"));
        buffer.append("</th></tr>");
        for (int i = 0; i < volatilities.length; i++) {
            buffer.append("<tr><td>");
            buffer.append(i + 1);
            buffer.append("</td><td align=right><b>");
            buffer.append(Formats.formatValue(getVolatility(i, defaultVolatility), volType));
            buffer.append("</b></td></tr>");
        }
        buffer.append("</table></html>");
        return buffer.toString();
    }

    /**
     * Notifies listeners when leg volatility values change.
     *
     * @param timestamp timestamp from the source update; listeners are only notified when positive
     */
    private void fireChange(long timestamp) {
        // Zero and negative timestamps are silent. The list stays null until the first
        // addListener.
        if (timestamp > 0L) {
            if (listeners != null) {
                listeners.fire(new Long(timestamp));
            }
        }
    }

    /**
     * Converts volatilities between annual and daily forms.
     *
     * @param fromVolType source volatility type
     * @param toVolType destination volatility type
     * @param timestamp timestamp from the source update
     */
    public void convertVolType(VolType fromVolType, VolType toVolType, long timestamp) {
        // Returns before fireChange, so an equal pair notifies no one even with a positive
        // timestamp.
        if (fromVolType == toVolType) {
            return; // nothing to do
        }
        if (anySet()) {
            for (int i = 0; i < size(); i++) {
                // A MAX_VALUE default keeps unset legs distinguishable. Legs that fail
                // AdjustmentSettings.isValid are left as they are.
                double vol = getVolatility(i, Double.MAX_VALUE);
                if (AdjustmentSettings.isValid(vol)) {
                    // Any conversion to or from NONE leaves the values unchanged, but fireChange
                    // below still runs.
                    if (toVolType == VolType.NONE) {
                        continue; // no conversion to None
                    }
                    if (fromVolType == VolType.NONE) {
                        continue; // no conversion from None
                    }
                    double convertedVol;
                    // A DAILY source is multiplied by VOL_FACTOR; every other source is divided by
                    // it.
                    if (fromVolType == VolType.DAILY) {
                        convertedVol = vol * OptionModelRegistry.VOL_FACTOR;
                    } else {
                        convertedVol = vol / OptionModelRegistry.VOL_FACTOR;
                    }
                    // setVolatility does not notify, so listeners get a single event for the whole
                    // conversion.
                    setVolatility(i, convertedVol);
                }
            }
        }

        // Fires whenever the two types differ, even when no leg was set or changed.
        fireChange(timestamp);
    }

    /**
     * Adds a listener for leg volatility changes.
     *
     * @param listener listener to add
     */
    public void addListener(VolatilityListener listener) {
        // The list is created on the first registration.
        if (listeners == null) {
            listeners = new ListenerList();
        }
        listeners.add(listener);
    }

    /**
     * Removes a volatility change listener.
     *
     * @param listener listener to remove
     */
    public void removeListener(VolatilityListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /** Whether the combination carries a volatility per leg. */
    public boolean isPerLeg() {
        return size() > 0;
    }

    /** Whether every leg has a volatility of its own, so the order's single value is not needed. */
    public boolean hasOwnValues() {
        return isPerLeg() && allSet();
    }

    /** Tells the listeners to take the current values again. */
    public void refresh() {
        fireChange(System.currentTimeMillis());
    }
}
