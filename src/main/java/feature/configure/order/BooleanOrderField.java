package feature.configure.order;

import belvalio.OrderDefault;
import trader.common.tag.MenuTag;

/**
 * Order value item for the price text format rule.
 */
class BooleanOrderField extends OrderValueItem {
    /**
     * Constructor.
     * 
     * @param name
     *            tag
     */
    BooleanOrderField(MenuTag name) {
        super(name);
    }

    @Override
    protected Object getValue(OrderDefault order) {
        return order.getPriceTextFormatRule();
    }

    @Override
    public void copyValue(OrderDefault source, OrderDefault target) {
        target.setPriceTextFormatRule(source.getPriceTextFormatRule());
    }

    @Override
    protected boolean isApplicable(OrderDefault order) {
        // The value applies to every order that is not a special security type.
        return !order.isSpecialSecType();
    }

    @Override
    public int compareValues(OrderDefault referenceOrder, OrderDefault order1, OrderDefault order2) {
        // A strategy as order2 always yields 1, even when order1 is also a strategy; the base
        // comparison is then skipped.
        if (order2.isStrategy()) {
            return 1;
        }
        return super.compareValues(referenceOrder, order1, order2);
    }
}
