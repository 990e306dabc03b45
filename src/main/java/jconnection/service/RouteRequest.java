/*
 * Holds one market data routing request, fixed at construction by one of two constructors. The
 * contract form names a contract id, an optional combo id and the part of the data wanted, and
 * always asks for the market data service. The service form names a seed exchange, a currency and
 * any service type, and always asks for the primary data.
 */
package jconnection.service;

import jfix.InstrumentType;

/**
 * What a market data request needs routed: the contract's exchange and routing, and either the
 * part of the data (top or depth) or the service that serves it. Config.getRoute turns it into
 * the key of the farm connection to use.
 */
public class RouteRequest {
    private final int conid;
    private final String exchange;
    private final Integer comboConid;
    private final InstrumentType routing;
    private final int aggGroup;
    private final String seedExchange;
    private final String currency;
    private final DataKind kind;
    private final ServiceType serviceType;

    /**
     * Contract form: seedExchange and currency stay null and the service type is always
     * MARKET_DATA.
     */
    public RouteRequest(int conid, String exchange, Integer comboConid, InstrumentType routing, int aggGroup,
            DataKind kind) {
        this.conid = conid;
        this.exchange = exchange;
        this.comboConid = comboConid;
        this.routing = routing;
        this.aggGroup = aggGroup;
        this.kind = kind;
        this.seedExchange = null;
        this.currency = null;
        this.serviceType = ServiceType.MARKET_DATA;
    }

    /**
     * Service form: no contract is named, so conid is 0, comboConid is null and kind is PRIMARY.
     */
    public RouteRequest(String exchange, int aggGroup, String seedExchange, InstrumentType routing, String currency,
            ServiceType serviceType) {
        this.conid = 0;
        this.exchange = exchange;
        this.comboConid = null;
        this.routing = routing;
        this.aggGroup = aggGroup;
        this.seedExchange = seedExchange;
        this.currency = currency;
        this.serviceType = serviceType;
        this.kind = DataKind.PRIMARY;
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    public Integer getComboConid() {
        return comboConid;
    }

    public InstrumentType getRouting() {
        return routing;
    }

    public int getAggGroup() {
        return aggGroup;
    }

    public String getSeedExchange() {
        return seedExchange;
    }

    public String getCurrency() {
        return currency;
    }

    public DataKind getKind() {
        return kind;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Leaves out conid, routing, seed exchange and currency. For example, exchange "NYSE",
     * aggGroup 2 and kind DEPTH give "NYSE/2/DEPTH/" followed by the service type.
     */
    public String toString() {
        return exchange + "/" + aggGroup + "/" + kind + "/" + serviceType;
    }
}
