/*
 * Owns the index meter window and creates it lazily. addIndex and restoreSettings build the frame
 * through createFrame, which returns early if a frame already exists. addIndex is gated by the
 * INDEX_METER feature and forwards the instrument to the frame. restoreSettings reopens a saved
 * window by requesting security definitions for the stored pairs; SecDefResponseHandler turns the
 * responses into rows. onClosed and closeFrame drop the frame reference, so the next request
 * builds a fresh window.
 */
package torbenex;

import feature.disaster.DisasterAware;
import feature.selector.FeatureKey;
import feature.selector.FeatureSelector;
import feature.selector.SelectorFeature;

import java.awt.Font;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.ColumnCodec;

import jfix.ConidExchangePair;
import jfix.InstrumentType;

import belvalio.IndexMeterContent;
import belvalio.ListOfConidExchangePairs;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jutils.AdjustmentSettings;

import trader.common.factory.WindowFactory;
import trader.common.factory.WindowFeature;

public class IndexMeterManager implements WindowFeature, DisasterAware {
   private final AppContext gateway;
   private IndexMeterFrame frame;
   /**
    * The factory receives this manager so it can test and raise the current frame.
    */
   private final WindowFactory windowFactory = new IndexMeterWindowFactory(this);
   // Shared switch read by the index meter classes; when set, their checks are skipped.
   public static boolean bypass;

   public IndexMeterFrame getFrame() {
      return this.frame;
   }

   public String getTitle() {
      return "Index Meter";
   }

   public IndexMeterManager(AppContext gateway) {
      this.gateway = gateway;
   }

   /**
    * The feature is marked used before the null check, so even a call with a null instrument
    * counts as use. After that, a null instrument or a disabled feature ends the call.
    */
   public void addIndex(Instrument2 instrument) {
      boolean bypass = IndexMeterManager.bypass;
      FeatureSelector selector = this.gateway.getFeatureSelector();
      FeatureKey feature = SelectorFeature.INDEX_METER;
      IndexMeterManager manager;
      check: {
         if (!bypass) {
            selector.markUsed(feature);
            if (instrument == null) {
               return;
            }

            manager = this;
            if (bypass) {
               break check;
            }

            selector = manager.gateway.getFeatureSelector();
            feature = SelectorFeature.INDEX_METER;
         }

         if (!selector.isEnabled(feature)) {
            return;
         }

         manager = this;
      }

      IndexMeterFrame target = manager.getFrame();
      if (!bypass) {
         // The frame is built on first use, then re-read, because createFrame stores it in the
         // field rather than returning it.
         if (target == null) {
            this.createFrame();
         }

         target = this.getFrame();
      }

      target.addIndex(instrument);
   }

   public void createFrame() {
      // Returns early when a frame exists, so the font is applied only to a newly built frame;
      // later font changes go through setFont.
      IndexMeterFrame target = this.frame;
      if (!bypass) {
         if (target != null) {
            return;
         }

         this.frame = new IndexMeterFrame(this.gateway, this, ColumnCodec.INDEX_METER.createLayout());
         target = this.frame;
      }

      target.applyFont(this.gateway.getFont());
   }

   public WindowFactory getWindowFactory() {
      return this.windowFactory;
   }

   public void onFrameVisibility(boolean visible) {
   }

   /**
    * The window listener calls this after the window is disposed, so the next addIndex or
    * restoreSettings creates a new frame.
    */
   public void onClosed() {
      this.frame = null;
   }

   /**
    * Returns true only for an instrument that is non-null, not expired, of type INDEX and not
    * restricted. The null test comes first because isExpired is called on the instrument. For
    * example, an expired index returns false before its type is read.
    */
   public static boolean isEligible(Instrument2 instrument) {
      boolean bypass = IndexMeterManager.bypass;
      Instrument2 current = instrument;
      if (!bypass) {
         if (current == null) {
            return false;
         }

         current = instrument;
      }

      boolean result = current.isExpired();
      if (!bypass) {
         if (result) {
            return false;
         }

         result = instrument.getType().equals(InstrumentType.INDEX);
      }

      if (!bypass) {
         if (!result) {
            return false;
         }

         result = instrument.isRestricted();
      }

      if (bypass) {
         return result;
      } else if (!result) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Sends one security-definition request per saved pair, tagged "ArbMeter", each with its own
    * SecDefResponseHandler. The rows appear only as responses arrive.
    */
   private void requestContracts(ListOfConidExchangePairs pairs) {
      int index = 0;

      while(index < pairs.size()) {
         ConidExchangePair pair = (ConidExchangePair)pairs.get(index);
         this.gateway.getSecDefProcessor().requestSecDefForPair(pair, this.getFrame(), "ArbMeter", new SecDefResponseHandler(this, null));
         ++index;
         if (bypass) {
            break;
         }
      }

   }

   public void showFrame() {
      IndexMeterFrame target = this.frame;
      if (!bypass) {
         if (target == null) {
            return;
         }

         target = this.frame;
      }

      // Writes the open state and current pairs through saveState(true) rather than showing the
      // window.
      target.saveState(true);
   }

   public void reset() {
   }

   public void setFont(Font font) {
      IndexMeterFrame target = this.frame;
      if (!bypass) {
         if (target == null) {
            return;
         }

         target = this.frame;
      }

      target.applyFont(font);
   }

   public void closeFrame(boolean save) {
      IndexMeterFrame target = this.frame;
      if (!bypass) {
         if (target == null) {
            return;
         }

         target = this.frame;
      }

      // closeWindow saves the state as closed and disposes the window before the reference is
      // dropped.
      target.closeWindow();
      this.frame = null;
   }

   /**
    * Proceeds only when the "Index Meter" settings exist and are marked open. Non-empty content
    * creates the frame and requests the stored contracts. Null or empty content is logged instead,
    * and the configuration is marked closed.
    */
   public void restoreSettings() {
      boolean bypass = IndexMeterManager.bypass;
      WindowsSettings settings = this.gateway.getWindowsSettings();
      String key = "Index Meter";
      if (!bypass) {
         if (!settings.contains(key)) {
            return;
         }

         settings = this.gateway.getWindowsSettings();
         key = "Index Meter";
      }

      WindowConfiguration configuration = settings.get(key);
      WindowConfiguration current = configuration;
      if (!bypass) {
         if (!current.isOpen()) {
            return;
         }

         current = configuration;
      }

      IndexMeterContent content = (IndexMeterContent)current.getContent();
      if (!bypass) {
         if (content != null && !content.isEmpty()) {
            this.createFrame();
            this.requestContracts(content.getPairs());
            if (!bypass) {
               return;
            }
         }

         AdjustmentSettings.logError("improper content in [" + configuration + "]");
      }

      // The configuration is marked closed after missing or empty content has been logged.
      configuration.setOpen(false);
   }

   /**
    * Static accessor that lets IndexMeterWindowFactory read the private frame field.
    */
   static IndexMeterFrame accessFrame(IndexMeterManager manager) {
      return manager.frame;
   }
}
