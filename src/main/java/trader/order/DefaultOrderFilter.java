/*
 * When OrderManager.guard is zero, an order is accepted if it is active, attached, not hidden and
 * not inactive, and the ORDER_PROMPT message flag is selected. Each check returns false as soon as
 * it fails, so later order queries are skipped. The filter reports itself enabled when
 * ORDER_PROMPT is enabled.
 */
package trader.order;

import feature.messages.MessageFlags;

import jclient.Order;

class DefaultOrderFilter implements OrderFilter {
    public boolean accepts(Order order) {
        boolean result = order.getState().isActive();
        if (OrderManager.guard == 0) {
            if (!result) {
                return false;
            }

            result = order.isAttached();
        }

        if (OrderManager.guard == 0) {
            if (!result) {
                return false;
            }

            result = order.isHidden();
        }

        if (OrderManager.guard == 0) {
            if (result) {
                return false;
            }

            result = order.isInactive();
        }

        if (OrderManager.guard == 0) {
            if (result) {
                return false;
            }

            result = MessageFlags.ORDER_PROMPT.isSelected();
        }

        return result;
    }

    public boolean isEnabled() {
        return MessageFlags.ORDER_PROMPT.isEnabled();
    }
}
