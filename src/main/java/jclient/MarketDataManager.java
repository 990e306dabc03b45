package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import elrelin.Contract;

/**
 * The market data of the session: the instruments whose data is wanted, and which of them are
 * requested. The market data connections route the requested ones to the farms; a check cancels
 * the requests that no user of the data holds any more, and a clean up forgets the instruments that
 * are neither requested nor used. It also keeps the deep books subscribed to, and the contract keys
 * of the rows that wait for their instruments.
 */
public class MarketDataManager {

    private final InstrumentStore store;
    private final Map tracked = new LinkedHashMap();
    private final Set requested = new HashSet();
    private final Set depth = new HashSet();
    private final KeyTable pendingKeys = new KeyTable();

    public MarketDataManager(InstrumentStore store) {
        this.store = store;
    }

    private void track(Instrument2 instrument) {
        tracked.put(Integer.valueOf(instrument.getConid()), instrument);
    }

    /** The instruments whose market data is wanted. */
    public synchronized Collection values() {
        return new ArrayList(tracked.values());
    }

    /** Whether the market data of the instrument is requested. */
    public synchronized boolean isRequested(Instrument2 instrument) {
        return requested.contains(instrument);
    }

    /** The session's instrument of the contract definition, whose market data is then wanted. */
    public synchronized Instrument2 getInstrument(Contract contract) {
        Instrument2 instrument = store.lookup(contract);
        track(instrument);
        return instrument;
    }

    /** The quote of the session's instrument with the contract id (security key); null when the session has none. */
    public PriceMath getQuote(int conid) {
        Instrument2 instrument = store.getInstrument(conid);
        return instrument == null ? null : instrument.getQuote();
    }

    /**
     * Requests the market data of the instrument: its subscription goes to the market data
     * connections once (they send it while the market data service is active).
     */
    public synchronized void subscribe(Instrument2 instrument) {
        if (instrument == null || Instrument2.isEmpty(instrument)) {
            return;
        }
        track(instrument);
        if (requested.add(instrument) && (instrument.getConid() > 0 || instrument.getComboInfo() != null)) {
            SubscriptionList items = new SubscriptionList();
            items.add(new ContractOrder(instrument, null, app.marketdata.MarketDataType.TOP));
            AppContext.getInstance().getSubscriptionService().subscribe(items);
        }
    }

    /**
     * Requests the market data of every instrument of the session that a user subscribed to, and
     * the generic ticks its users want.
     */
    public synchronized void refresh() {
        SubscriptionList ticks = new SubscriptionList();
        for (Iterator it = store.getAll().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (instrument.isSubscribed()) {
                subscribe(instrument);
                if (instrument.hasGenericTicks()) {
                    instrument.getGenericTicks().collectSubscriptions(ticks);
                }
            }
        }
        if (!ticks.isEmpty()) {
            AppContext.getInstance().getSubscriptionService().subscribe(ticks);
        }
    }

    /**
     * Checks the requested instruments: a request that no user holds any more is dropped where
     * requests may be cancelled.
     */
    public synchronized void check(boolean canCancel) {
        if (!canCancel) {
            return;
        }
        SubscriptionList dropped = new SubscriptionList();
        for (Iterator it = tracked.values().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (instrument.hasGenericTicks()) {
                instrument.getGenericTicks().collectUnsubscriptions(dropped);
            }
        }
        for (Iterator it = requested.iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (!instrument.isSubscribed()) {
                it.remove();
                if (instrument.getTag(app.marketdata.MarketDataType.TOP) != null) {
                    dropped.add(new ContractOrder(instrument, null, app.marketdata.MarketDataType.TOP));
                }
            }
        }
        if (!dropped.isEmpty()) {
            AppContext.getInstance().getSubscriptionService().unsubscribe(dropped);
        }
    }

    /**
     * The market data connections are lost: the farm connections close, and the requests and
     * deep book subscriptions are forgotten, so that refresh asks for the data again.
     */
    public void disconnect() {
        AppContext.getInstance().getSubscriptionService().disconnectAll(1);
        synchronized (this) {
            requested.clear();
            depth.clear();
        }
    }

    /** Forgets the instruments that are neither requested nor used. */
    public synchronized void cleanUp() {
        for (Iterator it = tracked.values().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (!requested.contains(instrument) && !instrument.isSubscribed()) {
                it.remove();
            }
        }
    }

    /**
     * The table of the contract keys whose rows wait for their instruments, with the locations of
     * those rows: the pages being restored fill it, and the restore of the main window asks for
     * its keys. There is one per session.
     */
    public KeyTable createKeyTable() {
        return pendingKeys;
    }

    /** The contracts with a fee rate: their rebate rates follow the fed funds rate. */
    private InstrumentListForm feeRated;

    private synchronized InstrumentListForm feeRated() {
        if (feeRated == null) {
            feeRated = new InstrumentListForm(AppContext.getInstance().getFedFundsRateProvider());
        }
        return feeRated;
    }

    /** The requests that data came for, by id: who asked, and for which kind of data. */
    private final Map streams = new HashMap();

    /** The request of the id: the one the connections still hold pending, else the one data came for. */
    private rallero.PendingMarketDataRequest stream(UniqueId id) {
        synchronized (streams) {
            rallero.PendingMarketDataRequest request = (rallero.PendingMarketDataRequest) streams.get(id);
            if (request == null) {
                request = AppContext.getInstance().getSubscriptionService().removePending(id);
                if (request != null) {
                    streams.put(id, request);
                }
            }
            return request;
        }
    }

    /**
     * Market data from a farm (35=X) for the request of 262: each entry starts with its type (269:
     * 0 bid, 1 ask, 2 trade, 4 open, 5 close, 7 high, 8 low, B volume, F the fee rate of borrowing the shares, in percent), with its price (270), size
     * (271) and a trade's time (273, HH:mm:ss) and exchange (275); a deep book entry also has its
     * action (279: 0 new, 1 change, 2 delete), position (290) and market maker (275). A generic
     * tick has no entries but its binary payload in base 64 (96). The subscriber that asked takes the data on the event
     * thread; data of a request that is not known is dropped.
     */
    public void onMarketData(String message) {
        jfix.FixMessageReader reader = new jfix.FixMessageReader(message);
        rallero.PendingMarketDataRequest request = null;
        app.marketdata.MarketData data = null;
        java.util.List entries = new ArrayList();
        java.util.Map entry = null;
        while (reader.hasNext()) {
            jfix.FixField field = reader.next();
            if (field.getTag() == 262) {
                request = stream(new UniqueId(field.getInt()));
                if (request == null) {
                    return;
                }
                data = new app.marketdata.MarketData(request.getSubscriber(), request.getType());
            } else if (field.getTag() == 269) {
                entry = new HashMap();
                entries.add(entry);
                entry.put(Integer.valueOf(269), field.getValue());
            } else if (entry != null) {
                entry.put(Integer.valueOf(field.getTag()), field.getValue());
            }
        }
        if (data == null) {
            return;
        }
        for (Iterator it = entries.iterator(); it.hasNext();) {
            apply(data, (Map) it.next());
        }
        final app.marketdata.MarketData update = data;
        final String payload = entries.isEmpty() ? jfix.FieldDecoder.parse(message).get(96) : null;
        if (payload != null && update.getPayload() instanceof rallero.MarketDataHandler) {
            // a generic tick: its payload is the tick's own binary form, in base 64
            AppContext.getInstance().post(new Runnable() {
                public void run() {
                    ((rallero.MarketDataHandler) update.getPayload()).onData(java.util.Base64.getDecoder().decode(payload));
                }
            });
        } else if (update.getPayload() instanceof Instrument2) {
            AppContext.getInstance().post(new Runnable() {
                public void run() {
                    ((Instrument2) update.getPayload()).onMarketData(update);
                    if (PriceMath.isPriceSet(((Instrument2) update.getPayload()).getMarketData().getFeeRate())) {
                        feeRated().add((Instrument2) update.getPayload());
                    }
                }
            });
        }
    }

    private static void apply(app.marketdata.MarketData data, Map entry) {
        String type = (String) entry.get(Integer.valueOf(269));
        double tick = data.getPayload() instanceof Instrument2 ? ((Instrument2) data.getPayload()).getTickSize() : 0.01;
        String price = (String) entry.get(Integer.valueOf(270));
        String size = (String) entry.get(Integer.valueOf(271));
        app.marketdata.UpdateValue p = price == null ? null : app.marketdata.UpdateValue.ofPrice(Double.parseDouble(price), tick);
        app.marketdata.UpdateValue q = size == null ? null : app.marketdata.UpdateValue.ofSize(Integer.parseInt(size));
        boolean bid = "0".equals(type);
        if (data.getType() == app.marketdata.MarketDataType.DEEP) {
            String action = (String) entry.get(Integer.valueOf(279));
            String position = (String) entry.get(Integer.valueOf(290));
            int operation = "2".equals(action) ? (bid ? app.marketdata.OrderEntry.c_deleteBuy : app.marketdata.OrderEntry.c_deleteSell)
                    : "1".equals(action) ? app.marketdata.OrderEntry.c_modify : app.marketdata.OrderEntry.c_insert;
            app.marketdata.OrderEntry row = new app.marketdata.OrderEntry(position == null ? 0 : Integer.parseInt(position), operation,
                    (String) entry.get(Integer.valueOf(275)));
            row.applyUpdate(bid ? 0 : 1, p);
            row.applyUpdate(bid ? 4 : 5, q);
            data.getEntries().add(row);
        } else if (bid) {
            data.setBid(p);
            data.setBidSize(q);
        } else if ("1".equals(type)) {
            data.setAsk(p);
            data.setAskSize(q);
        } else if ("2".equals(type)) {
            data.setLast(p);
            data.setLastSize(q);
            data.setMarketMaker((String) entry.get(Integer.valueOf(275)));
            String time = (String) entry.get(Integer.valueOf(273));
            if (time != null) {
                data.setLastTime(Integer.parseInt(time.replace(":", "")));
            }
        } else if ("4".equals(type)) {
            data.setOpen(p);
        } else if ("5".equals(type)) {
            data.setClose(p);
        } else if ("7".equals(type)) {
            data.setHigh(p);
        } else if ("8".equals(type)) {
            data.setLow(p);
        } else if ("B".equals(type) && q != null) {
            data.setVolume(q.intValue());
        } else if ("F".equals(type) && price != null && data.getPayload() instanceof Instrument2) {
            // the SLB displays show the fee rate, and the rebate rate against the fed funds rate
            ((Instrument2) data.getPayload()).getMarketData().setFeeRate(Double.parseDouble(price));
        }
    }

    /**
     * A farm refused the request of 262 (35=Y, the reason in 58): the user is shown the rejected
     * contract, which stays requested, so that it is asked for again only once its users let go
     * and come back.
     */
    public void onReject(jfix.FieldDecoder message) {
        rallero.PendingMarketDataRequest request = stream(new UniqueId(message.getInt(262)));
        if (request == null || !(request.getSubscriber() instanceof Instrument2)) {
            return;
        }
        final Instrument2 instrument = (Instrument2) request.getSubscriber();
        final String reason = message.get(58);
        AppContext.getInstance().post(new Runnable() {
            public void run() {
                veldaren.MarketDataRejectDialog dialog = new veldaren.MarketDataRejectDialog(AppContext.getMainWindow(), null);
                if (dialog.showRejections(java.util.Collections.singletonList(instrument), "md&" + instrument.getSymbol() + "/" + (reason == null ? "" : reason),
                        new jclient.record.RecordMap(), new jclient.record.RecordMap())) {
                    dialog.setVisible(true);
                }
            }
        });
    }

    /** The deep book of the contract on the exchange was subscribed to. */
    public synchronized void addDepthSubscription(int conid, String exchange) {
        depth.add(conid + "@" + exchange);
    }

    public synchronized void removeDepthSubscription(int conid, String exchange) {
        depth.remove(conid + "@" + exchange);
    }
}
