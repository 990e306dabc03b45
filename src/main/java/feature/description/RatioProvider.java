package feature.description;

import feature.company.ratios.RatioData;
import jclient.AppContext;
import jclient.Instrument2;

/**
 * Service for ratio metrics.  It is used to subscribe to ratio updates
 * given an {@link Instrument2}.  It is also used to produce a
 * {@link DescriptionSection} given a {@link RatioData} instance.
 *
 */
class RatioProvider implements RatioSubscriber {

  final DescriptionBuilder owner;

  /** constructor */
  RatioProvider(DescriptionBuilder owner) {
    this.owner = owner;
  }

  @Override
  public void subscribe(final RatioCallback callback, final Instrument2 instrument) {
    // Each call registers a new RatioListener tied to this provider's owner and the given
    // callback.
    AppContext.getSession().getQuotes().subscribe(instrument, new RatioListener(this, callback));
  }

  @Override
  public DescriptionSection getRatioData(Object data) {
    // Null gives a null section. Any other value must be a RatioData, or the cast throws.
    if (data == null)
      return null;

    return ((RatioData) data).getSection();
  }

}
