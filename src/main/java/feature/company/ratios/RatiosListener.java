package feature.company.ratios;

/**
 * Told when the ratios of an instrument change.
 */
public interface RatiosListener {

	void onRatiosChanged(RatiosModel model);
}
