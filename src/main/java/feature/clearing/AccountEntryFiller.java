/*
 * Builds the clearing entries for the default instrument type. The constructor gives the
 * ClearingRules base a list that a listener on the account manager fills later. addEntries appends
 * per-account ClearingBase entries for a given instrument type. The rules for which entries are
 * added differ between mode 0 and other modes.
 */
package feature.clearing;

import java.util.StringTokenizer;

import jclient.AppContext;

import jfix.InstrumentType;

import jutils.ToolbarSettings;

final class AccountEntryFiller extends ClearingRules
{
    protected AccountEntryFiller()
    {
        super(buildEntries(), InstrumentType.DEFAULT);
    }

    /**
     * The list is returned at once, still empty. In mode 0 with no account manager, no listener is
     * registered at all.
     */
    private static EntryList buildEntries()
    {
        EntryList all = new EntryList();

        AppContext eng = ClearingContext.getAppContext();

        if (mode == 0) { if (eng.getAccountManager() == null) return all; eng = ClearingContext.getAppContext(); }

        eng.getAccountManager().addListener(new EntryListener(all));

        return all;
    }

    private static void addAccountEntries(EntryList result, String instrumentType)
    {
        int k = mode;
        // walkUp ends true only when an account manager exists and, in mode 0, also reports ready;
        // r keeps that result.
        boolean walkUp = ClearingContext.getAppContext().getAccountManager() != null;

        if (k == 0 && walkUp) walkUp = ClearingContext.getAppContext().getAccountManager().isReady();

        boolean r = walkUp;

        // Gateway types have a 'G' at index 1 or 2 once upper-cased, for example "IGX".
        boolean gateway = ClearingUtils.hasGatewayMarker(instrumentType);

        // StringTokenizer never yields empty tokens, so ",a,,b" gives only a and b.
        StringTokenizer st = new StringTokenizer(ClearingContext.getAppContext().getAccountCodes(), ",");

        boolean sa = ClearingContext.getAppContext().isMultiAccount();

        // In mode 0 a gateway type first gets an "Away" entry. A multi-account session then adds
        // one entry with the flag set: always for non-gateway types, and for gateway types only
        // when the manager is ready. Per-account entries follow only for gateway types with a
        // ready manager, one per non-empty code.
        if (k == 0)
        {
            if (gateway) result.add(new ClearingBase(
                    instrumentType, "", "Away", false, false, ""));

            if (sa && !gateway)
            {
                result.add(new ClearingBase(instrumentType, "", "", true, false, ""));
            }

            if (sa && gateway && r)
            {
                result.add(new ClearingBase(
                        instrumentType, "", "", true, false, ""));
            }

            if (!r || !gateway) return;

            while (st.hasMoreTokens())
            {
                String user = st.nextToken();

                if (ToolbarSettings.isNotEmpty(user))
                    result.add(new ClearingBase(
                            instrumentType, user, user, false, false, ""));
            }
            return;
        }

        // Outside mode 0 only the first code is used, and only for gateway types; nextToken throws
        // NoSuchElementException when the codes hold no token.
        if (gateway)
        {
            String user = st.nextToken();

            if (ToolbarSettings.isNotEmpty(user))
                result.add(new ClearingBase(
                        instrumentType, user, user, false, false, ""));
        }
    }

    static void addEntries(EntryList result, String instrumentType)
    {
        addAccountEntries(result, instrumentType);
    }
}
