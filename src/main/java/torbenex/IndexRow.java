/*
 * Represents one index in the meter table. It holds the instrument and a 0-100 progress bar
 * showing the instrument's meter value. The row attaches to the instrument and subscribes to its
 * price data. Each update2 call refreshes the bar, with its colour set by the sign of the meter.
 * The model calls subscribe and unsubscribe for minimize and restore, and dispose on removal or
 * close.
 */
package torbenex;

import java.awt.Color;

import javax.swing.JProgressBar;

import torlerel.TorleRelRegistry;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.PageSource;
import jclient.PriceMath;
import jclient.Updatable;

import jmarketrules.MarketRules;

import jutils.Colors;

public class IndexRow implements Updatable, PageSource {
   /**
    * The colour for a positive meter value; inactiveColor is used for zero or negative values.
    */
   public static final Color activeColor;
   public static final Color inactiveColor;
   private final IndexMeterTableModel model;
   private final Instrument2 instrument;
   private JProgressBar progressBar;

   public Instrument2 getInstrument() {
      return this.instrument;
   }

   public JProgressBar getProgressBar() {
      return this.progressBar;
   }

   public IndexRow(IndexMeterTableModel model, Instrument2 instrument) {
      this.model = model;
      this.instrument = instrument;
      // Attaching here is undone in dispose by detach.
      this.instrument.attach((Object)this);
      this.initProgressBar();
      this.instrument.getPriceMath().subscribe(this, 4);
   }

   /**
    * The bar is built only once, with a range of 0 to 100 and the shared background.
    */
   private void initProgressBar() {
      JProgressBar bar = this.progressBar;
      if (!IndexMeterManager.bypass) {
         if (bar != null) {
            return;
         }

         this.progressBar = new JProgressBar();
         this.progressBar.setMaximum(100);
         this.progressBar.setMinimum(0);
         this.progressBar.setBackground(Colors.BACKGROUND);
         bar = this.progressBar;
      }

      // The border is turned off so the bar fills the cell.
      bar.setBorderPainted(false);
   }

   void subscribe() {
      this.instrument.getPriceMath().subscribe(this, 4);
      this.instrument
         .getGenericTicks()
         .subscribe(TorleRelRegistry.TYPE_G, this);
   }

   /**
    * Mirrors subscribe, removing both the price and the generic-tick subscriptions.
    */
   void unsubscribe() {
      this.instrument.getPriceMath().unsubscribe(this);
      this.instrument
         .getGenericTicks()
         .unsubscribe(TorleRelRegistry.TYPE_G, this);
   }

   public void dispose() {
      this.unsubscribe();
      this.instrument.detach(this);
   }

   void setProgress(int value) {
      JProgressBar bar = this.progressBar;
      if (!IndexMeterManager.bypass) {
         if (bar == null) {
            return;
         }

         bar = this.progressBar;
      }

      // The sign picks the colour and the magnitude sets the fill. For example, -35 draws 35 in
      // inactiveColor. JProgressBar clamps values outside 0 to 100, so -150 shows a full bar.
      bar.setForeground(value > 0 ? activeColor : inactiveColor);
      this.progressBar.setValue(Math.abs(value));
   }

   public Object getCellValue(int column) {
      // Column 0 is the symbol and column 1 is the formatted price. Column 2 is null because the
      // renderer draws the progress bar there.
      switch(column) {
         case 0:
            return this.instrument.getSymbol();
         case 1:
            MarketRules rules = this.instrument.getMarketRules();
            String price = this.instrument.getPriceMath().formatPrice(rules);
            String text = price;
            if (!IndexMeterManager.bypass) {
               // A trailing space is added to a non-null price; a null price stays null.
               text = price != null ? price + " " : null;
            }

            return text;
         case 2:
            return null;
         default:
            return null;
      }
   }

   public void update2(ObserverRegistry registry) {
      PriceMath priceMath = this.instrument.getPriceMath();
      // A last price of 0.0 is treated as no data, and the meter is reset to 0. Any other price
      // shows the meter value from PriceMath.
      double price = priceMath.getLastPrice();
      if (!IndexMeterManager.bypass) {
         if (price != 0.0) {
            int index = 0;
            this.setProgress(priceMath.getMeterValue());
            // Every price update redraws the whole table.
            this.model.fireTableDataChanged();
            return;
         }

         this.setProgress(0);
         this.model.fireTableDataChanged();
      }

   }

   static {
      activeColor = Colors.POSITIVE;
      inactiveColor = Colors.NEGATIVE;
   }
}
