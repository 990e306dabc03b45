package feature.company.ratios;

import jclient.Instrument2;

/**
 * Told when the ratios or the fundamentals text of an instrument change, and when the user selects
 * an instrument whose ratios or text are shown.
 */
public interface RatioObserver {

	void ratioChanged(Instrument2 instrument, RatioData data);

	void ratioSelected(Instrument2 instrument, RatioData data);

	void textChanged(Instrument2 instrument, String text);

	void textSelected(Instrument2 instrument, String text);
}
