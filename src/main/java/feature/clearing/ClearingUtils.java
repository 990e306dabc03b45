/*
 * Static helpers that fill in an order's account, allocation and clearing attributes from the
 * order creator, the session's AppContext and the clearing rules, plus string tests on account
 * tags. applyClearing is the main path. It picks the account or allocation, then the clearing
 * attribute through setClearingFor and a fallback, then the clearing firm. applyDefaultClearing
 * and buildAllocation are side helpers. Most methods read ClearingRules.mode and take a different
 * branch when it is 0.
 */
package feature.clearing;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.holder.SideHolder;

import java.util.Vector;

import jclient.OrderCreator;
import jclient.AppContext;
import jclient.OrderData;
import jclient.Instrument2;
import jclient.Order;

import jfa.RandomAccessMap;
import jfa.alias.AccountAlias;
import jfa.allocations.AllocationParams;

import jfix.AccountList;

import syvivio.OrderTypes;

import jutils.ToolbarSettings;

import optionmodel.order.VolatilityHedgingMgr.HedgeECErrorType;

import trader.order.OrderSource2;

public class ClearingUtils
{
    private static final String traderPrefix = "T";
    private static final String ncPrefix = "NC";
    private static final String dncPrefix = "DNC";

    private static final char gatewayChar = 'G';
    private static final char directChar = 'D';

    private static AppContext engine()
    {
        return AppContext.getInstance();
    }

    /**
     * In mode 0 this returns the display names of aliases whose account has no gateway marker,
     * using the alias when set and the account otherwise. In other modes it returns the map's
     * values vector as is, or a new empty vector when there are no values.
     */
    public static Vector aliasNames(RandomAccessMap aliases)
    {
        int k = ClearingRules.mode;
        Vector vec = aliases.getValues();
        Vector names = new Vector();

        int i = 0;
        while (i < vec.size())
        {
            if (k != 0) return vec;
            AccountAlias alias = (AccountAlias) vec.get(i);
            if (!hasGatewayMarker(alias.getAccount()))
            {
                String name = ToolbarSettings.isEmpty(alias.getAlias()) ? alias.getAccount() : alias.getAlias();
                names.add(name);
            }
            i++;
        }
        return names;
    }

    /**
     * Only the first 'G' of the upper-cased tag counts, and it must sit at index 1 or 2. "DGX" and
     * "ig" pass; "GX" and "GAG" fail because their first 'G' is at index 0.
     */
    public static boolean hasGatewayMarker(String tag)
    {
        String r = ToolbarSettings.toUpperCase(tag);
        int m = r.indexOf('G');
        return m == 1 || m == 2;
    }

    public static boolean isValid(String orderTag)
    {
        return AccountList.isIgFgDfgAccount(orderTag);
    }

    /**
     * Removes a 'G' at index 1, else one at index 2, from tags of three or more characters: "DGX"
     * gives "DX" and "XYGZ" gives "XYZ". Unlike hasGatewayMarker the check is case-sensitive, so
     * "dgx" comes back unchanged, as do shorter tags.
     */
    public static String removeGateway(String tag)
    {
        if ((ToolbarSettings.isEmpty(tag)) || (tag.length() < 3)) return tag;
        if (tag.charAt(1) == 'G') return tag.substring(0, 1) + tag.substring(2);
        if (tag.charAt(2) == 'G') return tag.substring(0, 2) + tag.substring(3);
        return tag;
    }

    /**
     * In mode 0 a non-empty tag with no 'G' gets one inserted after its first character, or after
     * its first two characters when it starts with 'D'. So "IX" becomes "IGX" and "DFX" becomes
     * "DFGX", both of which hasGatewayMarker then accepts.
     */
    public static String insertGateway(String tag)
    {
        int k = ClearingRules.mode;
        if (k == 0 && ToolbarSettings.isNotEmpty(tag) && tag.indexOf('G') == -1)
        {
            if (tag.charAt(0) == 'D')
            {
                return tag.substring(0, 2) + 'G' + tag.substring(2);
            }
            return tag.substring(0, 1) + 'G' + tag.substring(1);
        }
        return tag;
    }

    /**
     * The prefix tests run on the upper-cased tag, so "t123" counts as a trader account and "dnc1"
     * as non-clearing.
     */
    public static boolean isTraderAccount(String from)
    {
        String s = ToolbarSettings.toUpperCase(from);
        return s.startsWith("T");
    }

    public static boolean isNonClearing(String from)
    {
        String s = ToolbarSettings.toUpperCase(from);
        return (s.startsWith("NC")) || (s.startsWith("DNC"));
    }

    /**
     * Sets the order type to NONE and marks the order changed when the order has no short-sale
     * slot and the validator rejects it. A NONE type is never checked, and in mode 0 neither is a
     * null type. In mode 0 the slot is cleared first when the order is not hedge-exempt and has a
     * hedge error, which makes the validation run.
     */
    public static void applyDefaultClearing(Order order)
    {
        int k = ClearingRules.mode;

        OrderTypes hc = order.getAttributes().getOrderType();

        boolean doFix = ((hc != null) || (k != 0)) && (hc != OrderTypes.NONE);
        if (doFix)
        {
            HedgeECErrorType error = SideHolder.getHedgeErrorType(order);

            if (k == 0 && !SideHolder.isHedgeExempt(order) && (error != HedgeECErrorType.NONE))
            {
                order.setShortSaleSlot(null);
            }

            if ((order.getShortSaleSlot() == null) &&
                (!engine().getOrderValidator().validate(order,
                    order.getAction(), order, order, hc,
                    false)))
            {
                order.getAttributes().setOrderType(OrderTypes.NONE);

                order.setChanged(true);
            }
        }
    }

    /**
     * Starts from the creator's allocation. Only in mode 0, and only when the creator has no size
     * flag, does a missing allocation fall back to the manager's defaults (unless the session is
     * restricted). In that same case an allocation naming a profile is cleared when the session
     * asks for it.
     */
    public static AllocationParams buildAllocation(OrderCreator creator)
    {
        int k = ClearingRules.mode;

        AppContext engine = engine();

        AllocationParams result = creator.getAllocationParams();

        if (!creator.hasSizeFlag())
        {
            if (k != 0) return result;
            if ((result == null) && (!engine.isRestricted()))
                result = engine.getAllocationManager().getDefaults().getAllocation();
            if ((result != null) && ToolbarSettings.isNotEmpty(result.getProfile()) && (engine.shouldClearProfiles()))
                result.clear();
        }
        return result;
    }

    /**
     * Account step. In mode 0 a fixed-account session copies the route target. Otherwise, with
     * allocation enabled, the order gets an allocation, which is reset when it came from the
     * defaults and either the order closes a position or the allocation is unassigned. Failing
     * both, an account is set directly.
     */
    public static void applyClearing(Order order, OrderCreator creator, OrderData orderData, Instrument2 inst)
    {
        int k = ClearingRules.mode;
        AppContext engine = engine();

        boolean fixed = engine.isFixedAccountMode();
        if (k == 0 && fixed)
        {
            order.setAccount(creator.getRouteTarget());
        }
        else if (k == 0 && engine.isAllocationEnabled())
        {
            order.setAllocationParams(buildAllocation(creator));
            boolean et = creator.getClosePosition().isPositionClose() || (creator.getOrderSource() == OrderSource2.CLOSE);
            if ((order.getAllocationParams() != null) && (creator.getAllocationParams() == null))
            {
                if (et || !order.getAllocationParams().isAssigned()) resetAllocation(order);
            }
        }
        else
        {
            // Outside mode 0 an existing allocation is reset unless the session uses fixed
            // accounts; in every mode the first account is the last fallback.
            if ((k != 0) && (order.getAllocationParams() != null) && (!fixed)) resetAllocation(order);

            String rt = creator.getRouteTarget();
            if (k == 0)
            {
                // Mode 0 account fallback order: the route target, then the session's default
                // account, then the primary account, then the first account.
                if (ToolbarSettings.isEmpty(rt)) rt = engine.getDefaultAccount();
                if (ToolbarSettings.isEmpty(rt)) rt = engine().getPrimaryAccount();
            }
            if (ToolbarSettings.isEmpty(rt)) rt = engine.getFirstAccount();
            order.setAccount(rt);
        }

        // Clearing step: in mode 0 a fixed-account session copies the creator's clearing unchanged
        // and stops here.
        boolean fixedClearing = engine.isFixedAccountMode();
        if (k == 0 && fixedClearing)
        {
            order.getAttributes().setClearing(creator.getAttributes().getClearing());
            return;
        }

        if ((k != 0) || engine.hasClearingRules() || engine.isAllocationEnabled())
        {
            // bc records whether a clearing is settled. In mode 0 a clearing already on the order
            // is kept. Otherwise the order data's clearing code is tried through setClearingFor,
            // then the clearing map entry for the instrument's exchange and security type. When
            // the creator has no size flag, the context fallback comes last.
            boolean bc = false;
            Clearing clearing = order.getAttributes().getClearing();
            if (k != 0)
            {
                bc = true;
            }
            else if (clearing != ClearingAttrib.UNSET)
            {
                order.getAttributes().setClearing(clearing);
                bc = true;
            }
            if (k == 0)
            {
                if (!bc && (orderData != null)) bc = setClearingFor(order, orderData.getClearingCode());
                if (!bc && !engine.isRestricted())
                    bc = setClearingFor(order, engine.getClearingMap().lookup(inst.getExchange(), inst.getSecType()));
                if (!bc && !creator.hasSizeFlag())
                {
                    ClearingContext.applyFallback(order);
                }
            }

            // In mode 0 a missing firm is filled from the session default unless the order locks
            // the firm or the session is restricted, and the firm is set only if non-empty.
            // Outside mode 0 the firm is set only when empty, and resetClearingFirm runs in both
            // branches.
            String clear = creator.getAttributes().getClearingFirm();
            boolean bcg;
            if (k == 0)
            {
                if (ToolbarSettings.isEmpty(clear) && !order.isClearingFirmLocked() && !engine.isRestricted())
                    clear = engine.getDefaultClearingFor(orderData, inst.getExchange());
                bcg = ToolbarSettings.isNotEmpty(clear);
            }
            else
            {
                bcg = ToolbarSettings.isEmpty(clear);
            }
            if (bcg)
            {
                order.getAttributes().setClearingFirm(clear);
                if (k != 0) order.resetClearingFirm();
            }
            else
            {
                order.resetClearingFirm();
            }
            if (k == 0) return;
        }
        // This is reached outside mode 0, or in mode 0 when the session has neither clearing rules
        // nor allocation; a still-unset clearing then becomes "IB" with an empty code.
        if (order.getAttributes().getClearing() == ClearingAttrib.UNSET)
            order.getAttributes().setClearing(Clearing.create("", "IB"));
    }

    /**
     * In mode 0 an empty code fails at once. Otherwise the code yields an "IB" clearing when it
     * equals the RI tag code, "PTA" when it equals the SI tag code, and "Away" carrying the code
     * in all other cases. The clearing is applied, and the account switched, only when
     * ClearingContext finds a non-empty account for the order's clearing key. Outside mode 0 the
     * method only reports whether such an account exists and leaves the order unchanged.
     */
    private static boolean setClearingFor(Order order, String r)
    {
        int k = ClearingRules.mode;

        boolean flag = ToolbarSettings.isEmpty(r);

        if (k == 0)
        {
            if (flag) return false;
            flag = trader.common.tag.Tags.RI.code().equals(r);
        }
        boolean sig = trader.common.tag.Tags.SI.code().equals(r);

        boolean away = k == 0 ? (!flag) && (!sig) : flag;

        Clearing clearing = away ? Clearing.create(r, "Away") : Clearing.create("", flag ? "IB" : "PTA");

        String nai = ClearingContext.findAccount(trader.order.ClearingKeys.keyFor(order, clearing), order.getAccount());
        boolean result = ToolbarSettings.isNotEmpty(nai);
        if (k == 0)
        {
            if (result)
            {
                order.setAccount(nai);
                order.getAttributes().setClearing(clearing);
                return true;
            }
            return false;
        }
        return result;
    }

    /**
     * Clears the allocation and then points it at the session's selection. In mode 0 an
     * all-accounts session gets the "All" group, a selected group name becomes the group, and
     * anything else becomes the account. Other modes always set the account.
     */
    private static void resetAllocation(Order order)
    {
        int k = ClearingRules.mode;

        order.getAllocationParams().clear();

        AppContext engine = engine();
        if (k == 0)
        {
            if (engine.isAllAccountsMode())
            {
                order.getAllocationParams().setGroup("All");
                return;
            }
            engine = engine();
        }

        String tag = engine.getSelectedAccount();
        if (k == 0)
        {
            if (!engine().getAllocationManager().isGroupName(tag)) order.getAllocationParams().setAccount(tag);
            else order.getAllocationParams().setGroup(tag);
            return;
        }
        order.getAllocationParams().setAccount(tag);
    }
}
