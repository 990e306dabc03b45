/*
 * Callback for rate provider listeners, called when the provider's rate changes while an
 * instrument is set.
 */
package feature.slb;

public interface FedFundsUpdateListener {
  void onUpdate();
}
