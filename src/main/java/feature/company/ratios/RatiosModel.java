package feature.company.ratios;

import java.util.ArrayList;
import java.util.List;

/**
 * The ratios of one instrument and the listeners told when they change. A missing model counts as
 * disabled.
 */
public class RatiosModel {

	private final List listeners = new ArrayList();
	private RatioData ratios;

	public static boolean isDisabled(RatiosModel model) {
		return model == null;
	}

	public void addListener(RatiosListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(RatiosListener listener) {
		listeners.remove(listener);
	}

	public RatioData getRatios() {
		return ratios;
	}

	/**
	 * Stores the ratios and tells every listener; a listener may remove itself while it is told.
	 */
	public void setRatios(RatioData ratios) {
		this.ratios = ratios;
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++) {
			((RatiosListener) copy[i]).onRatiosChanged(this);
		}
	}
}
