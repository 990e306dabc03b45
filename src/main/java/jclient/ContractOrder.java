/*
 * Carries the parameters of one market data request for a contract: subscriber, exchange, conid,
 * instrument type, numeric data type code, request tag, combo options, excluded exchanges,
 * currency, aggregation group and an extended string. Each constructor funnels into initialize,
 * which also derives the tag, seed exchange and top flag from the contract. encode then writes the
 * values as tagged FIX fields into a buffer, and toString renders them on one line.
 */
package jclient;

import torlerel.TorleRelHandler;
import app.marketdata.MarketDataType;
import jalrorio.OrderOptions;
import jfix.Fields;
import jfix.FixMessage;
import jfix.InstrumentType;
import jfix.ParserBase;
import rallero.MarketDataSubscriber;

public class ContractOrder extends ParserBase {
    /**
     * The receiver of the data: the TorleRelHandler in the first constructor, and the contract
     * itself in the other two.
     */
    private MarketDataSubscriber marketData;
    private Instrument2 contract;
    private String exchange;
    private int conid;
    private InstrumentType routing;
    private UniqueId tag;
    private int dataType;
    private OrderOptions comboInfo;
    private String excludedExchanges;
    /**
     * Stays 0.0 in the first two constructors. The third sets a positive price, or -1.0 when none
     * is known, and encode writes it only when it is above zero.
     */
    private double price;
    private String currency;
    /**
     * In the second constructor this holds the gridRow argument.
     */
    private int aggGroup;
    private String extended;
    private String seedExchange;
    private boolean topFlag;

    public MarketDataSubscriber getMarketData() {
        return this.marketData;
    }

    public Instrument2 getContract() {
        return this.contract;
    }

    public String getExchange() {
        return this.exchange;
    }

    public int getConid() {
        return this.conid;
    }

    public InstrumentType getRouting() {
        return this.routing;
    }

    public UniqueId getTag() {
        return this.tag;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getExcludedExchanges() {
        return this.excludedExchanges;
    }

    public double getPrice() {
        return this.price;
    }

    public String getCurrency() {
        return this.currency;
    }

    public int getAggGroup() {
        return this.aggGroup;
    }

    public String getSeedExchange() {
        return this.seedExchange;
    }

    public boolean isTopFlag() {
        return this.topFlag;
    }

    public OrderOptions getComboInfo() {
        return this.comboInfo;
    }

    public void setTag(UniqueId tag2) {
        this.tag = tag2;
    }

    /**
     * A generic tick's entry names the tick's own request, not the contract's quote request, so
     * its unsubscription cancels that tick alone.
     */
    public ContractOrder(TorleRelHandler torlerel, Instrument2 contract2, String arg, int conid2, InstrumentType routing2, int dataType2, OrderOptions comboInfo2, String excludedExchanges2, String currency2, int aggGroup2, String extended2) {
        initialize(torlerel, contract2, arg, conid2, routing2, dataType2, comboInfo2, excludedExchanges2, currency2, aggGroup2, extended2);
        // Must follow initialize, which first sets the tag from the contract; the handler's
        // getServer value then replaces it.
        this.tag = torlerel.getServer();
    }

    public ContractOrder(Instrument2 contract2, MarketDataType marketDataType, String exchange2, int conid2, InstrumentType routing2, OrderOptions comboInfo2, String excludedExchanges2, String currency2, int gridRow) {
        // The contract serves as both subscriber and contract, the MarketDataType is turned into
        // its numeric code, and extended stays null.
        initialize(contract2, contract2, exchange2, conid2, routing2, MarketDataRequest.codeFor(contract2, marketDataType), comboInfo2, excludedExchanges2, currency2, gridRow, null);
    }

    public ContractOrder(Instrument2 contract2, String excludedExchanges2, MarketDataType marketDataType) {
        int dataType2 = MarketDataRequest.codeFor(contract2, marketDataType);
        initialize(contract2, contract2, contract2.getExchange(), contract2.getConid(), contract2.getInstrumentType(), dataType2, contract2.getComboInfo(), excludedExchanges2, contract2.getCurrency(), contract2.getAggGroup(), null);
        // Consolidated top takes the consolidated price unless that price is Double.MAX_VALUE;
        // other types take the last price if there is one; otherwise the price is -1.0. E.g.
        // CONSOLIDATED_TOP with a consolidated price of 12.5 gives 12.5, while MAX_VALUE gives
        // -1.0.
        this.price = marketDataType == MarketDataType.CONSOLIDATED_TOP ? contract2.getConsolidatedPrice() != Double.MAX_VALUE ? contract2.getConsolidatedPrice() : -1.0d : contract2.getPriceMath().hasLast() ? contract2.getPriceMath().getLast() : -1.0d;
    }

    private void initialize(MarketDataSubscriber marketData2, Instrument2 contract2, String exchange2, int conid2, InstrumentType routing2, int dataType2, OrderOptions comboInfo2, String excludedExchanges2, String currency2, int aggGroup2, String extended2) {
        this.marketData = marketData2;
        this.contract = contract2;
        this.exchange = exchange2;
        this.conid = conid2;
        this.routing = routing2;
        this.dataType = dataType2;
        this.comboInfo = comboInfo2;
        this.excludedExchanges = excludedExchanges2;
        this.currency = currency2;
        this.aggGroup = aggGroup2;
        this.extended = extended2;
        // The code is turned back into a MarketDataType, so the tag is the contract's own tag for
        // that type.
        this.tag = contract2.getTag(MarketDataRequest.toMarketDataType(dataType2));
        // seedExchange stays null for non-derived contracts; a derived contract takes the
        // exchange of the contract it is derived from.
        if (contract2.isDerived()) {
            this.seedExchange = contract2.getUnderlying().getExchange();
        }
        // topFlag is read from the contract's quote settings for TOP requests only, and it stays
        // false for every other type.
        if (MarketDataRequest.toMarketDataType(dataType2) == MarketDataType.TOP) {
            this.topFlag = contract2.getQuoteSettings().isEnabled();
        }
    }

    /**
     * Returns the explicit subscriber when one was given, and otherwise the contract.
     */
    MarketDataSubscriber marketDataOrContract() {
        ContractOrder order = this;
        if (!AppContext.flowFlag) {
            if (order.marketData != null) {
                return this.marketData;
            }
            order = this;
        }
        return order.contract;
    }

    public void encode(StringBuffer sb, char lastMessage) {
        boolean flag = AppContext.flowFlag;
        FixMessage.appendField(sb, 262, getTag().getValue());
        FixMessage.appendField(sb, 207, Fields.formatExchange(getExchange()));
        FixMessage.appendIntField(sb, 6008, getConid());
        FixMessage.appendIntField(sb, 264, getDataType());
        FixMessage.appendIntField(sb, 6039, 1);
        FixMessage.appendField(sb, 167, getRouting().getCode());
        FixMessage.appendField(sb, 6472, this.extended);
        // state is reused three times: first the top flag (1 or 0), then the sign of the price (1,
        // 0 or -1), then the char code of lastMessage.
        int state = this.topFlag ? 1 : 0;
        if (!flag) {
            if (state != 0) {
                FixMessage.appendBoolField(sb, 9887, true);
            }
            double currentPrice = getPrice();
            state = currentPrice > 0.0d ? 1 : currentPrice == 0.0d ? 0 : -1;
        }
        if (!flag) {
            if (state > 0) {
                // Written only for a positive price, so the -1.0 and 0.0 cases send no price
                // field.
                FixMessage.appendField(sb, 9888, Double.toString(getPrice()));
            }
            state = lastMessage;
        }
        // Excluded exchanges are left out only when lastMessage has char code 50.
        if (state != 50) {
            FixMessage.appendField(sb, 6176, getExcludedExchanges());
        }
        OrderOptions comboInfo2 = getComboInfo();
        if (!flag) {
            // Without combo options the encoding ends here.
            if (comboInfo2 == null) {
                return;
            }
            comboInfo2 = getComboInfo();
        }
        comboInfo2.appendTo(sb);
    }

    @Override
    public String toString() {
        // When a contract is present, its description follows the exchange in parentheses. The
        // data type appears as its label followed by its numeric code in parentheses.
        StringBuilder builder = new StringBuilder().append("conid=").append(this.conid).append("  exchange=");
        String exchangeText = this.exchange;
        if (!AppContext.flowFlag) {
            builder = builder.append(exchangeText);
            exchangeText = this.contract != null ? "(" + this.contract.getDescription() + ")" : "";
        }
        String str = builder.append(exchangeText).append("  tag=").append(this.tag).append("  type=").append(MarketDataRequest.labelFor(this.dataType)).append("(").append(this.dataType).append(")").append("  excludedExchanges=").append(this.excludedExchanges).append("  currency=").append(this.currency).append("  aggGroup=").append(Integer.toString(this.aggGroup)).append("  seedExchange=").append(this.seedExchange).append("  extended=").append(this.extended).toString();
        if (this.comboInfo != null) {
            str = str + "  " + this.comboInfo.toString();
        }
        return str;
    }
}
