package feature.company.ratios;

import jclient.Instrument2;

/**
 * The ratio subscriptions of a session: an observer subscribed to an instrument is told of each new
 * set of ratios that the instrument's ratios model gets.
 */
public class RatioSubscriptions {

	/**
	 * Subscribes the observer to the ratios of the instrument. Ratios the model holds already are
	 * told at once.
	 */
	public void subscribe(Instrument2 instrument, RatioObserver observer) {
		RatiosModel model = instrument.getAnalytics().getRatiosModel();
		model.addListener(new RatioForwarder(instrument, observer));
		if (model.getRatios() != null) {
			observer.ratioChanged(instrument, model.getRatios());
		}
	}

	/** Hands the model's new ratios on to one observer. */
	private static class RatioForwarder implements RatiosListener {
		private final Instrument2 instrument;
		private final RatioObserver observer;

		RatioForwarder(Instrument2 instrument, RatioObserver observer) {
			this.instrument = instrument;
			this.observer = observer;
		}

		public void onRatiosChanged(RatiosModel model) {
			observer.ratioChanged(instrument, model.getRatios());
		}
	}
}
