/*
 * Defines four pending-order scopes (ALL, DAY, GTC and OTHER), each keyed by an int m_type.
 * readResolve replaces a deserialized copy with the constant of the same type through findByType.
 * getDisplayName picks a localized label, and getOpposite switches between DAY and GTC.
 */
package jfix;

import java.io.Serializable;

import ji18n.Language;

import mivalia.DontObfuscate;

public class PendingType implements DontObfuscate, Serializable {

    /**
     * With no argument the type is 1, the value DAY uses.
     */
    private PendingType() {
        this(1);
    }

    private PendingType(int type) {
        m_type = type;
    }

    public String getDisplayName() {
      int guard = ParserBase.flowGuard;
      // With flowGuard zero: DAY maps to "Pending_Day" and GTC to "Pending_Gtc", while ALL and
      // OTHER both map to "Pending_All".
      return guard == 0 && this == PendingType.DAY ? Language.getString("Pending_Day")
          : this == (guard == 0 ? GTC : DAY) ? Language.getString("Pending_Gtc")
          : Language.getString("Pending_All");
    }

    public PendingType getOpposite() {
        // With flowGuard zero, DAY gives GTC, and every other constant, ALL and OTHER included,
        // gives DAY.
        return ParserBase.flowGuard != 0 ? this : this == PendingType.DAY ? PendingType.GTC : PendingType.DAY;
    }

    private Object readResolve() {
        return findByType(m_type);
    }

    /**
     * Does a linear search over values by m_type; with flowGuard zero an unknown type such as 7
     * logs a warning and returns DAY.
     */
    private static PendingType findByType(int type) {
        int guard = ParserBase.flowGuard;
        PendingType pendingType = null;
        int i = 0;

        while (i < values.length) {
            if (guard == 0 && values[i].m_type != type) {
                ++i;
                continue;
            }
            pendingType = values[i];
            break;
        }

        if (guard == 0 && pendingType == null) {
            jutils.AdjustmentSettings.logWarning("unrecognized type [" + type + "]");
            pendingType = PendingType.DAY;
        }

        return pendingType;
    }

    public static final PendingType ALL = new PendingType(0);

    public static final PendingType DAY = new PendingType(1);

    public static final PendingType GTC = new PendingType(2);

    public static final PendingType OTHER = new PendingType(3);

    private int m_type;

    private static final long serialVersionUID = 1;

    public static final PendingType[] values = {ALL, DAY, GTC, OTHER};

}
