package feature.description;

import jclient.Instrument2;

/**
 * Subscribes to ratio updates of a contract and turns ratio data into a description section.
 */
public interface RatioSubscriber {

	public void subscribe(RatioCallback callback, Instrument2 instrument);

	public DescriptionSection getRatioData(Object data);
}
