package veldaren.massedit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Order;
import jclient.PriceMath;
import jclient.PriceType;

import jfix.FixTimeInForce;

import ji18n.Language;

import jutils.AdjustmentSettings;

import norrivio.Attributes;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceUnit;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceUnit;

import syvivio.OrderTypes;

import trader.order.MultipleOrdersPresets;
import trader.order.PriceCalculator;
import trader.order.Unit;
import trader.order.UpdatePricesSettings;

/**
 * Updates the prices of a list of orders with the settings of the update prices dialog or
 * hotkey, then transmits the working ones; a line not sent yet only shows its new values.
 * <p>
 * Each side has its own limit and stop price settings: a price type that follows a market figure
 * (bid, ask, last, ...) moves the price to that figure plus the offset in its unit; the types
 * NONE and ABSOLUTE leave the price as it is. The trailing and offset amounts are given per side
 * too; with mirror image on, sells take the amounts of buys. An unset amount
 * (Double.MAX_VALUE) leaves the order's amount. A market order becomes a limit order when the
 * settings ask for it, and a set order type or time in force replaces the order's own. The
 * outside regular trading hours flag of the settings goes to every changed order.
 * <p>
 * Every order is worked out before any is changed. An order that is done, or whose new price
 * cannot be worked out, is invalid; the validation fault action of the settings says what then
 * happens: skip it, ask the user whether to go on with the others, or change no order at all.
 */
public class MassEditor implements Runnable {
    private final List<MassEditItem> items;
    private final UpdatePricesSettings settings;

    public MassEditor(List<MassEditItem> items, UpdatePricesSettings settings) {
        this.items = items;
        this.settings = settings;
    }

    public void run() {
        List<MassEditItem> valid = new ArrayList<MassEditItem>();
        int invalid = 0;
        for (Iterator<MassEditItem> it = items.iterator(); it.hasNext();) {
            MassEditItem item = it.next();
            prepare(item);
            if (item.isValid()) {
                valid.add(item);
            } else {
                invalid++;
                AdjustmentSettings.logWarning("mass edit: " + item.getError());
            }
        }
        if (invalid > 0 && !proceedWithInvalid(invalid)) {
            return;
        }
        for (Iterator<MassEditItem> it = valid.iterator(); it.hasNext();) {
            MassEditItem item = it.next();
            item.apply();
            Order order = item.getOrder();
            order.getAttributes().setBoolean(OutsideRth.class,
                    settings.getAttributes().getBoolean(OutsideRth.class));
            AppContext context = order.getContext();
            if (!order.isWorking()) {
                order.fireChanged(); // a line not sent yet only shows its new values
            } else if (context == null) {
                AdjustmentSettings.logError("could not get control from the order [" + order + "]");
            } else {
                context.getOrderManager().transmit(order);
            }
        }
    }

    /** Whether the valid orders are changed although some orders are invalid. */
    private boolean proceedWithInvalid(int invalid) {
        MultipleOrdersPresets.ValidationInstruction action = settings.getValidationFaultAction();
        if (action == MultipleOrdersPresets.ValidationInstruction.ABORT_OPERATION) {
            AdjustmentSettings.showError(Language.get("Update_Prices_Aborted", new String[] {String.valueOf(invalid)}));
            return false;
        }
        if (action == MultipleOrdersPresets.ValidationInstruction.ASK_BEFORE_PROCEEDING) {
            return AdjustmentSettings.confirm(null,
                    Language.get("Update_Prices_Skip_Invalid", new String[] {String.valueOf(invalid)}));
        }
        return true;
    }

    /** Works out the new values of the item's order, or the reason they cannot be had. */
    void prepare(MassEditItem item) {
        Order order = item.getOrder();
        if (order == null || order.isDone()) {
            item.setError("order is done: " + order);
            return;
        }
        OrderTypes type = order.getOrderType();
        if (settings.getOrderType() != null) {
            type = settings.getOrderType();
        } else if (settings.isConvertMktToLmt() && type == OrderTypes.MKT) {
            type = OrderTypes.LIMIT;
        }
        if (type != order.getOrderType()) {
            item.setOrderType(type);
        }

        boolean sell = order.isSell();
        Attributes side = sell ? settings.getSellAttributes() : settings.getBuyAttributes();
        if (type != null && type.hasLimitPrice()) {
            double price = price(side, ConfigureOrdersLmtPriceType.class, ConfigureOrdersLmtPriceOffset.class,
                    ConfigureOrdersLmtPriceUnit.class, order);
            item.setLimitPrice(price);
            boolean missing = isRelative(side, ConfigureOrdersLmtPriceType.class)
                    ? !PriceMath.isPriceSet(price)
                    : type.requiresLimitPrice() && !PriceMath.isPriceSet(order.getLimitPrice());
            if (missing) {
                item.setError("no limit price for " + order.describe(false));
                return;
            }
        }
        if (type != null && type.isStopType()) {
            double price = price(side, ConfigureOrdersStopPriceType.class, ConfigureOrdersStopPriceOffset.class,
                    ConfigureOrdersStopPriceUnit.class, order);
            item.setStopPrice(price);
            boolean missing = isRelative(side, ConfigureOrdersStopPriceType.class)
                    ? !PriceMath.isPriceSet(price)
                    : type.requiresStopPrice() && !PriceMath.isPriceSet(order.getStopPrice());
            if (missing) {
                item.setError("no stop price for " + order.describe(false));
                return;
            }
        }

        boolean buyAmounts = !sell || settings.isMirrorImage();
        if (type != null && (type.isTrailing() || type.isTrailingLimit())) {
            item.setTrailingAmount(buyAmounts ? settings.getBuyTrailingAmt() : settings.getSellTrailingAmt());
        }
        item.setOffsetAmount(buyAmounts ? settings.getBuyOffsetAmount() : settings.getSellOffsetAmount());
        if (settings.getTimeInForce() != null) {
            item.setTif(FixTimeInForce.fromString(settings.getTimeInForce()).getCode().charAt(0));
        }
    }

    private static boolean isRelative(Attributes side, Class typeKey) {
        return PriceType.isRelative(PriceType.valueOf(side.getInt(typeKey)));
    }

    /**
     * The new price from the side's settings: the figure that a relative price type follows,
     * moved by the offset; unset for the other types, which keep the order's price.
     */
    private static double price(Attributes side, Class typeKey, Class offsetKey, Class unitKey, Order order) {
        PriceType type = PriceType.valueOf(side.getInt(typeKey));
        if (!PriceType.isRelative(type)) {
            return PriceMath.NO_PRICE;
        }
        return PriceCalculator.calculate(type, side.getDouble(offsetKey), unit(side.getInt(unitKey)),
                order.getSide(), order.getInstrument(), order);
    }

    /** The unit stored under its position in Unit; an unknown one reads as DEFAULT. */
    private static Unit unit(int code) {
        Unit[] all = Unit.values();
        return code >= 0 && code < all.length ? all[code] : Unit.DEFAULT;
    }
}
