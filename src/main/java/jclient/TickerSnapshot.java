/*
 * Captures an order's page, row, prices, type, state, alert state, slot tags, attributes, algo
 * attributes and combo strategy at construction. Order updates then adjust the snapshot, and
 * copyTo writes it back. setPrice and effectivePrice choose the ask, last, bid or attribute price
 * by the order type, in the same priority, so a stored price is read from the field it was written
 * to.
 */
package jclient;

import norrivio.Attributes;
import norrivio.algo.AlgoAttributeMap;
import jalrorio.order.ComboOrder;
import talrenex.OrderUpdate;
import jfix.AlertState;
import jfix.FixOrderState;
import syvivio.OrderTypes;
import jutils.AdjustmentSettings;
import jutils.SlotSet;

/**
 * Snapshot of an order's prices, type and attributes.
 */
class TickerSnapshot {

    /**
     * Written to the order by copyTo; update overwrites it with its off argument.
     */
    private int page;
    /**
     * Order row; copyTo does not write it back, and update sets it to the update's row plus the
     * page argument.
     */
    private int row;
    /**
     * Double.MAX_VALUE here means no close yet: an update with convert set fills it only in that
     * case, and one without convert replaces it.
     */
    private double close;
    private double bid;
    private double ask;
    private double last;
    private OrderTypes type;
    private FixOrderState state;
    /**
     * Alert state, copied from the order's own object when non-null; a null stays null.
     */
    private final AlertState fixture;
    /**
     * Final, so updateFrom changes its contents through set and clear rather than replacing it.
     */
    private final SlotSet tags;
    private final Attributes attributes = new Attributes();
    private final AlgoAttributeMap algoAttributes = new AlgoAttributeMap();
    private final ComboOrder orderStrategy;

    public int getPosition() {
        return page;
    }

    public int getOffset() {
        return row;
    }

    public double getLast() {
        return close;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public double getClose() {
        return last;
    }

    public OrderTypes getType() {
        return type;
    }

    public FixOrderState getState() {
        return state;
    }

    public AlertState getFixture() {
        return fixture;
    }

    public SlotSet getTags() {
        return tags;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public AlgoAttributeMap getAlgoAttributes() {
        return algoAttributes;
    }

    public ComboOrder getOrderStrategy() {
        return orderStrategy;
    }

    TickerSnapshot(Order or) {
        page = or.getPage();
        row = or.getRow();
        close = or.getClose();
        bid = or.getBid();
        ask = or.getAsk();
        type = or.getType();
        state = or.getState();
        last = or.getLast();
        tags = or.getSlots().copy();
        AlertState fixture = or.getAlertState();
        if (!AppContext.altPath) {
            if (fixture != null) {
                fixture = or.getAlertState().copy();
            }
        }
        this.fixture = fixture;
        attributes.copyFrom(or.getAttributes());
        algoAttributes.copyFrom(or.getAlgoAttributes());
        orderStrategy = ComboOrder.copy(or.getComboOrder());
    }

    /**
     * The type is taken from the update unless this snapshot is FIXED. Only then is the update's
     * price stored through setPrice, so it lands in the field of the possibly new type. Example:
     * an update with row 3 and page 10 leaves row at 13.
     */
    public void update(OrderUpdate sn, int off, int page, boolean convert) {
        boolean reg = AppContext.altPath;
        if (!reg) {
            if (this.type != OrderTypes.FIXED) {
                this.type = sn.getType();
            }
        }
        double price = sn.getPrice();
        if (!reg) {
            this.setPrice(price);
            if (convert) {
                if (!reg) {
                    if (this.close == Double.MAX_VALUE) {
                        price = sn.getClose();
                        this.close = price;
                    }
                    this.page = off;
                }
            } else {
                price = sn.getClose();
                this.close = price;
                this.page = off;
            }
        }
        if (reg) {
            this.close = price;
            this.page = off;
        }
        this.row = sn.getRow() + page;
    }

    /**
     * Copies bid and state, then rebuilds the tags. Non-empty slot text is parsed and the slot
     * names are ignored; failing that, non-empty slot names are used; otherwise the tags are
     * cleared. Attributes are copied from the update in each branch.
     */
    void updateFrom(OrderUpdate sn) {
        boolean reg = AppContext.altPath;
        this.bid = sn.getBid();
        this.state = sn.getState();
        boolean f = AdjustmentSettings.isNotEmpty(sn.getSlotText());
        if (!reg) {
            if (f) {
                this.tags.set(SlotSet.parse(sn.getSlotText()));
                if (!reg) {
                    attributes.copyFrom(sn.getAttributes());
                    return;
                } else {
                    return;
                }
            }
            f = AdjustmentSettings.isNotEmpty(sn.getSlotNames());
        }
        if (f) {
            this.tags.set(new SlotSet(sn.getSlotNames()));
            if (reg) {
                this.tags.clear();
            }
        } else {
            this.tags.clear();
        }
        attributes.copyFrom(sn.getAttributes());
    }

    /**
     * fixture and tags are passed on as this snapshot's own objects, whereas the combo strategy
     * goes through ComboOrder.copy again.
     */
    void copyTo(Order or) {
        or.setPage(page);
        or.setClose(close);
        or.setBid(bid);
        or.setAsk(ask);
        or.setLast(last);
        or.setType(type);
        or.setState(state);
        or.setAlertState(fixture);
        or.setSlots(tags);
        or.getAttributes().copyFrom(attributes);
        or.getAlgoAttributes().copyFrom(algoAttributes);
        or.setComboOrder(ComboOrder.copy(orderStrategy));
    }

    /**
     * Returns the price field that belongs to the order type,
     * or Double.MAX_VALUE if the type uses none of them.
     */
    double effectivePrice() {
        boolean reg = AppContext.altPath;
        // The checks run ask, then last, then bid, so a type that reports both ask and bid reads
        // ask.
        boolean b = type.usesAsk();
        if (!reg) {
            if (b) {
                return ask;
            }
            if (type.usesLast()) {
                return last;
            }
            b = type.usesBid();
        }
        if (b) {
            return bid;
        }
        if (reg) {
            return attributes.getPrice();
        }
        // ATTRIBUTE_PRICED keeps its price in the attributes, not in one of the price fields.
        if (type == OrderTypes.ATTRIBUTE_PRICED) {
            return attributes.getPrice();
        }
        return Double.MAX_VALUE;
    }

    /**
     * Stores the price in the field that belongs to the order type.
     */
    void setPrice(double price) {
        boolean reg = AppContext.altPath;
        // Follows the same ask, last, bid and attribute order as effectivePrice; a type that uses
        // none of them ignores the price.
        boolean b = type.usesAsk();
        if (!reg) {
            if (b) {
                ask = price;
                return;
            }
            if (type.usesLast()) {
                last = price;
                return;
            }
            b = type.usesBid();
        }
        if (b) {
            bid = price;
            if (!reg) {
                return;
            }
        }
        if (!reg) {
            if (type != OrderTypes.ATTRIBUTE_PRICED) {
                return;
            }
        }
        attributes.setPrice(price);
    }
}
