package syvivio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.Order;

import jmarketrules.MarketRules;

/**
 * The order types (limit, market, stop, ...) and the other kinds an order or order row can have
 * (child, scale, linked, fixed-price rows, ...). Each one is a single instance, so instances are
 * compared with ==. A type has an id (the value sent to the server, several types may share it),
 * a code (the short name, as "LMT"), a key (its text key) and a name.
 */
public class OrderTypes {

   /** Types by id, code, key and name; subclasses add their other spellings. */
   private static final Map s_registry = new HashMap();
   private static final List s_all = new ArrayList();

   // what a type uses
   private static final int LMT_PRICE = 1;
   private static final int STP_PRICE = 2;
   private static final int TRAIL = 4;
   private static final int ATTACH = 8;
   private static final int OFFSET = 16;
   private static final int USES_BID = 32;
   private static final int USES_ASK = 64;
   private static final int USES_LAST = 128;
   /** not a type an order can be sent with */
   private static final int PSEUDO = 256;

   public static final OrderTypes MARKET = new OrderTypes("1", "MKT", "Market", "MKT", ATTACH);
   public static final OrderTypes LIMIT = new OrderTypes("2", "LMT", "Limit", "LMT", LMT_PRICE | ATTACH);
   public static final OrderTypes STOP = new OrderTypes("3", "STP", "Stop", "STP", STP_PRICE | ATTACH);
   public static final OrderTypes STOP_LIMIT = new OrderTypes("4", "STP LMT", "Stop_Limit", "STP LMT", LMT_PRICE | STP_PRICE | ATTACH);
   public static final OrderTypes MARKET_ON_CLOSE = new OrderTypes("5", "MOC", "Market_On_Close", "MOC", 0);
   public static final OrderTypes LIMIT_ON_CLOSE = new OrderTypes("B", "LOC", "Limit_On_Close", "LOC", LMT_PRICE);
   public static final OrderTypes RELATIVE = new OrderTypes("R", "REL", "Relative", "REL", LMT_PRICE | OFFSET | ATTACH);
   public static final OrderTypes TRAILING = new OrderTypes("T", "TRAIL", "Trailing_Stop", "TRAIL", STP_PRICE | TRAIL | ATTACH);
   public static final OrderTypes TRAILING_LIMIT = new OrderTypes("U", "TRAIL LIMIT", "Trailing_Stop_Limit", "TRAIL LIMIT", LMT_PRICE | STP_PRICE | TRAIL | ATTACH);
   public static final OrderTypes MARKET_WITH_OFFSET = new OrderTypes("O", "MKT OFFSET", "Market_With_Offset", "MKT+", OFFSET);
   public static final OrderTypes LIMIT_WITH_OFFSET = new OrderTypes("L", "LMT OFFSET", "Limit_With_Offset", "LMT+", LMT_PRICE | OFFSET);
   public static final OrderTypes VOL = new OrderTypes("V", "VOL", "Volatility", "VOL", ATTACH);
   public static final OrderTypes VWAP = new OrderTypes("W", "VWAP", "VWAP", "VWAP", 0);
   public static final OrderTypes RFQ = new OrderTypes("Q", "QUOTE", "Request_For_Quote", "RFQ", 0);
   public static final OrderTypes CROSS = new OrderTypes("X", "CROSS", "Cross", "CROSS", LMT_PRICE);
   public static final OrderTypes OPTION_MODEL = new OrderTypes("M", "OPT MODEL", "Option_Model", "MODEL", LMT_PRICE);
   public static final OrderTypes SMART_ONLY = new OrderTypes("S", "MIDPRICE", "Smart_Only", "SMART", LMT_PRICE);
   public static final OrderTypes CAPPED = new OrderTypes("C", "MKT PRT", "Capped_Market", "CAP", 0);
   public static final OrderTypes SPECIAL = new OrderTypes("Z", "SPECIAL", "Special", "SPEC", 0);
   /** the market type by its code's own name */
   public static final OrderTypes MKT = MARKET;
   /** what a market order falls back to where its type is not allowed */
   public static final OrderTypes FALLBACK = LIMIT;
   /** the type of a new order */
   public static final OrderTypes DEFAULT = LIMIT;
   /** the type whose pairing with the main option gets a hint */
   public static final OrderTypes HINT_TYPE = MARKET_ON_CLOSE;

   // kinds that are not sent as an order type
   public static final OrderTypes NONE = new OrderTypes("", "NONE", "None", "", PSEUDO);
   public static final OrderTypes UNDEFINED = new OrderTypes("?", "UNDEFINED", "Undefined", "?", PSEUDO);
   public static final OrderTypes UNSUPPORTED = new OrderTypes("!", "UNSUPPORTED", "Unsupported", "N/A", PSEUDO);
   public static final OrderTypes SUPPORTED = new OrderTypes("+", "SUPPORTED", "Supported", "OK", PSEUDO);
   public static final OrderTypes RESTRICTED = new OrderTypes("r", "RESTRICTED", "Restricted", "RSTR", PSEUDO);
   public static final OrderTypes CHILD = new OrderTypes("c", "CHILD", "Child_Order", "CHILD", PSEUDO);
   public static final OrderTypes SECONDARY_CHILD = new OrderTypes("d", "CHILD2", "Secondary_Child_Order", "CHILD2", PSEUDO);
   public static final OrderTypes SCALE = new OrderTypes("s", "SCALE", "Scale", "SCALE", PSEUDO);
   public static final OrderTypes LINKED = new OrderTypes("l", "LINKED", "Linked", "LINK", PSEUDO);
   public static final OrderTypes TICKET_EDITED = new OrderTypes("t", "TICKET", "Ticket_Edited", "TKT", PSEUDO);
   public static final OrderTypes TICKET_EDITED_ALT = new OrderTypes("u", "TICKET2", "Ticket_Edited", "TKT2", PSEUDO);
   public static final OrderTypes ZERO_FORMAT = new OrderTypes("0", "ZERO", "Zero_Format", "0", PSEUDO);
   /** a row whose price stays as set */
   public static final OrderTypes FIXED = new OrderTypes("f", "FIXED", "Fixed_Price", "FIX", PSEUDO);
   /** a row priced by the price attribute of its order */
   public static final OrderTypes ATTRIBUTE_PRICED = new OrderTypes("a", "ATTRIB", "Attribute_Price", "ATTR", PSEUDO);
   /** a row priced at the bid */
   public static final OrderTypes BID = new OrderTypes("b", "BID", "Bid", "BID", PSEUDO | LMT_PRICE | USES_BID);
   /** a row priced at the ask */
   public static final OrderTypes ASK = new OrderTypes("k", "ASK", "Ask", "ASK", PSEUDO | LMT_PRICE | USES_ASK);
   /** a row priced at the last trade */
   public static final OrderTypes LAST = new OrderTypes("p", "LAST", "Last", "LAST", PSEUDO | LMT_PRICE | USES_LAST);

   static final OrderTypes PEG_MKT = new PegMarketOrderType();
   static final OrderTypes PEG_MID = new PegMidOrderType();

   /** Every type an order can be sent with. */
   public static final OrderTypes[] ALL = sendable();
   /** The types offered when no configuration names others. */
   public static final OrderTypes[] DEFAULT_SET = { LIMIT, MARKET, STOP, STOP_LIMIT, RELATIVE, TRAILING };
   /** The types offered for the default of the other side. */
   public static final OrderTypes[] DEFAULT_SIDE = DEFAULT_SET;

   // market rules allow every type an order can be sent with
   static {
      List codes = new ArrayList();
      for (int i = 0; i < ALL.length; i++)
         codes.add(ALL[i].getCode());
      MarketRules.setAllowedTypes(Arrays.asList(ALL), codes);
   }

   private final String m_id;
   private final String m_code;
   private final String m_key;
   private final String m_abbreviation;
   private final int m_flags;

   /** A type known by its server value; subclasses give its names. */
   protected OrderTypes(String id) {
      m_id = id;
      m_code = null;
      m_key = null;
      m_abbreviation = null;
      m_flags = LMT_PRICE;
      register(id, this, false);
      s_all.add(this);
   }

   private OrderTypes(String id, String code, String key, String abbreviation, int flags) {
      m_id = id;
      m_code = code;
      m_key = key;
      m_abbreviation = abbreviation;
      m_flags = flags;
      register(id, this, false);
      register(code, this, true);
      register(key, this, true);
      register(abbreviation, this, false);
      s_all.add(this);
   }

   private static void register(String name, OrderTypes type, boolean replace) {
      if (name != null && name.length() > 0 && (replace || !s_registry.containsKey(name)))
         s_registry.put(name, type);
   }

   private static OrderTypes[] sendable() {
      List list = new ArrayList();
      for (Iterator i = s_all.iterator(); i.hasNext();) {
         OrderTypes t = (OrderTypes) i.next();
         if (t.isSupported() && !list.contains(t))
            list.add(t);
      }
      return (OrderTypes[]) list.toArray(new OrderTypes[list.size()]);
   }

   /** Types by each of their spellings. */
   protected Map getRegistry() {
      return s_registry;
   }

   // ---- lookups

   private static OrderTypes lookup(String s) {
      if (s == null)
         return UNDEFINED;
      OrderTypes t = (OrderTypes) s_registry.get(s.trim());
      if (t == null)
         t = (OrderTypes) s_registry.get(s.trim().toUpperCase());
      return t != null ? t : UNDEFINED;
   }

   /** The type of a code such as "LMT"; UNDEFINED for an unknown one. */
   public static OrderTypes fromCode(String code) {
      return lookup(code);
   }

   /** The type of a server value; the first type registered for a shared value. */
   public static OrderTypes fromId(String id) {
      return lookup(id);
   }

   public static OrderTypes fromKey(String key) {
      return lookup(key);
   }

   /** The type shown as the text, by code, name or abbreviation. */
   public static OrderTypes fromText(String text) {
      return lookup(text);
   }

   public static boolean isUndefined(OrderTypes type) {
      return type == null || type == UNDEFINED;
   }

   /** True for a type that cannot be kept and is replaced by {@link #FALLBACK}. */
   public static boolean needsFallback(OrderTypes type) {
      return isUndefined(type) || type == UNSUPPORTED || type == SMART_ONLY;
   }

   /** Options have types of their own (volatility, option model). */
   public static boolean isOptionType(Instrument2 instrument) {
      return instrument != null && instrument.isOption();
   }

   /** A combo is ordered leg by leg. */
   public static boolean isLegged(Instrument2 instrument) {
      return instrument != null && instrument.isCombo();
   }

   /**
    * The order types to offer: those of the configuration that are known (and supported, unless
    * includeUnsupported), else the defaults, with the preferred type first when it is among them.
    * The state, routing and account of the order do not narrow the configuration further. Null
    * when no type is left.
    */
   public static OrderTypeInfo build(OrderTypeConfig config, String preferred, Object orderState,
         Object fixState, Object routing, Object filter, OrderTypes[] defaults,
         boolean includeUnsupported, Object account) {
      OrderTypeInfo info = new OrderTypeInfo();
      OrderTypes first = preferred == null ? UNDEFINED : lookup(preferred);
      List codes = config == null ? new ArrayList() : config.getCodes();
      for (Iterator i = codes.iterator(); i.hasNext();) {
         OrderTypes t = lookup((String) i.next());
         if (!isUndefined(t) && (includeUnsupported || t.isSupported()))
            info.add(t);
      }
      if (info.isEmpty() && defaults != null) {
         for (int i = 0; i < defaults.length; i++)
            info.add(defaults[i]);
      }
      if (info.remove(first))
         info.add(0, first);
      return info.isEmpty() ? null : info;
   }

   /**
    * The type of the order as a type list of one entry, for editors that take a list; empty
    * when the order has no type yet. The parameters of the order do not change its type.
    */
   public static OrderTypeInfo getType(Order order, Object params) {
      OrderTypeInfo info = new OrderTypeInfo();
      OrderTypes type = order == null ? null : order.getOrderType();
      if (!isUndefined(type))
         info.add(type);
      return info;
   }

   // ---- names

   public String getId() {
      return m_id;
   }

   /** The value of the order type field of a fix message: the first character of the id. */
   public char fixValue() {
      return m_id.length() > 0 ? m_id.charAt(0) : ' ';
   }

   public String getCode() {
      return m_code;
   }

   public String getKey() {
      return m_key;
   }

   public String getApiName() {
      return getCode();
   }

   public String getDisplayName() {
      return getCode();
   }

   public String getName() {
      return getDisplayName();
   }

   public String getDescription() {
      return getKey() == null ? getDisplayName() : getKey().replace('_', ' ');
   }

   public String getAbbreviation() {
      return m_abbreviation != null ? m_abbreviation : getCode();
   }

   public String getTypeTag() {
      return getCode();
   }

   public String getGroupTag() {
      return isSupported() ? "ORDER" : "OTHER";
   }

   /** The key that selects the type in a list: the first letter of its code. */
   public char getShortcut() {
      String code = getCode();
      return code == null || code.length() == 0 ? ' ' : code.charAt(0);
   }

   public String describe(Order order) {
      return getDescription().toLowerCase() + " order";
   }

   public String toString() {
      String name = getDisplayName();
      return name != null ? name : m_id;
   }

   // ---- what the type is and uses

   private boolean has(int flag) {
      return (m_flags & flag) != 0;
   }

   /** True for a type an order can be sent with. */
   public boolean isSupported() {
      return !has(PSEUDO);
   }

   public boolean isEnabled() {
      return isSupported();
   }

   public boolean isAvailable() {
      return isSupported();
   }

   public boolean isAllowed() {
      return isSupported();
   }

   public boolean isVisible() {
      return isSupported();
   }

   public boolean isValidFor(Order order) {
      return order != null && isSupported();
   }

   public boolean isPegged() {
      return false;
   }

   /** False for the placeholders NONE, UNDEFINED and UNSUPPORTED. */
   public boolean isActive() {
      return this != NONE && this != UNDEFINED && this != UNSUPPORTED;
   }

   public boolean isLimit() {
      return this == LIMIT;
   }

   public boolean hasLimitPrice() {
      return has(LMT_PRICE);
   }

   public boolean requiresLimitPrice() {
      return has(LMT_PRICE) && !has(OFFSET);
   }

   public boolean hasStopPrice() {
      return has(STP_PRICE);
   }

   /** Stop limit and trailing limit types carry a limit price beside the stop price. */
   public boolean hasStopLimitPrice() {
      return has(STP_PRICE) && has(LMT_PRICE);
   }

   public boolean hasTrailingAmount() {
      return has(TRAIL);
   }

   /** An order with a stop price is triggered at a price, so it may be adjusted there. */
   public boolean hasTriggerPrice() {
      return has(STP_PRICE);
   }

   /** Trailing types compute their stop price, so it need not be entered. */
   public boolean requiresStopPrice() {
      return has(STP_PRICE) && !has(TRAIL);
   }

   public boolean setsStopPrice() {
      return has(STP_PRICE);
   }

   /** A stop price proper: that of stop and stop limit orders. */
   public boolean isStopType() {
      return has(STP_PRICE) && !has(TRAIL);
   }

   /**
    * The stop price field holds another amount: the trailing amount of trailing types or the
    * offset of offset types.
    */
   public boolean isAltStopType() {
      return has(TRAIL) || has(OFFSET);
   }

   /** The amount of the stop price field is also the auxiliary price of the order. */
   public boolean setsAuxPrice() {
      return isAltStopType();
   }

   public boolean isTrailing() {
      return has(TRAIL) && !has(LMT_PRICE);
   }

   public boolean isTrailingLimit() {
      return has(TRAIL) && has(LMT_PRICE);
   }

   /** True when a price (limit, stop or offset) goes with the type. */
   public boolean usesPrice() {
      return has(LMT_PRICE) || has(STP_PRICE) || has(OFFSET);
   }

   /** True when the limit price may be set by price conditions (limit and relative types). */
   public boolean usesPriceConditions() {
      return has(LMT_PRICE) && !has(STP_PRICE) && isSupported();
   }

   public boolean supportsAttachedOrders() {
      return has(ATTACH);
   }

   public boolean usesBid() {
      return has(USES_BID);
   }

   public boolean usesAsk() {
      return has(USES_ASK);
   }

   public boolean usesLast() {
      return has(USES_LAST);
   }
}
