package trader.order.entry;

import norrivio.BooleanAttribute;

import jclient.Order;

import syvivio.OrderCapabilities;
import syvivio.OrderTypes;

/**
 * The enable state follows the attribute's check against the
 * order holder built from the volatility panel.
 */
class EnabledAttribComponent extends norrivio.components.BooleanAttribComponent {
  final VolatilityPanel source;

  EnabledAttribComponent(VolatilityPanel source, BooleanAttribute attrib) {
    super(attrib);
    this.source = source;
  }
  
  @Override public void updateEnabled(Order session, OrderCapabilities state, OrderTypes type, String baseSymbol) {
    // A fresh holder is built on each call from the panel's current target and contexts, so
    // enablement tracks the panel. The state, type and base symbol arguments are not used.
    super.setEnabled(getAttribute().isEnabledFor(session,
        norrivio.attribs.holder.OrderHolders.create(session, source.getTarget(), source.getOrderContext(), source.getAccountContext()),
        source.getHolderState()));
  }
}
