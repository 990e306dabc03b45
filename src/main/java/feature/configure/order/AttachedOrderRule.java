/*
 * Handles the attached-order setting of order defaults: the value is read with getAttachedOrder,
 * copied from a master into a target through AttachedOrderHelper, and compared with
 * AttachedOrderHelper.isSameAttachedOrder. The rule is applicable only when the defaults do not
 * disable attached orders.
 */
package feature.configure.order;

import feature.configure.order.attached.AttachedOrderHelper;
import belvalio.AttachedOrderData;
import belvalio.OrderDefault;
import trader.common.tag.MenuTag;

class AttachedOrderRule extends OrderValueItem {

    AttachedOrderRule(MenuTag tag) {
        super(tag);
    }

    @Override
    protected Object getValue(OrderDefault defaults) {
        return defaults.getAttachedOrder();
    }

    @Override
    public void copyValue(OrderDefault master, OrderDefault target) {
        AttachedOrderHelper.copyAttachedOrder(master.getAttachedOrder(), target.getAttachedOrder());
    }

    @Override
    protected boolean isApplicable(OrderDefault defaults) {
        return !defaults.isAttachedOrderDisabled();
    }

    /**
     * Returns 1 when definition and alternative hold the same attached order. Otherwise it checks
     * the alternative against the master and returns 3 if they match, or 2 if the alternative
     * matches neither.
     */
    @Override
    public int compareValues(OrderDefault master, OrderDefault definition,
                     OrderDefault alternative) {
        AttachedOrderData definitionData = definition.getAttachedOrder();
        AttachedOrderData alternativeData = alternative
                .getAttachedOrder();
        if (AttachedOrderHelper.isSameAttachedOrder(definitionData,
                alternativeData)) {
            return 1;
        } else {
            AttachedOrderData masterData = master.getAttachedOrder();
            return AttachedOrderHelper.isSameAttachedOrder(
                    alternativeData, masterData) ? 3 : 2;
        }
    }

    @Override
    public boolean isSameValue(OrderDefault master, OrderDefault definition) {
        return AttachedOrderHelper.isSameAttachedOrder(
                definition.getAttachedOrder(), master.getAttachedOrder());
    }
}
