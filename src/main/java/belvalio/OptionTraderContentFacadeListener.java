/*
 * Data listener that passes each batch of instruments straight into the option context's update,
 * with false for both flags.
 */
package belvalio;

import jclient.Instrument2;

import trader.common.data.DataListener;
import trader.option.OptionContext;

class OptionTraderContentFacadeListener implements DataListener {
	final OptionContext facade;
	final OptionTraderContent outer;
    OptionTraderContentFacadeListener(final OptionTraderContent o, final OptionContext a) {
        outer = o;
        facade = a;
    }
    
    @Override
    public void onData(final Instrument2[] data) {
        facade.update(data, false, false);
    }
}
