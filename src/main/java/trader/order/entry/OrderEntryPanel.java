/*
 * Builds the button and view-selection area of an order entry window and turns clicks into actions
 * on that window. The constructor lays out a row of preview, transmit, accept and dismiss buttons
 * above a row of view radio buttons, and wires each button to its listener. refresh re-reads the
 * window's order to show or hide transmit and the view row, swap in the second button row for an
 * existing order, set enabled states, and attach an observer that removeObserver detaches. finish
 * records the chosen action, commits the window, then shows a confirmation or closes the window.
 */
package trader.order.entry;

import norrivio.attribs.Volatility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.text.ParseException;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;
import jclient.Order;

import veldaren.SizeGroup;

import jutils.AdjustmentSettings;
import jutils.Colors;

import ji18n.Language;

import feature.details.order.components.ButtonPainter;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.ButtonTag;
import trader.common.tag.LabelTag;
import trader.common.tag.RadioButtonTag;
import trader.order.confirm.OrderPreview;

public class OrderEntryPanel extends JPanel {
   final OrderEntryWindow dialog;
   /**
    * Starts as CANCEL and changes only through finish or setAction.
    */
   private OrderDialog$Action action = OrderDialog$Action.CANCEL;
   /**
    * Holds the view radios; viewsContainer wraps it so refresh can hide the whole chooser at once.
    */
   private final JPanel viewsRow;
   private final JPanel viewsContainer = new JPanel();
   /**
    * Holds whichever single button row updateButtonRow last added.
    */
   private final JPanel buttonRow;
   private final JButton previewButton;
   private final JButton transmitButton;
   /**
    * The one spacer kept as a field, placed between transmit and accept so refresh can hide it
    * together with transmit; every other gap is created fresh.
    */
   private final Component spacer;
   private final JButton acceptButton;
   private final JButton dismissButton;
   /**
    * Second-row twins of the first-row buttons, used for an existing order; each twin shares its
    * first-row listener.
    */
   private final JButton secondPreviewButton;
   private final JButton secondTransmitButton;
   private final JButton secondAcceptButton;
   private final JButton secondDismissButton;
   private final JButton cancelOrderButton;
   private final JButton startButton;
   private final JButton stopButton;
   private JRadioButton comprehensiveRadio;
   private JRadioButton compactRadio;
   private JRadioButton crossRadio;
   /**
    * Attached to the order by refresh and detached by removeObserver.
    */
   private final Observer orderObserver;

   public OrderDialog$Action getAction() {
      return this.action;
   }

   public void setAction(OrderDialog$Action action) {
      this.action = action;
   }

   /**
    * Always returns the application singleton, so every order-manager call goes through one shared
    * context.
    */
   AppContext getSession() {
      return AppContext.getInstance();
   }

   /**
    * Re-read from the window on every call, so it follows whatever order the window holds now.
    */
   Order getOrderModel() {
      return this.dialog.getOrder();
   }

   /**
    * Decides in finish whether a successful accept shows a confirmation instead of closing.
    */
   private boolean isPermitted() {
      return this.getSession().getOrderManager().getPermissions().isGranted();
   }

   public OrderEntryPanel(OrderEntryWindow dialog) {
      super();
      boolean bypass = EntryFlags.bypass;
      this.viewsRow = new JPanel();
      this.buttonRow = new JPanel(new BorderLayout());
      this.previewButton = new ButtonTag("Preview");
      this.transmitButton = new ButtonTag("Transmit");
      this.spacer = BorderFactory2.createSpacer();
      this.acceptButton = new ButtonTag("Accept");
      this.dismissButton = new ButtonTag("Dismiss");
      this.secondPreviewButton = new ButtonTag("Preview");
      this.secondTransmitButton = new ButtonTag("Transmit");
      this.secondAcceptButton = new ButtonTag("Accept");
      this.secondDismissButton = new ButtonTag("Dismiss");
      this.cancelOrderButton = new ButtonTag("Cancel_Order");
      this.startButton = new ButtonTag("Start");
      this.stopButton = new ButtonTag("Stop");
      this.comprehensiveRadio = new RadioButtonTag("Comprehensive");
      this.compactRadio = new RadioButtonTag("Compact");
      this.crossRadio = new RadioButtonTag("Cross");
      this.orderObserver = new RefreshObserver(this);
      this.dialog = dialog;
      // Only the second-row, cancel-order, start and stop buttons get fixed colors; the first-row
      // buttons keep the common style.
      this.styleButtons();
      BorderFactory2.applyStyle(this.comprehensiveRadio);
      BorderFactory2.applyStyle(this.compactRadio);
      BorderFactory2.applyStyle(this.crossRadio);
      // Axis 0 is BoxLayout.X_AXIS, so the views row runs left to right, centred by glue added at
      // both ends.
      this.viewsRow.setLayout(new BoxLayout(this.viewsRow, 0));
      this.viewsRow.add(Box.createHorizontalGlue());
      this.viewsRow.add(new LabelTag("Views"));
      this.viewsRow.add(BorderFactory2.createGap());
      this.viewsRow.add(this.comprehensiveRadio);
      this.viewsRow.add(BorderFactory2.createGap());
      this.viewsRow.add(this.compactRadio);
      // The group makes the view radios mutually exclusive; the cross radio joins it, and the row,
      // only when the session enables the cross view, though it is always created and wired.
      ButtonGroup viewGroup = new ButtonGroup();
      viewGroup.add(this.comprehensiveRadio);
      viewGroup.add(this.compactRadio);
      if (!bypass) {
         if (AppContext.getInstance().isCrossViewEnabled()) {
            this.viewsRow.add(BorderFactory2.createGap());
            this.viewsRow.add(this.crossRadio);
            viewGroup.add(this.crossRadio);
         }

         this.viewsRow.add(Box.createHorizontalGlue());
         this.viewsRow.setOpaque(false);
         this.viewsContainer.setLayout(new BorderLayout());
         this.viewsContainer.add(this.viewsRow);
         this.viewsContainer.setOpaque(true);
         BorderFactory2.applyStyle(this.previewButton);
         BorderFactory2.applyStyle(this.transmitButton);
         BorderFactory2.applyStyle(this.acceptButton);
         BorderFactory2.applyStyle(this.dismissButton);
         BorderFactory2.applyStyle(this.cancelOrderButton);
         BorderFactory2.applyStyle(this.startButton);
         BorderFactory2.applyStyle(this.stopButton);
         BorderFactory2.applyStyle(this.secondPreviewButton);
         BorderFactory2.applyStyle(this.secondTransmitButton);
         BorderFactory2.applyStyle(this.secondAcceptButton);
         BorderFactory2.applyStyle(this.secondDismissButton);
         BorderFactory2.applyStyle(this.viewsRow);
         // The first row is the starting layout; updateButtonRow swaps in the second row for an
         // existing order.
         this.buttonRow.add(this.buildFirstRow());
         // Axis 1 is BoxLayout.Y_AXIS, stacking the button row, an 8-pixel strut and the view
         // chooser top to bottom.
         this.setLayout(new BoxLayout(this, 1));
         this.add(this.buttonRow);
         this.add(Box.createVerticalStrut(8));
         this.add(this.viewsContainer);
      }

      // Every button and view radio joins one SizeGroup, which is applied only after all members
      // are added.
      SizeGroup sizeGroup = new SizeGroup();
      sizeGroup.add(this.previewButton);
      sizeGroup.add(this.transmitButton);
      sizeGroup.add(this.acceptButton);
      sizeGroup.add(this.dismissButton);
      sizeGroup.add(this.cancelOrderButton);
      sizeGroup.add(this.startButton);
      sizeGroup.add(this.stopButton);
      sizeGroup.add(this.secondPreviewButton);
      sizeGroup.add(this.secondTransmitButton);
      sizeGroup.add(this.secondAcceptButton);
      sizeGroup.add(this.secondDismissButton);
      sizeGroup.add(this.comprehensiveRadio);
      sizeGroup.add(this.compactRadio);
      if (!bypass) {
         if (AppContext.getInstance().isCrossViewEnabled()) {
            sizeGroup.add(this.crossRadio);
         }

         sizeGroup.apply();
         // Accept is the root pane's default button, so pressing Enter in the window fires it.
         this.dialog.getRootPane().setDefaultButton(this.acceptButton);
      }

      // Each first-row listener is shared with its second-row twin, so both rows trigger the same
      // handling.
      PreviewActionListener preview = new PreviewActionListener(this);
      this.previewButton.addActionListener(preview);
      this.secondPreviewButton.addActionListener(preview);
      TransmitActionListener transmit = new TransmitActionListener(this);
      this.transmitButton.addActionListener(transmit);
      this.secondTransmitButton.addActionListener(transmit);
      AcceptActionListener accept = new AcceptActionListener(this);
      this.acceptButton.addActionListener(accept);
      this.secondAcceptButton.addActionListener(accept);
      ActionTriggerListener dismiss = new ActionTriggerListener(this);
      this.dismissButton.addActionListener(dismiss);
      this.secondDismissButton.addActionListener(dismiss);
      this.cancelOrderButton.addActionListener(new CancelOrderListener(this));
      this.startButton.addActionListener(new StartOrderListener(this));
      this.stopButton.addActionListener(new StopOrderListener(this));
      this.comprehensiveRadio.addActionListener(new RenderFlags(this));
      this.compactRadio.addActionListener(new CompactViewListener(this));
      this.crossRadio.addActionListener(new CrossViewListener(this));
      if (AdjustmentSettings.invertFlags) {
         EntryFlags.bypass = !bypass;
      }

   }

   /**
    * Returns a new panel on each call, so updateButtonRow can rebuild the row after clearing it.
    */
   private JPanel buildFirstRow() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, 0));
      panel.add(Box.createHorizontalGlue());
      panel.add(this.previewButton);
      panel.add(BorderFactory2.createSpacer());
      panel.add(this.transmitButton);
      panel.add(this.spacer);
      panel.add(this.acceptButton);
      panel.add(BorderFactory2.createSpacer());
      panel.add(this.dismissButton);
      panel.add(Box.createHorizontalGlue());
      return panel;
   }

   /**
    * Used for an existing order: preview, transmit, accept and cancel-order on the left, start and
    * stop in the middle, and dismiss on the right, spaced by glue.
    */
   private JPanel buildSecondRow() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, 0));
      panel.add(Box.createHorizontalGlue());
      panel.add(this.secondPreviewButton);
      panel.add(BorderFactory2.createGap());
      panel.add(this.secondTransmitButton);
      panel.add(BorderFactory2.createGap());
      panel.add(this.secondAcceptButton);
      panel.add(BorderFactory2.createGap());
      panel.add(this.cancelOrderButton);
      panel.add(Box.createHorizontalGlue());
      panel.add(this.startButton);
      panel.add(BorderFactory2.createGap());
      panel.add(this.stopButton);
      panel.add(Box.createHorizontalGlue());
      panel.add(this.secondDismissButton);
      panel.add(Box.createHorizontalGlue());
      return panel;
   }

   public void updateButtonRow() {
      boolean bypass = EntryFlags.bypass;
      // Clearing first means repeated refreshes replace the row rather than stack rows; outside
      // bypass mode an existing order gets the second row and any other order the first.
      this.buttonRow.removeAll();
      if (!bypass) {
         if (this.dialog != null && this.dialog.isExistingOrder()) {
            this.buttonRow.add(this.buildSecondRow());
            if (!bypass) {
               return;
            }
         }

         this.buttonRow.add(this.buildFirstRow());
      }

   }

   private void styleButtons() {
      styleButton(this.secondPreviewButton, Color.WHITE, Color.BLACK);
      styleButton(this.secondTransmitButton, Color.WHITE, Colors.TRANSMIT);
      styleButton(this.secondAcceptButton, Color.WHITE, Color.BLACK);
      styleButton(this.secondDismissButton, Color.WHITE, Color.BLACK);
      styleButton(this.cancelOrderButton, Color.YELLOW, Colors.CANCEL_ORDER);
      styleButton(this.startButton, Color.BLACK, Colors.START);
      styleButton(this.stopButton, Color.WHITE, Color.RED);
   }

   /**
    * Maps a view name to a radio outside bypass mode: "old" selects comprehensive, "bob" selects
    * cross when the session enables the cross view, and any other name selects compact.
    */
   public void selectView(String view) {
      boolean bypass = EntryFlags.bypass;
      boolean matched = AdjustmentSettings.textEquals("old", view);
      if (!bypass) {
         if (matched) {
            this.comprehensiveRadio.setSelected(true);
            if (!bypass) {
               return;
            }
         }

         matched = AdjustmentSettings.textEquals("bob", view);
      }

      if (!bypass) {
         if (!matched) {
            this.compactRadio.setSelected(true);
            return;
         }

         if (bypass) {
            this.compactRadio.setSelected(true);
            return;
         }

         // So "bob" with the cross view disabled falls through to compact at the end.
         matched = this.getSession().isCrossViewEnabled();
      }

      if (matched) {
         this.crossRadio.setSelected(true);
         if (!bypass) {
            return;
         }
      }

      this.compactRadio.setSelected(true);
   }

   /**
    * The cross radio follows the same state.
    */
   public void setViewsEnabled(boolean enabled) {
      this.comprehensiveRadio.setEnabled(enabled);
      this.compactRadio.setEnabled(enabled);
      this.crossRadio.setEnabled(enabled);
   }

   public void refresh() {
      boolean bypass = EntryFlags.bypass;
      // Outside bypass mode, the spacer and transmit button show only when the order does not hide
      // transmit.
      this.spacer.setVisible(bypass ? this.getOrderModel().isTransmitHidden() : !this.getOrderModel().isTransmitHidden());
      this.transmitButton.setVisible(bypass ? this.getOrderModel().isTransmitHidden() : !this.getOrderModel().isTransmitHidden());
      // Clears armed, pressed and rollover on dismiss and accept so neither button keeps a pressed
      // or hover look from an earlier click.
      this.dismissButton.getModel().setArmed(false);
      this.dismissButton.getModel().setPressed(false);
      this.dismissButton.getModel().setRollover(false);
      this.acceptButton.getModel().setArmed(false);
      this.acceptButton.getModel().setPressed(false);
      this.acceptButton.getModel().setRollover(false);
      // Outside bypass mode, the view chooser is hidden for an existing order.
      this.viewsContainer.setVisible(bypass ? this.dialog.isExistingOrder() : !this.dialog.isExistingOrder());
      this.updateButtonRow();
      this.updateEnabledStates();
      // View radios are enabled only when the window allows changing the view.
      this.setViewsEnabled(this.dialog.allowsViewChange());
      this.getOrderModel().attach(this.orderObserver);
   }

   public void cancel() {
      this.finish(OrderDialog$Action.CANCEL);
   }

   void finish(OrderDialog$Action action) {
      // A value still being typed counts: a quick click can come before the field's focus loss,
      // which would commit it. A text that does not parse is left to that focus loss to revert.
      Object owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      if (owner instanceof JFormattedTextField) {
         try {
            ((JFormattedTextField) owner).commitEdit();
         } catch (ParseException e) {
         }
      }

      boolean bypass = EntryFlags.bypass;
      // Recorded before any check, so getAction reports the requested action even when commit
      // fails or the volatility prompt is declined.
      this.action = action;
      boolean done = false;

      try {
         // Outside bypass mode, CANCEL needs no commit and counts as done at once.
         if (!bypass && action == OrderDialog$Action.CANCEL) {
            done = true;
         } else {
            OrderDialog$Action checked = bypass ? OrderDialog$Action.CANCEL : OrderDialog$Action.ACCEPT;
            boolean ok;
            // Outside bypass mode, ACCEPT first asks for volatility confirmation when Volatility
            // says the order needs it; declining returns with the window left open and nothing
            // committed.
            if (action == checked) {
               ok = Volatility.INSTANCE.needsConfirmation(this.getOrderModel());
               if (!bypass) {
                  if (ok) {
                     ok = Volatility.confirm(this.getOrderModel(), this.dialog.getEntry().getValue());
                     if (!ok) {
                        return;
                     }
                  }

                  ok = this.dialog.commit();
               }
            } else {
               // Any other non-cancel action commits directly, without the volatility check.
               ok = this.dialog.commit();
            }

            // done follows the commit result, so a false commit keeps the window open.
            done = ok;
         }
      } catch (FilterException e) {
         // A FilterException from confirmation or commit is reported against the window, and done
         // stays false, so the window stays open.
         e.report(this.dialog);
      }

      // A successful ACCEPT with granted order permissions shows the confirmation instead of
      // closing the window.
      if (!bypass && done && action == OrderDialog$Action.ACCEPT && this.isPermitted()) {
         this.dialog.showConfirmation();
         return;
      }

      if (done) {
         // Otherwise a finished action closes the window, with prepareClose always run before
         // dispose.
         this.dialog.prepareClose();
         this.dialog.dispose();
      }
   }

   /**
    * Builds an order from the window's entries and shows it in a preview with a callback tied to
    * that order; a FilterException from building or showing is reported against the window.
    */
   void onPreview() {
      try {
         Order originalOrder = this.dialog.buildOrder();
         PreviewSubmitCallback previewAdapter = new PreviewSubmitCallback(this, originalOrder);
         OrderPreview.show(this, originalOrder, previewAdapter);
      } catch (FilterException e) {
         e.report(this.dialog);
      }
   }

   void updateEnabledStates() {
      boolean bypass = EntryFlags.bypass;
      boolean enabled = false;
      // Outside bypass mode, submit buttons in both rows are enabled only for an unlocked order
      // that is not Order.NONE and whose contract is not restricted.
      if (!this.dialog.getOrder().getStatus().isLocked()) {
         if (bypass) {
            enabled = this.dialog.getOrder().getContract().isRestricted();
         } else if (this.dialog.getOrder() != Order.NONE) {
            enabled = !this.dialog.getOrder().getContract().isRestricted();
         }
      }

      this.acceptButton.setEnabled(enabled);
      this.transmitButton.setEnabled(enabled);
      this.previewButton.setEnabled(enabled);
      this.secondAcceptButton.setEnabled(enabled);
      this.secondTransmitButton.setEnabled(enabled);
      this.secondPreviewButton.setEnabled(enabled);
      // Cancel-order and start follow the order's own status; outside bypass mode, stop needs
      // canStop and not canStart, so start and stop are never both enabled.
      this.cancelOrderButton.setEnabled(this.dialog.getOrder().getStatus().isCancellable());
      this.startButton.setEnabled(this.dialog.getOrder().canStart());
      this.stopButton.setEnabled(bypass ? this.dialog.getOrder().canStop() : this.dialog.getOrder().canStop() && !this.dialog.getOrder().canStart());
   }

   /**
    * Outside bypass mode, an unlocked order returns true; a locked one shows the
    * "Order_cannot_be_submitted" message, refreshes the button states and returns false.
    */
   boolean checkSubmittable() {
      boolean result = this.dialog.getOrder().getStatus().isLocked();
      if (!EntryFlags.bypass) {
         result = !result;
         if (!EntryFlags.bypass) {
            if (!result) {
               AdjustmentSettings.showMessage(this, Language.get("Order_cannot_be_submitted"));
               this.updateEnabledStates();
               return false;
            }

            result = true;
         }
      }

      return result;
   }

   private static void styleButton(JButton button, Color fg, Color bg) {
      ButtonPainter.paint(button, fg, bg);
   }

   /**
    * Undoes the attach made in refresh, on whatever order the window holds at this call.
    */
   public void removeObserver() {
      this.getOrderModel().detach(this.orderObserver);
   }
}
