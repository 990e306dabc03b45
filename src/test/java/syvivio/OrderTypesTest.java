/*
 * Checks the OrderTypes catalogue: lookups by code, id, key and text, the prices and flags each
 * type carries, which types ALL holds, and how build turns a configured list into the offered
 * types. It also checks the exchange, symbol and security-type helpers. IbTypeList keeps one entry
 * per type name and adds the types listed for a contract's IbTypeId.
 */
package syvivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class OrderTypesTest {

    @Test
    public void typesAreFoundByEachSpelling() {
        assertSame(OrderTypes.LIMIT, OrderTypes.fromCode("LMT"));
        // Codes match regardless of case, so "stp lmt" finds STOP_LIMIT.
        assertSame(OrderTypes.STOP_LIMIT, OrderTypes.fromCode("stp lmt"));
        assertSame(OrderTypes.MARKET, OrderTypes.fromId(OrderTypes.MARKET.getId()));
        assertSame(OrderTypes.RELATIVE, OrderTypes.fromKey(OrderTypes.RELATIVE.getKey()));
        assertSame(OrderTypes.PEG_MID, OrderTypes.fromText("PEG MID"));
        assertSame(OrderTypes.PEG_MKT, OrderTypes.fromCode("PEGMKT"));
        // An unknown code gives a type that isUndefined reports; needsFallback is true for null
        // but false for a real type such as STOP.
        assertTrue(OrderTypes.isUndefined(OrderTypes.fromCode("NO SUCH")));
        assertTrue(OrderTypes.needsFallback(null));
        assertFalse(OrderTypes.needsFallback(OrderTypes.STOP));
    }

    @Test
    public void pricesThatEachTypeTakes() {
        // LIMIT requires a limit price but takes no stop price; STOP_LIMIT requires both.
        assertTrue(OrderTypes.LIMIT.requiresLimitPrice() && !OrderTypes.LIMIT.hasStopPrice());
        assertTrue(OrderTypes.STOP_LIMIT.requiresLimitPrice() && OrderTypes.STOP_LIMIT.requiresStopPrice());
        assertFalse(OrderTypes.MARKET.usesPrice());
        // TRAILING sets the aux price and counts as an alternative stop type, yet it neither
        // requires a stop price nor is a stop type like STOP.
        assertTrue(OrderTypes.TRAILING.isTrailing() && !OrderTypes.TRAILING.requiresStopPrice());
        assertTrue(OrderTypes.TRAILING_LIMIT.isTrailingLimit());
        // RELATIVE has a limit price without requiring one, and it uses price conditions; MARKET,
        // which takes no price, does not.
        assertTrue(OrderTypes.RELATIVE.hasLimitPrice() && !OrderTypes.RELATIVE.requiresLimitPrice());
        assertTrue(OrderTypes.RELATIVE.usesPriceConditions() && !OrderTypes.MARKET.usesPriceConditions());
        assertTrue(OrderTypes.BID.usesBid() && !OrderTypes.BID.usesAsk());
        // NONE is not active and SCALE is not supported.
        assertFalse(OrderTypes.NONE.isActive() || OrderTypes.SCALE.isSupported());
        assertTrue(OrderTypes.STOP.isStopType() && !OrderTypes.STOP.isAltStopType());
        assertTrue(OrderTypes.TRAILING.isAltStopType() && OrderTypes.TRAILING.setsAuxPrice() && !OrderTypes.TRAILING.isStopType());
        // fixValue gives the FIX order type character, '2' for a limit order.
        assertEquals('2', OrderTypes.LIMIT.fixValue());
    }

    @Test
    public void allHoldsOnlySendableTypesOnce() {
        // ALL holds sendable types such as PEG_MKT but not CHILD.
        assertTrue(Arrays.asList(OrderTypes.ALL).contains(OrderTypes.PEG_MKT));
        assertFalse(Arrays.asList(OrderTypes.ALL).contains(OrderTypes.CHILD));
        // A HashSet of ALL keeps every entry only if no type appears twice.
        assertEquals(OrderTypes.ALL.length, new java.util.HashSet(Arrays.asList(OrderTypes.ALL)).size());
        // market rules allow every sendable type
        assertTrue(jmarketrules.MarketRules.DEFAULT.getAllowedTypes().contains(OrderTypes.MARKET));
        // For a price of 1.0 and two null arguments, the default market rules return one code per
        // entry of ALL, MARKET's among them.
        assertEquals(OrderTypes.ALL.length, jmarketrules.MarketRules.DEFAULT.getOrderTypes(1.0, null, null).size());
        assertTrue(jmarketrules.MarketRules.DEFAULT.getOrderTypes(1.0, null, null).contains(OrderTypes.MARKET.getCode()));
    }

    @Test
    public void buildOffersTheConfiguredTypesWithThePreferredFirst() {
        // The configured list mixes known codes with an unknown one and SCALE.
        OrderTypeConfig config = new OrderTypeConfig(Arrays.asList(new String[] { "LMT", "MKT", "NO SUCH", "SCALE", "STP" }));
        OrderTypeInfo info = OrderTypes.build(config, "MKT", null, null, null, null, OrderTypes.DEFAULT_SET, false, null);
        // MKT, the preferred code, comes first, then LMT and STP in configured order; the unknown
        // code and SCALE are left out.
        assertEquals(Arrays.asList(new Object[] { OrderTypes.MARKET, OrderTypes.LIMIT, OrderTypes.STOP }), info);

        // An empty configuration gives as many types as DEFAULT_SET holds.
        OrderTypeInfo defaults = OrderTypes.build(new OrderTypeConfig(Collections.EMPTY_LIST), null, null, null, null, null,
                OrderTypes.DEFAULT_SET, false, null);
        assertEquals(OrderTypes.DEFAULT_SET.length, defaults.size());
        // A null configuration gives null rather than an empty list.
        assertNull(OrderTypes.build(null, null, null, null, null, null, null, false, null));
    }

    @Test
    public void exchangesSymbolsAndSecurityTypes() {
        // isSmart trims, ignores case and accepts a route after a slash, but SMARTX is not SMART.
        assertTrue(ExchangeUtil.isSmart(" smart/arca"));
        assertFalse(ExchangeUtil.isSmart("SMARTX"));
        // SMART needs a qualifier, a trailing * marks a wildcard symbol, and STK is the default
        // security type while OPT is not.
        assertTrue(ExchangeTypes.needsQualifier("SMART"));
        assertTrue(SymbolMatcher.isWildcard("IB*") && !SymbolMatcher.isWildcard("IBM"));
        assertTrue(SecTypes.isDefault("STK") && !SecTypes.isDefault("OPT"));
        IbTypeList types = new IbTypeList();
        // Adding the same name twice returns the same entry, and the list keeps only one.
        assertSame(types.addType("A"), types.addType("A"));
        assertEquals(1, types.size());
    }

    @Test
    public void contractsAddTheTypesListedForTheirIbTypeId() {
        // Only the first of the two contracts has an IbTypeId, T1, whose listed types are the text
        // "A, B".
        elrelin.DefList contracts = new elrelin.DefList();
        elrelin.Contract named = new elrelin.Contract();
        named.setIbTypeId("T1");
        contracts.add(named);
        contracts.add(new elrelin.Contract());
        java.util.Map lists = new java.util.HashMap();
        lists.put("T1", "A, B");
        IbTypeList types = new IbTypeList();
        types.addType("A");
        // A is already present, so assign adds only B; the contract without an id adds nothing.
        types.assign(contracts, lists, null);
        assertEquals("[A, B]", types.toString());
        // the granted types stand for the listed ones
        types.assign(contracts, lists, "C");
        assertEquals("[A, B, C]", types.toString());
    }
}
