package feature.description;

import feature.company.ratios.RatioData;
import feature.company.ratios.RatioObserver;
import jclient.Instrument2;

/**
 * Listens for ratio updates and response selection events;
 * subsequently updates the given callback and the back-end
 * {@link DescriptionBuilder} instance.
 *
 */
class RatioListener implements RatioObserver {

  final RatioCallback callback;

  final RatioProvider parent;

  /** constructor */
  RatioListener(RatioProvider parent, RatioCallback callback) {
    this.parent = parent;
    this.callback = callback;
  }

  @Override
  public void ratioChanged(Instrument2 instr, RatioData data) {
    // Change events are not filtered by relevance, and the callback is updated before the builder.
    callback.update(data);
    DescriptionBuilder.updateRatio(parent.owner, data);
  }

  @Override
  public void ratioSelected(Instrument2 instr, RatioData data) {
    // Selections for instruments the owner does not consider relevant are ignored.
    if (!DescriptionBuilder.isRelevant(parent.owner, instr.getKey()))
      return;

    // The callback gets the contract's ratios, while the builder gets the event's data and is then
    // refreshed.
    callback.update(instr.getAnalytics().getRatiosModel().getRatios());
    DescriptionBuilder.updateRatio(parent.owner, data);
    DescriptionBuilder.refresh(parent.owner);
  }

  @Override
  public void textChanged(Instrument2 instr, String text) {
    /* not used */ ;
  }

  @Override
  public void textSelected(Instrument2 instr, String text) {
    /* not used */ ;
  }

}
