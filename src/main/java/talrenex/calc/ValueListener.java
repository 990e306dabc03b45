/*
 * Waits until an instrument's option model is ready, then computes a PnL for one execution and
 * stores it on that execution through setStopPriceFlag. Notice can come through the registry, the
 * model or the instrument. Whichever path finds the model ready calls onReady, which also detaches
 * this listener from the instrument.
 */
package talrenex.calc;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;
import jclient.ModelChangeListener;
import jclient.InsertListener;

import talrenex.Execution;

import optionmodel.OptionModelRegistry;
import optionmodel.OptionModel;

import trader.common.data.InstrumentHandler;

class ValueListener
	implements InstrumentHandler, ModelChangeListener, InsertListener, ChangeListener {

	private Instrument2 instrument;
	
	private final Execution execution;

	private final double priceValue;
	private final double size;
	private final long startTime;
	final PnlContext calc;


	public ValueListener(
			final PnlContext calc, 
			final Execution execution) {
		this.calc = calc;
		this.execution = execution;
		// The execution's fields are captured once here, so the later PnL uses the values they had
		// at construction.
		priceValue = execution.getMinValue();
		size = execution.getUnitPrice();
		startTime = execution.getTimeMillis();
	}
	
	public void attach(final Instrument2 instrument) {
		this.instrument = instrument;
		OptionModelRegistry registry = OptionModelRegistry.getInstance();
		// If the model is already ready, the PnL is computed now; otherwise the listener waits on
		// the instrument and registers with the registry for a model change.
		if (registry.isReady(instrument)) {
			onReady();
		}
		else {
			instrument.addListener(this);
            OptionModelRegistry.getInstance().register(this, instrument);
		}
	}
	
	/**
	 * callback
	 */
	public void modelChanged(final OptionModel model, final ModelChangeListener changes) {
		if (model.isReady()) {
			onReady();
		}
		else {
			model.addListener(this, true);
		}
	}
	
	/**
	 * model call back
	 */
	public void stateChanged(final ChangeEvent e) {
		final OptionModel model = instrument.getOptionModel();
		if (model != null && model.isReady()) {
			onReady();
			instrument.getOptionModel().removeListener(this);
		}
	}
	
	private void onReady() {
		final double pnl = PnlContext.computePnl(
			calc, 
			instrument, 
			priceValue, 
			size, startTime);
		
		execution.setStopPriceFlag(new Double(pnl), true);
		instrument.removeListener(this);
	}
}
