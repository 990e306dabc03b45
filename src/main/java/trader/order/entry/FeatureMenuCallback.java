package trader.order.entry;

import feature.selector.FeatureTracker;
import feature.selector.menu.MenuCallback;

/**
 * The answer to the dialog that offers a field's feature while it is off: yes switches the
 * feature on, so the field loses its highlight and takes the focus back; no leaves it off.
 */
class FeatureMenuCallback implements MenuCallback {
   final FeatureSelectorField field;
   final FeatureTracker tracker;

   FeatureMenuCallback(FeatureSelectorField field, FeatureTracker tracker) {
      this.field = field;
      this.tracker = tracker;
   }

   public void onOK() {
      tracker.activate(field.featureKey);
      tracker.record(field.featureKey);
      // Re-evaluates the highlight, which holds only while the feature is off.
      field.setHighlighted(true);
      field.requestFocusInWindow();
   }

   public void onCancel() {
   }
}
