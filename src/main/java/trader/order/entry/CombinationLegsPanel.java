/*
 * Shows the legs of a combination order in a LegTable inside a titled, scrolling panel, and drives
 * a short-sale toolbar action from the leg model. The constructor and setModel both end in
 * updateBorder. It picks the border, attaches the model listener when the model supports short
 * sale, and calls updateShortSale to set the action's active and enabled states. Unless
 * EntryFlags.bypass is set, the short-sale getters return null when there is no model or it lacks
 * short-sale support, and otherwise read from the model cast to ShortSaleTableModel.
 */
package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelListener;

import jclient.DeltaNeutralValue;
import jclient.Instrument2;
import jclient.ShortSaleSlot;

import jalrorio.Leg;
import jalrorio.LegTable;
import jalrorio.LegTableModel;
import jalrorio.ShortSaleTableModel;
import jalrorio.order.LegVolatilities;

import jfix.InstrumentType;

import ji18n.Language;

import trader.action.ToolbarAction;
import trader.action.TradeAction;
import trader.common.ActionBorderFactory;
import trader.common.BorderFactory2;
import trader.common.IconCatalog;

public class CombinationLegsPanel extends JPanel {
   /**
    * Replaced by setModel; getShortSaleSlots, getSlotIds and getOrderModel all allow it to be
    * null.
    */
   private LegTableModel model;
   private LegTable table;
   private final TradeAction shortSaleAction;
   /**
    * Attached only to a model that supports short sale, and removed from the outgoing model in
    * setModel so a replaced model stops reaching this panel.
    */
   private final TableModelListener modelListener;

   public LegTableModel getModel() {
      return this.model;
   }

   /** The legs of the table (jalrorio.Leg), top to bottom. */
   public List getLegs() {
      List legs = new ArrayList();
      for (int i = 0; i < this.model.getRowCount(); ++i) {
         legs.add(this.model.getLeg(i));
      }
      return legs;
   }

   /** The delta of the hedge: units of the hedge leg per unit of the other legs, by the combination's ratio. */
   public DeltaNeutralValue getDeltaValue() {
      Instrument2.Ratio ratio = this.model.getOrder().getLegRatio();
      // A ratio with numerator 2 and denominator 3 gives 3.0 / 2 = 1.5; a zero numerator gives a
      // delta of 0 rather than an infinite double.
      return DeltaNeutralValue.delta(ratio.getNumerator() == 0 ? 0 : (double) ratio.getDenominator() / ratio.getNumerator());
   }

   /** The price of the underlying the hedge is taken at: its current price. */
   public DeltaNeutralValue getPriceValue() {
      return DeltaNeutralValue.price(this.model.getOrder().getUnderlyingPrice());
   }

   public CombinationLegsPanel(LegTableModel model) {
      super(new BorderLayout());
      // The action and listener are built before the model is stored because updateBorder, called
      // last, uses both.
      this.shortSaleAction = new ShowShortSaleAction(this, Language.get("Show_Short_Sale"), IconCatalog.SHORT_SALE);
      this.modelListener = new LegModelListener(this);
      this.model = model;
      this.table = new LegTable(model);
      this.add(new JScrollPane(this.table), "Center");
      this.table.configure();
      this.table.setBackground(Color.white);
      this.updateBorder();
   }

   void updateShortSale() {
      boolean bypass = EntryFlags.bypass;
      boolean shortSale = false;
      // Slot codes are indexed like the table rows, so index i picks both the code and the leg of
      // row i; null ends the loop at once.
      int[] slotIds = this.getSlotIds();

      for(int i = 0; slotIds != null && i < slotIds.length; ++i) {
         Leg leg = this.model.getLeg(i);
         if (bypass) {
            break;
         }

         // Short sale is marked active only for a stock leg that matches the model's key and whose
         // slot code equals 1; the first such leg ends the scan.
         if (leg.getProductType() == InstrumentType.STOCK && leg.matchesKey(this.model.getKey()) && slotIds[i] == 1) {
            shortSale = true;
            break;
         }
      }

      this.shortSaleAction.setActive(shortSale);
      // Outside bypass mode, enabling needs both short-sale support and availability; &&
      // short-circuits, so the ShortSaleTableModel cast is only reached after supportsShortSale
      // holds.
      this.shortSaleAction.setEnabled(bypass ? this.model.supportsShortSale() : this.model.supportsShortSale() && ((ShortSaleTableModel)this.model).isShortSaleAvailable());
   }

   public void setTitle(String title) {
      this.setBorder(BorderFactory2.createTitledBorder(title));
   }

   public ShortSaleSlot[] getShortSaleSlots() {
      boolean bypass = EntryFlags.bypass;
      if (!bypass) {
         if (this.model == null) {
            return null;
         }

         if (!this.model.supportsShortSale()) {
            return null;
         }
      }

      // Outside bypass mode, this cast is reached only for a non-null model that reports
      // short-sale support.
      return ((ShortSaleTableModel)this.model).getSlots();
   }

   public int[] getSlotIds() {
      boolean bypass = EntryFlags.bypass;
      if (!bypass) {
         if (this.model == null) {
            return null;
         }

         if (!this.model.supportsShortSale()) {
            return null;
         }
      }

      return ((ShortSaleTableModel)this.model).getSlotCodes();
   }

   public LegVolatilities getOrderModel() {
      return this.model == null ? null : this.model.getLegVolatilities();
   }

   public void setModel(LegTableModel model) {
      boolean bypass = EntryFlags.bypass;
      if (!bypass) {
         if (this.model != null) {
            // Detaching first keeps the old model from still notifying this panel; updateBorder
            // attaches the listener to the new model if it qualifies.
            this.model.removeTableModelListener(this.modelListener);
         }

         this.model = model;
         this.table.setLegModel(model);
         this.table.configure();
         this.table.setBackground(Color.white);
      }

      // Runs for every new model, so a model without short-sale support swaps the action border
      // back to a plain title.
      this.updateBorder();
   }

   private void updateBorder() {
      boolean bypass = EntryFlags.bypass;
      if (!bypass && this.model != null && this.model.supportsShortSale()) {
         // Only a short-sale capable model gets the listener and the border carrying the
         // short-sale action; any other gets a plain titled border.
         this.model.addTableModelListener(this.modelListener);
         this.setBorder(ActionBorderFactory.create(Language.get("Combination_Legs"), new ToolbarAction[]{this.shortSaleAction}, false, false));
      } else {
         this.setBorder(BorderFactory2.createTitledBorder(Language.get("Combination_Legs")));
      }

      // Runs last so the action's active and enabled states match the model and border just
      // chosen.
      this.updateShortSale();
   }
}
