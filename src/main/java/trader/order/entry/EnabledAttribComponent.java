package trader.order.entry;

import norrivio.BooleanAttribute;

import jclient.Instrument2;
import jclient.Order;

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
  
  @Override public void updateEnabled(Order session, Instrument2 contract, OrderTypes type, String baseSymbol) {
    // A fresh holder is built on each call from the panel's current target and contexts, so
    // enablement tracks the panel. The type and base symbol arguments are not used.
    super.setEnabled(getAttribute().isEnabled(session,
        norrivio.attribs.holder.AttributesFactory.create(session, contract, source.getMarketData(), source.getPriceRules()),
        source.getContext()));
  }
}
