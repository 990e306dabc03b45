/*
 * Parses a tag/value message into a security definition: a request id, a list of contracts and the
 * market rules they name. It then serves these to callers as contract lists, market-rule items and
 * per-column filter rows that are built once and cached. parse reads the fields in order, starting
 * a new contract at each tag 55 and filling it from the tags that follow. Tag 6019 passes the same
 * reader on to parseRules and then parseIbTypes, while tag 6432 goes straight to parseIbTypes, so
 * each section must follow the one before it in the input. While parsing, contracts are grouped by
 * conid so that later sections can apply a value to every contract with that conid, and four maps
 * that parseRules fills are read back by applyDetails at the end.
 */
package elrelin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import jclient.AppContext;

import jfix.ExchangeNames;
import jfix.FixField;
import jfix.FixMessageReader;
import jfix.ParserBase;

import syvivio.IbTypeList;

import jmarketrules.DisplayIncrement;
import jmarketrules.DisplayIncrementRule;
import jmarketrules.PriceIncrement;
import jmarketrules.PriceIncrementRule;
import jmarketrules.PriceValue;

import jutils.AdjustmentSettings;

public class SecurityDefinition extends ParserBase implements SecDefResult, SecurityRequest {
    /**
     * Taken from tag 320 during parse; stays null when the input has no such tag, and toString
     * then prints "null".
     */
    private String reqId;
    /**
     * Contracts in input order, one per tag 55. Several getters return this same list, so a change
     * made through one of them is seen by all the others.
     */
    private DefList contracts = new DefList();
    /**
     * Market rules that parseRules adds, each one stored only once the next rule starts or the
     * rule section ends.
     */
    private List rules = new ArrayList();
    /**
     * Cache of filter rows, at most one per column, built from the current contracts; it is
     * cleared whenever the contract list is replaced or shrinks, so no row shows a contract that
     * has gone.
     */
    private final ColumnList filterRows = new ColumnList();

    public String getReqId() {
        return reqId;
    }

    public DefList getContracts() {
        return contracts;
    }

    public List getRules() {
        return rules;
    }

    /**
     * The market rules of each contract of the definition: the rule the contract names (one this
     * definition brought, else one an earlier definition did), its multiplier, a lot size of one.
     */
    public List getItems() {
        List items = new ArrayList();
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            Contract contract = (Contract) it.next();
            // The registry rule is the fallback; any rule in this definition with the same id
            // replaces it, and when several match, the last one in the list wins.
            jmarketrules.MarketRule rule = AppContext.getInstance().getMarketRulesRegistry().getRule(contract.getMarketRuleId());
            for (Iterator r = rules.iterator(); r.hasNext();) {
                jmarketrules.MarketRule given = (jmarketrules.MarketRule) r.next();
                if (given.getId() == contract.getMarketRuleId()) {
                    rule = given;
                }
            }
            // The multiplier text is parsed as a double and cut toward zero, so "2.5" gives 2 and
            // "100" gives 100; a contract with no multiplier counts as 1.
            int multiplier = contract.getMultiplier() == null ? 1 : (int) Double.parseDouble(contract.getMultiplier());
            items.add(new jmarketrules.MarketRules(rule, multiplier, 1));
        }
        return items;
    }

    /**
     * The first contract, or null when the definition holds none.
     */
    public SecDefinition getSecDefinition() {
        return contracts.isEmpty() ? null : (Contract) contracts.get(0);
    }

    public DefList getDefList() {
        return contracts;
    }

    public DefList getDefinitions() {
        return contracts;
    }

    public DefList getDetails() {
        return contracts;
    }

    public void setContracts(DefList contracts) {
        this.contracts = contracts;
        // Cached rows were built from the old contracts, so they are dropped and rebuilt from the
        // new list on the next findRow.
        filterRows.clear();
    }

    /**
     * The filter row of the column over the contracts of this definition. It is built on first
     * use and kept, so a selection made on it stays; null when no contract has a value in the
     * column.
     */
    public FilterRow findRow(ColumnIdEnum column) {
        FilterRow row = filterRows.find(column);
        if (row == null) {
            row = new FilterRow(column, false);
            for (int i = 0; i < contracts.size(); i++) {
                row.addValue(((Contract) contracts.get(i)).getValue(column, false));
            }
            // An empty row is returned as null and not cached, so the next call for the same
            // column scans the contracts again.
            if (row.getValues().isEmpty()) {
                return null;
            }
            filterRows.addColumn(row);
        }
        return row;
    }

    protected SecurityDefinition() {
    }

    /**
     * The copy's rules are a new ArrayList holding the same rule objects, and its contracts pass
     * through the DefList constructor. Its filterRows starts empty from the field initializer, so
     * no selection made on the original's rows carries over.
     */
    public SecurityDefinition copy() {
        SecurityDefinition copy = new SecurityDefinition();
        copy.rules = new ArrayList(rules);
        copy.reqId = reqId;
        copy.contracts = new DefList(contracts);
        return copy;
    }

    public static SecurityDefinition parse(String input) {
        // Maps from conid to the contracts that share it; parseRules uses them to apply section
        // values to all of those contracts.
        SecurityDefinition securityDefinition = new SecurityDefinition();
        HashMap contractFixLists = new HashMap();
        // These four maps are filled through handlers during parseRules and read in applyDetails
        // once parseIbTypes has run, so all three methods must get the same instances.
        Map tickerMap = new HashMap();
        Map exchangeMap = new HashMap();
        Map currencyMap = new HashMap();
        Map primaryMap = new HashMap();
        // A placeholder, so tags that come before the first tag 55 are written to a contract that
        // is never added to the list.
        Contract cd = new Contract();
        AppContext.getInstance();
        FixMessageReader reader = new FixMessageReader(input);
        while (reader.hasNext()) {
            FixField field = reader.next();
            switch (field.getTag()) {
                case 320: {
                    securityDefinition.reqId = field.getValue();
                    break;
                }
                case 323: {
                    // Response values 5 and 6 end parsing at once, and the definition keeps
                    // whatever was read up to that point, including any contracts already added.
                    // Any other value is ignored.
                    switch (field.getInt()) {
                        case 5: {
                            return securityDefinition;
                        }
                        case 6: {
                            return securityDefinition;
                        }
                    }
                    break;
                }
                case 55: {
                    // Each tag 55 starts a new contract and adds it to the list straight away, so
                    // every tag that follows fills this contract until the next 55 comes.
                    cd = new Contract();
                    cd.setLabel("");
                    securityDefinition.contracts.add(cd);
                    cd.setSymbol(field.getValue());
                    break;
                }
                case 167: {
                    cd.setSecType(field.getSecType());
                    break;
                }
                case 200: {
                    cd.setMaturityMonth(field.getValue());
                    break;
                }
                case 541: {
                    // In this section tag 541 sets the maturity date; in the rule section the same
                    // tag number is handled by DataSourceSetter instead.
                    cd.setMaturityDate(field.getValue());
                    break;
                }
                case 6319: {
                    cd.setFlag(field.getBoolean());
                    break;
                }
                case 201: {
                    cd.setRight(field.getChar());
                    break;
                }
                case 202: {
                    cd.setStrike(field.getPrice());
                    break;
                }
                case 207: {
                    cd.setExchange(ExchangeNames.resolve(field.getValue()));
                    break;
                }
                case 6008: {
                    // A contract is only registered under its conid when tag 6008 arrives. A
                    // contract without this tag is not in contractFixLists, so nothing in the rule
                    // section reaches it.
                    cd.setConid(field.getInt());
                    // contracts grouped by conid, used by the rule section
                    DefList list = (DefList) contractFixLists.get(new Integer(cd.getConid()));
                    if (list == null) {
                        list = new DefList();
                        contractFixLists.put(new Integer(cd.getConid()), list);
                    }
                    list.add(cd);
                    break;
                }
                case 6031: {
                    cd.setMarketRuleId(field.getInt());
                    break;
                }
                case 15: {
                    cd.setCurrency(field.getValue());
                    break;
                }
                case 6035: {
                    // Tags 6035 and 9800 both set the local symbol, so whichever comes later for a
                    // contract wins.
                    cd.setLocalSymbol(field.getValue());
                    break;
                }
                case 6256: {
                    cd.setTypeCode(field.getValue());
                    break;
                }
                case 6581: {
                    cd.setSubTypeId(field.getInt());
                    break;
                }
                case 58: {
                    cd.setText(field.getValue());
                    break;
                }
                case 6058: {
                    cd.setDescription(field.getValue());
                    break;
                }
                case 231: {
                    cd.setMultiplier(field.getValue());
                    break;
                }
                case 106: {
                    cd.setIssuer(field.getValue());
                    break;
                }
                case 6075: {
                    cd.setCompanyName(field.getValue());
                    break;
                }
                case 9800: {
                    cd.setLocalSymbol(field.getValue());
                    break;
                }
                case 6178: {
                    cd.setGroupId(field.getInt());
                    break;
                }
                case 6177: {
                    cd.setGroupName(field.getValue());
                    break;
                }
                case 6411: {
                    cd.setListingExchange(field.getValue());
                    break;
                }
                case 6430: {
                    cd.setIbTypeId(field.getValue());
                    break;
                }
                case 6617: {
                    cd.setNotes(field.getValue());
                    break;
                }
                case 6070: {
                    cd.setField(Contract.TRADER, field.getValue());
                    break;
                }
                case 6019: {
                    // market rules follow, then the IB type section
                    parseRules(reader, securityDefinition.getRules(), contractFixLists, tickerMap, exchangeMap, currencyMap, primaryMap);
                    parseIbTypes(reader, securityDefinition.getContracts(), tickerMap, exchangeMap, currencyMap, primaryMap);
                    return securityDefinition;
                }
                case 6432: {
                    // Skips the rule section entirely, so rules stays empty and the four maps stay
                    // empty for applyDetails.
                    parseIbTypes(reader, securityDefinition.getContracts(), tickerMap, exchangeMap, currencyMap, primaryMap);
                    return securityDefinition;
                }
            }
        }
        return securityDefinition;
    }

    /**
     * No contract map is passed, so applyToContracts returns at once for every per-contract tag,
     * and only the market rules, plus any type names added to the shared list, come out of this
     * call.
     */
    public static void parseList(String input, Vector securityDefinitionVector) {
        FixMessageReader reader = new FixMessageReader(input);
        parseRules(reader, securityDefinitionVector, null, null, null, null, null);
    }

    /**
     * Reads the rule section as a state machine. Rule fields build up in locals until the next
     * 6031 or the end of the section stores them. Per-contract tags apply to the contracts of the
     * latest conid seen. The loop ends at tag 6432, leaving the reader just past it for
     * parseIbTypes, or when the reader runs out.
     */
    protected static void parseRules(FixMessageReader reader, List rules, HashMap contractFixLists, Map tickerMap, Map exchangeMap, Map currencyMap, Map primaryMap) {
        // -1 means no rule has started yet, so the first 6031 and the end of the loop store
        // nothing until a real id has been read.
        int ruleId = -1;
        boolean isDefault = false;
        int midPointAlgo = 0;
        int snapAlgo = 0;
        PriceIncrementRule midPointPriceIncrements = null;
        PriceIncrementRule snapPriceIncrements = null;
        DisplayIncrementRule midPointDisplayIncrements = null;
        DisplayIncrementRule snapDisplayIncrements = null;
        // mptis and mdt collect the rows of the price table and display table that are being read;
        // c counts rows in whichever table was opened last, since both use it.
        List mptis = null;
        int mptisCount = 0;
        List mdt = null;
        int mdtCount = 0;
        int c = 0;
        // The low bound from the latest 6023 is shared: each 6025 price row and each 6027 display
        // row takes whatever low was read last.
        PriceValue low = null;
        // Set true by the openers 6022 and 6026 and false by 6029 and 6030; when a table is
        // complete, this flag decides whether it becomes the mid-point or the snap variant.
        boolean lowToHigh = false;
        int rule = 0;
        // The conid from the latest 6008 in this section; it stays in force for all the tags that
        // follow until another 6008 replaces it.
        Integer conid = null;
        // Type names from tag 6201 are added to this list, which comes from AppContext and is the
        // one parseIbTypes later reads.
        IbTypeList ibTypes = AppContext.getInstance().getIbTypes();
        readLoop:
        do {
            if (reader.hasNext()) {
                FixField field = reader.next();
                switch (field.getTag()) {
                    case 6031: {
                        // A rule is only stored when the next 6031 starts or the section ends, so
                        // every tag up to then belongs to it. The algorithms are not reset here.
                        // The default flag and finished tables are reset, so a rule that omits a
                        // table has none.
                        if (ruleId != -1) {
                            rules.add(new jmarketrules.MarketRule(ruleId, isDefault, midPointPriceIncrements, midPointDisplayIncrements, snapPriceIncrements, snapDisplayIncrements));
                        }
                        ruleId = field.getInt();
                        isDefault = false;
                        midPointPriceIncrements = null;
                        snapPriceIncrements = null;
                        midPointDisplayIncrements = null;
                        snapDisplayIncrements = null;
                        continue;
                    }
                    case 6020: {
                        if (field.getBoolean()) {
                            isDefault = true;
                        }
                        continue;
                    }
                    case 6021: {
                        midPointAlgo = field.getInt();
                        continue;
                    }
                    // Opens a mid-point price table of the given size. Example: 6022=2, then two
                    // 6023/6024/6025 groups: the first 6025 makes c 1 and the second makes c 2,
                    // which equals the count, so the table is built.
                    case 6022: {
                        mptisCount = field.getInt();
                        mptis = new ArrayList();
                        c = 0;
                        lowToHigh = true;
                        continue;
                    }
                    case 6023: {
                        low = new PriceValue(field.getValue());
                        continue;
                    }
                    case 6024: {
                        rule = field.getInt();
                        continue;
                    }
                    case 6025: {
                        int high = field.getInt();
                        // Rows beyond the declared size, or a row before any table was opened, are
                        // logged and dropped, and the table already built is kept.
                        if (mptis == null || c < 0 || c >= mptisCount) {
                            AdjustmentSettings.log("Error: price increment outside of table size " + mptisCount);
                            continue;
                        }
                        mptis.add(new PriceIncrement(low, rule, high));
                        // table complete: 6022 fills the mid-point table, 6029 the snap table
                        if (mptisCount == ++c) {
                            // The algorithm is read at the moment the table completes, so a 6021
                            // or 6028 must come before the last row of its table to take effect.
                            PriceIncrement[] table = (PriceIncrement[]) mptis.toArray(new PriceIncrement[mptis.size()]);
                            if (lowToHigh) {
                                midPointPriceIncrements = new PriceIncrementRule(midPointAlgo, table);
                                continue;
                            }
                            snapPriceIncrements = new PriceIncrementRule(snapAlgo, table);
                            continue;
                        }
                        continue;
                    }
                    case 6026: {
                        mdtCount = field.getInt();
                        mdt = new ArrayList();
                        c = 0;
                        lowToHigh = true;
                        continue;
                    }
                    case 6027: {
                        PriceValue high = new PriceValue(field.getValue());
                        if (mdt == null || c < 0 || c >= mdtCount) {
                            AdjustmentSettings.log("Error: display increment outside of table size " + mdtCount);
                            continue;
                        }
                        // The row's high comes from this tag and its low from the last 6023; a
                        // display table whose rows have no 6023 of their own reuses the low of the
                        // last price row.
                        mdt.add(new DisplayIncrement(low, high));
                        if (mdtCount == ++c) {
                            DisplayIncrement[] table = (DisplayIncrement[]) mdt.toArray(new DisplayIncrement[mdt.size()]);
                            if (lowToHigh) {
                                midPointDisplayIncrements = new DisplayIncrementRule(table);
                                continue;
                            }
                            snapDisplayIncrements = new DisplayIncrementRule(table);
                            continue;
                        }
                        continue;
                    }
                    // Opens a snap price table that reuses the same mptis, mptisCount and c as the
                    // mid-point table, so a mid-point table left unfinished here is thrown away.
                    case 6029: {
                        mptisCount = field.getInt();
                        mptis = new ArrayList();
                        c = 0;
                        lowToHigh = false;
                        continue;
                    }
                    case 6028: {
                        snapAlgo = field.getInt();
                        continue;
                    }
                    case 6030: {
                        mdtCount = field.getInt();
                        mdt = new ArrayList();
                        c = 0;
                        lowToHigh = false;
                        continue;
                    }
                    case 6008: {
                        conid = new Integer(field.getInt());
                        continue;
                    }
                    case 6201: {
                        ibTypes.addType(field.getValue());
                        continue;
                    }
                    case 6046: {
                        // The exchange list is mapped name by name before it is handed to the
                        // contracts; with no conid yet, an error is logged instead.
                        if (conid != null)
                            applyToContracts(contractFixLists, conid, new ValidExchanges(parseExchanges(field.getValue())));
                        else
                            AdjustmentSettings.log("Error: valid exchanges needs conid first");
                        continue;
                    }
                    case 6470: {
                        if (conid != null) {
                            applyToContracts(contractFixLists, conid, new StringSetHandler(AdjustmentSettings.normalize(field.getValue())));
                            continue;
                        }
                        AdjustmentSettings.log("Error: region needs conid first");
                        continue;
                    }
                    case 6523: {
                        if (conid != null) {
                            applyToContracts(contractFixLists, conid, new SecondRegionHandler(AdjustmentSettings.normalize(field.getValue())));
                            continue;
                        }
                        AdjustmentSettings.log("Error: region needs conid first");
                        continue;
                    }
                    case 6345: {
                        if (conid != null) {
                            applyToContracts(contractFixLists, conid, new DialogFeature(field.getValue()));
                            continue;
                        }
                        AdjustmentSettings.log("Error: region needs conid first");
                        continue;
                    }
                    case 6346: {
                        if (conid != null) {
                            // The value text is checked only to skip empty values; the number
                            // passed on is read from the same field as an int.
                            String value = field.getValue();
                            if (AdjustmentSettings.isNotEmpty(value)) {
                                applyToContracts(contractFixLists, conid, new UnderConidSetter(field.getInt()));
                                continue;
                            }
                        }
                        AdjustmentSettings.log("Error: under conid needs conid first");
                        continue;
                    }
                    case 6577: {
                        if (conid != null) {
                            String value = field.getValue();
                            if (AdjustmentSettings.isNotEmpty(value)) {
                                applyToContracts(contractFixLists, conid, new ComboConidSetter(field.getInt()));
                                continue;
                            }
                        }
                        AdjustmentSettings.log("Error: under conid needs conid first");
                        continue;
                    }
                    case 6578: {
                        if (conid != null) {
                            String value = field.getValue();
                            if (AdjustmentSettings.isNotEmpty(value)) {
                                applyToContracts(contractFixLists, conid, new UnderRatioSetter(field.getDouble()));
                                continue;
                            }
                        }
                        AdjustmentSettings.log("Error: under conid needs conid first");
                        continue;
                    }
                    case 6376: {
                        if (conid != null) {
                            applyToContracts(contractFixLists, conid, new HasOptionsSetter(field.getBoolean()));
                            continue;
                        }
                        AdjustmentSettings.log("Error: has options needs conid first");
                        continue;
                    }
                    case 6600: {
                        if (conid != null) {
                            applyToContracts(contractFixLists, conid, new HasFuturesSetter(field.getBoolean()));
                            continue;
                        }
                        AdjustmentSettings.log("Error: has futures needs conid first");
                        continue;
                    }
                    case 6481: {
                        if (conid != null) {
                            applyToContracts(contractFixLists, conid, new ValueAction(field.getValue()));
                            continue;
                        }
                        AdjustmentSettings.log("Error: Fund Name needs conid first");
                        continue;
                    }
                    case 6472: {
                        // From here on, each tag is passed to applyToContracts without a check of
                        // its own, so before any 6008 these tags do nothing and log nothing.
                        applyToContracts(contractFixLists, conid, new MarketDataIdSetter(field.getValue()));
                        continue;
                    }
                    case 6473: {
                        applyToContracts(contractFixLists, conid, new TickerSetter(field.getValue()));
                        continue;
                    }
                    case 6474: {
                        applyToContracts(contractFixLists, conid, new SubProductSetter(field.getValue()));
                        continue;
                    }
                    case 6475: {
                        applyToContracts(contractFixLists, conid, new PriceKeySetter(field.getValue()));
                        continue;
                    }
                    case 6476: {
                        applyToContracts(contractFixLists, conid, new TradeTypeSetter(field.getValue()));
                        continue;
                    }
                    case 6477: {
                        applyToContracts(contractFixLists, conid, new CashBasedSetter(field.getBoolean()));
                        continue;
                    }
                    case 6511: {
                        applyToContracts(contractFixLists, conid, new CustomFlagSetter(field.getBoolean()));
                        continue;
                    }
                    case 6512: {
                        applyToContracts(contractFixLists, conid, new BooleanFlagHandler(field.getBoolean()));
                        continue;
                    }
                    case 6478: {
                        applyToContracts(contractFixLists, conid, new SecurityNameSetter(field.getValue()));
                        continue;
                    }
                    case 6479: {
                        applyToContracts(contractFixLists, conid, new SortKeySetter(field.getValue()));
                        continue;
                    }
                    case 6482: {
                        applyToContracts(contractFixLists, conid, new DetailTextSetter(field.getValue()));
                        continue;
                    }
                    case 455: {
                        applyToContracts(contractFixLists, conid, new SecurityIdReader(field));
                        continue;
                    }
                    case 6493: {
                        applyToContracts(contractFixLists, conid, new SizeLimitReader(field));
                        continue;
                    }
                    case 6494: {
                        applyToContracts(contractFixLists, conid, new MinSizeReader(field));
                        continue;
                    }
                    case 6495: {
                        applyToContracts(contractFixLists, conid, new LotSizeReader(field));
                        continue;
                    }
                    case 6496: {
                        applyToContracts(contractFixLists, conid, new PriceReader(field));
                        continue;
                    }
                    case 255: {
                        applyToContracts(contractFixLists, conid, new CreditRatingReader(field));
                        continue;
                    }
                    case 6497: {
                        applyToContracts(contractFixLists, conid, new SideReader(field));
                        continue;
                    }
                    case 6499: {
                        applyToContracts(contractFixLists, conid, new PositionEffectReader(field));
                        continue;
                    }
                    case 223: {
                        applyToContracts(contractFixLists, conid, new CouponReader(field));
                        continue;
                    }
                    case 541: {
                        applyToContracts(contractFixLists, conid, new DataSourceSetter(field));
                        continue;
                    }
                    case 225: {
                        applyToContracts(contractFixLists, conid, new DataSourceCopier(field));
                        continue;
                    }
                    case 6500: {
                        applyToContracts(contractFixLists, conid, new MaturityCodeReader(field));
                        continue;
                    }
                    case 6501: {
                        applyToContracts(contractFixLists, conid, new AccountReader(field));
                        continue;
                    }
                    case 6502: {
                        applyToContracts(contractFixLists, conid, new DetailsReader(field));
                        continue;
                    }
                    case 6504: {
                        applyToContracts(contractFixLists, conid, new TradingClassReader(field));
                        continue;
                    }
                    case 6617: {
                        applyToContracts(contractFixLists, conid, new NotesReader(field));
                        continue;
                    }
                    case 6638: {
                        applyToContracts(contractFixLists, conid, new ContractKeyReader(field));
                        continue;
                    }
                    case 6623: {
                        // These four tags fill the shared maps through handlers for each contract
                        // of the current conid; applyDetails later looks them up by the contract's
                        // conid.
                        applyToContracts(contractFixLists, conid, new NamedStringMapPutHandler(tickerMap, field.getValue()));
                        continue;
                    }
                    case 306: {
                        applyToContracts(contractFixLists, conid, new StringMapPutHandler(exchangeMap, field.getValue()));
                        continue;
                    }
                    case 6659: {
                        applyToContracts(contractFixLists, conid, new IntMapPutHandler(currencyMap, field.getInt()));
                        continue;
                    }
                    case 6660: {
                        applyToContracts(contractFixLists, conid, new CharMapPutHandler(primaryMap, field.getChar()));
                        continue;
                    }
                    case 6432: {
                        // Breaks the labeled loop, not just the switch, so the last rule is still
                        // stored below and the reader stays positioned for the type section.
                        break readLoop;
                    }
                }
                continue;
            }
            break;
        } while (true);
        // Stores the rule still in progress, since no later 6031 will come to store it.
        if (ruleId != -1)
            rules.add(new jmarketrules.MarketRule(ruleId, isDefault, midPointPriceIncrements, midPointDisplayIncrements, snapPriceIncrements, snapDisplayIncrements));
    }

    /**
     * Reads the type section up to the end of the input. It collects type lists and algo exchanges
     * keyed by the current 6430 id, and industry values keyed by the current 6623 key. After the
     * loop it applies all of them to the contracts.
     */
    public static void parseIbTypes(FixMessageReader reader, DefList contracts, Map tickerMap, Map exchangeMap, Map currencyMap, Map primaryMap) {
        String ibTypeKey = null;
        String industryKey = null;
        Map ibTypeIds = new HashMap();
        Map algoExchanges = new HashMap();
        Map industryValues = new HashMap();
        do {
            if (reader.hasNext()) {
                FixField field = reader.next();
                switch (field.getTag()) {
                    case 6430: {
                        // Only a repeat of the current key counts as a duplicate and is logged:
                        // for A, B, A, the second A is taken as a new key and its values overwrite
                        // the earlier ones in the maps.
                        if (!field.getValue().equals(ibTypeKey)) {
                            ibTypeKey = field.getValue();
                            continue;
                        }
                        AdjustmentSettings.log("Duplicated IBType ID in Security Definition:" + field.getValue());
                        continue;
                    }
                    case 6431: {
                        if (ibTypeKey != null)
                            ibTypeIds.put(ibTypeKey, field.getValue());
                        else
                            AdjustmentSettings.log("IBType list came before IBType ID:" + field.getValue());
                        continue;
                    }
                    case 6599: {
                        if (ibTypeKey != null)
                            algoExchanges.put(ibTypeKey, field.getValue());
                        else
                            AdjustmentSettings.log("Algo Exchange came before IBType ID:" + field.getValue());
                        continue;
                    }
                    case 6623: {
                        industryKey = field.getValue();
                        continue;
                    }
                    case 6624: {
                        String industryValue = field.getValue();
                        if (industryKey != null)
                            industryValues.put(industryKey, industryValue);
                        else
                            AdjustmentSettings.log("IndustryValue came before IndustryKey:" + industryValue);
                        continue;
                    }
                }
                continue;
            }
            break;
        } while (true);
        // Types are assigned first, then algo exchanges by each contract's type id, then the
        // details from the shared maps.
        AppContext sds = AppContext.getInstance();
        IbTypeList ibTypes = sds.getIbTypes();
        ibTypes.assign(contracts, ibTypeIds, sds.getSession().getIbTypeMode());
        applyNames(contracts, algoExchanges);
        applyDetails(contracts, industryValues, tickerMap, exchangeMap, currencyMap, primaryMap);
    }

    /**
     * A contract gets industry data only when an exchange was stored for its conid. Its long name
     * is found by using the ticker stored for that conid as a key into industryValues, and it is
     * null when there is no ticker or no such key.
     */
    private static void applyDetails(DefList contracts, Map industryValues, Map tickerMap, Map exchangeMap, Map currencyMap, Map primaryMap) {
        for (Iterator iterator = contracts.iterator(); iterator.hasNext(); ) {
            Contract contract = (Contract) iterator.next();
            int conid = contract.getConid();
            String exchange = (String) exchangeMap.get(conid);
            if (exchange != null) {
                String ticker = (String) tickerMap.get(conid);
                String longName;
                // An empty or missing ticker skips the lookup, so the contract gets a null long
                // name together with its exchange.
                if (AdjustmentSettings.isNotEmpty(ticker))
                    longName = (String) industryValues.get(ticker);
                else
                    longName = null;
                contract.setIndustry(longName, exchange);
            }
            // Currency and primary flag are set on their own, whether or not an exchange entry
            // exists, and a contract with no entry keeps its current value.
            Integer currency = (Integer) currencyMap.get(conid);
            if (currency != null)
                contract.setCurrencyId(currency.intValue());
            Character primary = (Character) primaryMap.get(conid);
            if (primary != null)
                contract.setPrimaryFlag(primary.charValue());
        }

    }

    /**
     * Contracts with an empty type id keep their algo exchange; any other contract gets the value
     * stored for its id, or null when the section had none.
     */
    private static void applyNames(DefList contracts, Map algoExchanges) {
        for (Iterator iterator = contracts.iterator(); iterator.hasNext(); ) {
            Contract contract = (Contract) iterator.next();
            if (AdjustmentSettings.isEmpty(contract.getIbTypeId()))
                continue;
            contract.setAlgoExchange((String) algoExchanges.get(contract.getIbTypeId()));
        }

    }

    public void removeContract(String exchange) {
        // Walks from the end so that removing index i does not shift contracts that have not yet
        // been checked.
        for (int i = getContracts().size() - 1; i >= 0; i--) {
            Contract cd = (Contract) getContracts().get(i);
            if (cd.getListingExchange().equals(exchange))
                getContracts().remove(i);
        }
        // The cached filter rows may count removed contracts, so they are dropped and rebuilt on
        // the next findRow.
        filterRows.clear();

    }

    /**
     * Runs the action once for each contract that tag 6008 registered under this conid, in the
     * order they appeared. It does nothing when there is no conid yet, or when no map is given, as
     * in parseList.
     */
    public static void applyToContracts(HashMap fixLists, Integer conid, Action2 action) {
        if (conid == null || fixLists == null)
            return;
        for (Iterator iterator = ((DefList) fixLists.get(conid)).iterator(); iterator.hasNext(); ) {
            Contract contract = (Contract) iterator.next();
            action.apply(contract);
        }

    }

    /**
     * Splits on commas, maps each name through ExchangeNames and joins the results with commas;
     * for example "A,,B" becomes the two mapped names joined by one comma, because StringTokenizer
     * skips empty tokens. An empty input gives "".
     */
    private static String parseExchanges(String exchanges) {
        StringBuffer l = new StringBuffer();
        for (StringTokenizer t = new StringTokenizer(exchanges, ","); t.hasMoreTokens();) {
            String element = t.nextToken();
            if (l.length() > 0)
                l.append(',');
            l.append(ExchangeNames.resolve(element));
        }
        return l.toString();
    }

    @Override
    public String toString() {
        // For example "SecDef  reqId=7  conid=123  (more)" when there are two or more contracts;
        // only the first contract's conid is ever shown.
        StringBuffer result = new StringBuffer("SecDef  reqId=").append(getReqId());
        if (!getContracts().isEmpty()) {
            result.append("  conid=").append(((Contract) getContracts().get(0)).getConid());
            if (getContracts().size() > 1)
                result.append("  (more)");
        }
        return result.toString();
    }
}
