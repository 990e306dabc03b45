/*
 * An amount field tied to a feature key that can be highlighted and can open a feature message
 * dialog. setHighlighted stores the flag and, the first time, the background seen before
 * highlighting. While the flag is set, getBackground and isOpaque report the highlight color and
 * forced opacity. isEnabled2 and openSelectorMenu both ask the application's feature tracker about
 * the key; a SelectorFocusListener is attached at construction.
 */
package trader.order.entry;

import java.awt.Color;

import jclient.AppContext;

import feature.selector.FeatureKey;
import feature.selector.FeatureTracker;
import feature.selector.SelectorFeature;
import feature.selector.menu.FeatureMessageDialog;

import trader.common.document.AmountDocument;

public class FeatureSelectorField extends AmountDocument implements Toggleable {
   private boolean highlighted;
   final FeatureKey featureKey;
   /**
    * Set only while still null, so it holds the background from before the first highlight and is
    * restored when the highlight clears.
    */
   private Color originalBackground;

   public FeatureSelectorField(FeatureKey key) {
      this.featureKey = key;
      this.addFocusListener(new SelectorFocusListener(this));
   }

   @Override
   public Color getBackground() {
      // While highlighted, this getter returns the highlight color whatever background
      // setBackground stored.
      return (EntryFlags.bypass ? false : this.highlighted) ? EntryColors.highlight() : super.getBackground();
   }

   @Override
   public boolean isOpaque() {
      // A highlighted field is forced opaque because Swing does not paint the background of a
      // non-opaque component.
      return (EntryFlags.bypass ? false : this.highlighted) ? true : super.isOpaque();
   }

   public void setHighlighted(boolean highlight) {
      boolean bypass = EntryFlags.bypass;
      if (!bypass) {
         if (this.originalBackground == null) {
            this.originalBackground = super.getBackground();
         }

         // The highlight sticks only if the field is enabled and isEnabled2 holds, so a request on
         // a disabled field clears it.
         this.highlighted = (highlight ? this.isEnabled() : false) && this.isEnabled2();
      } else {
         this.highlighted = highlight;
      }

      // updateUI then reinstalls the UI delegate so the new background and opacity are picked up.
      this.setBackground(!bypass && this.highlighted ? EntryColors.highlight() : this.originalBackground);
      this.updateUI();
   }

   public boolean isEnabled2() {
      if (this.featureKey == null) {
         return false;
      } else {
         boolean enabled = AppContext.getInstance().getFeatureTracker().isAvailable(this.featureKey);
         // Outside bypass mode, this is true when the tracker reports the feature unavailable; a
         // null key always gives false.
         return EntryFlags.bypass ? enabled : !enabled;
      }
   }

   void openSelectorMenu() {
      boolean bypass = EntryFlags.bypass;
      FeatureTracker tracker = AppContext.getInstance().getFeatureTracker();
      boolean allowed = this.isEnabled();
      if (!bypass) {
         if (!allowed) {
            return;
         }

         // A disabled field or a key equal to SelectorFeature.NONE returns early; otherwise the
         // dialog opens only when the tracker reports the key unavailable.
         allowed = SelectorFeature.NONE.equals(this.featureKey);
      }

      if (!bypass) {
         if (allowed) {
            return;
         }

         allowed = tracker.isAvailable(this.featureKey);
      }

      if (!allowed) {
         // Focus moves to the top-level window before the message dialog is shown for this field.
         this.getTopLevelAncestor().requestFocus();
         FeatureMessageDialog.showForComponent(this, new FeatureMenuCallback(this, tracker), this.featureKey.getDescription());
      }

   }
}
