/*
 * Configurable order hotkey that updates order prices. Its settings live in an
 * UpdatePricesActionParams. The edit panel is built from those settings, and applyPanel saves
 * validated input back into them. execute then either runs on the selected orders or mass edits
 * all active orders from the locator.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.action.ActiveLocator;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.order.UpdatePricesParameters;
import trader.order.UpdatePricesSettings;

public class UpdatePricesAction extends OrderHotkeyAction implements DontObfuscate {
   /**
    * Created with default settings on first use through getParameters.
    */
   private UpdatePricesActionParams m_updateLimitPricesParameters;

   /**
    * Transient, so it is not persisted and is rebuilt from the settings after loading.
    */
   private transient UpdatePricesPanel pricesPanel;

   @Override
   public String getTitle() {
      return Tags.UPDATE_PRICES.getText();
   }

   public UpdatePricesAction() {
      super(Tags.UPDATE_PRICES.getText(), true);
   }

   @Override
   public boolean isConfigurable() {
      return true;
   }

   @Override
   public JPanel createPanel(int style) {
      // The style argument is ignored; the same cached panel is always returned.
      return this.getPanel();
   }

   @Override
   public boolean applyPanel(JPanel panel) {
      UpdatePricesPanel p = (UpdatePricesPanel)panel;

      String err = p.validateInput();
      if (err != null) {
         AdjustmentSettings.showError(p.getParent(), err);
         // Invalid input shows the error and returns false, leaving the stored settings unchanged.
         return false;
      }

      UpdatePricesSettings updateLimitPricesRequest = new UpdatePricesSettings();
      p.saveTo(updateLimitPricesRequest);
      // Goes through getParameters, so settings are created before the first save if needed.
      this.getParameters().fromRequest(updateLimitPricesRequest);

      // Always true here, because the error case has already returned.
      return err == null;
   }

   private UpdatePricesActionParams getParameters() {
      if (this.m_updateLimitPricesParameters == null) {
         this.m_updateLimitPricesParameters = new UpdatePricesActionParams();
      }

      return this.m_updateLimitPricesParameters;
   }

   private UpdatePricesPanel getPanel() {
      if (this.pricesPanel == null) {
         // The panel is seeded only when first built; later changes reach it through the same
         // instance.
         UpdatePricesSettings settings = this.getParameters().toRequest();
         this.pricesPanel = new UpdatePricesPanel(settings);
      }

      return this.pricesPanel;
   }

   @Override
   public void execute(AppContext context, Component component) throws SelectionException {
      HotkeyHandler handler = this.findHotkeyHandler(component);
      if (handler == null) {
         AdjustmentSettings.logError("can't find hotkey handler");
      } else {
         UpdatePricesSettings settings = this.getParameters().toRequest();
         // Only SELECTED_ORDERS_ONLY takes the selection path; the default ALL_ORDERS_ON_PAGE goes
         // to the locator branch.
         if (settings.getWhichOrders() == UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY) {
            this.runOnSelection(component, new UpdateSelectedPricesHotkey(this, settings));
         } else {
            // For any choice other than selected orders, every active order the locator gives is
            // mass edited. A missing locator is logged and the run skipped.
            ActiveLocator locator = (ActiveLocator)this.findProvider(ActiveLocator.class, component);
            if (locator == null) {
               AdjustmentSettings.logError("can't find active order locator");
            } else {
               handler.massEditOrders(locator.getActiveOrders().toArray(), settings);
            }
         }
      }
   }
}
