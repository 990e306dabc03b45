/*
 * Lets the user pick a group or profile in a combo box and writes that choice into the order's
 * AllocationParams. setParams fills the combo from the FA data, registers a value listener and
 * shows the params' group with its gateway removed, keeping the raw name in groupName.
 * applySelection later writes that raw name back if the combo still shows it. setSelection and
 * setAccountAndFlag reselect from outside, and detach removes the value listener that setParams
 * added.
 */
package trader.order.allocation;

import feature.clearing.ClearingRules;
import feature.clearing.ClearingUtils;
import feature.configure.ConfigRef;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;

import jfix.AccountList;

import veldaren.ComboEditor;

import jutils.AdjustmentSettings;

import trader.account.ValueListener;
import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.order.entry.EntryFlags;
import trader.order.entry.OrderEntryContext;
import trader.order.entry.TaggedComponent;
import trader.order.preview.PreviewContext;
import trader.order.preview.PreviewPanel;

public class GroupProfilePanel extends AllocationPanelBase {
   private final ComboEditor selectorBox = new ComboEditor();
   private final ValueListener listener;
   /**
    * Holds the group exactly as received, before removeGateway. While the combo shows it,
    * applySelection uses it instead of the combo choice.
    */
   private String groupName;
   private final OrderEntryContext orderEntry;

   protected JComboBox getComboBox() {
      return selectorBox;
   }

   public GroupProfilePanel(OrderEntryContext orderEntry) {
      this.listener = new AccountDataListener(this);
      this.orderEntry = orderEntry;
      // Registered under Tags.GROUP_PROFILE_SELECTOR, the same tag whose label showPreview uses
      // for its row.
      this.registerComponent(new TaggedComponent(Tags.GROUP_PROFILE_SELECTOR, selectorBox), selectorBox, null);
   }

   public static boolean hasAllocation(AllocationParams allocationParams) {
      String group = allocationParams.getGroup();
      // Params count as group-profile allocated when their group is non-empty; loadFromOrder uses
      // this as its last match.
      return AdjustmentSettings.isNotEmpty(group);
   }

   public void reset() {
      // Refills the combo from the FA data; setSelection calls it first, so its later selection is
      // made in a freshly filled list.
      this.getFaData().populate(this.selectorBox);
   }

   public void setSelection(ClearingRules rules, String name) {
      boolean bypass = ClearingAllocationPanel.bypassFlag;
      this.reset();
      // Stale entries are pruned only for actual rules; null and the shared DEFAULT_INSTANCE leave
      // the list as filled.
      if (bypass || rules != null) {
         if (bypass || rules != ClearingRules.DEFAULT_INSTANCE) {
            rules.removeStaleItems(this.selectorBox);
         }
      }

      // A name is selected only when it is non-empty and isIfDfAccount is false for it; for
      // example, a null name takes the resetSelection path.
      boolean useDefault = AdjustmentSettings.isNotEmpty(name);
      if (!bypass) {
         if (useDefault) {
            useDefault = AccountList.isIfDfAccount(name);
         } else {
            useDefault = true;
         }
      }

      if (!useDefault) {
         this.selectorBox.setSelectedItem(new ConfigRef(name));
         if (!bypass) {
            return;
         }
      }

      this.resetSelection(this.selectorBox);
   }

   public void onReady() {
   }

   @Override
   public void setParams(AllocationParams allocationParams, boolean isNew) {
      boolean bypass = ClearingAllocationPanel.bypassFlag;
      super.setParams(allocationParams, isNew);
      // Every call adds the listener again; detach removes it.
      this.getFaData().addValueListener(this.listener);
      this.getFaData().populate(this.selectorBox);
      String group = this.getAllocationParams().getGroup();
      if (bypass) {
         this.resetSelection(this.selectorBox);
      } else {
         // groupName keeps the raw group while the combo shows it without gateway through
         // addAndSelect, so applySelection can write the raw value back.
         this.groupName = group;
         if (AdjustmentSettings.isNotEmpty(group) && !AccountList.isIfDfAccount(group)) {
            this.selectorBox.addAndSelect(new ConfigRef(ClearingUtils.removeGateway(group)));
            if (bypass) {
               this.resetSelection(this.selectorBox);
            }
         } else {
            this.resetSelection(this.selectorBox);
         }
      }

      this.selectorBox.setEnabled(this.isReadOnly());
   }

   @Override
   public void addListener(ActionListener actionListener) {
      this.selectorBox.addActionListener(actionListener);
   }

   @Override
   public void removeListener(ActionListener actionListener) {
      this.selectorBox.removeActionListener(actionListener);
   }

   @Override
   public void showPreview(PreviewPanel preview, PreviewContext context) {
      preview.addRow(Tags.GROUP_PROFILE_SELECTOR.getLabel(), this.selectorBox, context);
   }

   public void detach() {
      this.getFaData().removeValueListener(this.listener);
   }

   public boolean applySelection() throws FilterException {
      boolean bypass = ClearingAllocationPanel.bypassFlag;
      String group;
      if (!bypass) {
         // NO_SELECTION in the combo leads straight to the throw with the selection message key.
         if (!EntryFlags.NO_SELECTION.equals(this.selectorBox.getSelectedItem())) {
            group = null;
            // The remembered groupName is written while the combo still shows it; a group picked
            // since then is taken from the combo.
            boolean found = AdjustmentSettings.isNotEmpty(this.groupName)
                  && ClearingUtils.removeGateway(this.groupName).equals(ConfigRef.nameOf(this.selectorBox.getSelectedItem()));
            if (!bypass) {
               if (found) {
                  group = this.groupName;
               } else {
                  Object selected = this.selectorBox.getSelectedItem();
                  if (!bypass) {
                     // The combo lists the groups and profiles by name, beside the ConfigRef items it selects.
                     found = selected instanceof ConfigRef || selected instanceof String;
                     if (bypass) {
                        group = ConfigRef.nameOf(selected);
                     }
                  }

                  if (found) {
                     selected = this.selectorBox.getSelectedItem();
                     group = (selected instanceof String) ? (String) selected : ConfigRef.nameOf(selected);
                  }
               }

               // A usable group replaces everything in the params and clears the quote's
               // allocation profile before syncing. The method either returns true or throws,
               // never false.
               if (!bypass) {
                  if (AdjustmentSettings.isNotEmpty(group)) {
                     this.getAllocationParams().clear();
                     this.getAllocationParams().setGroup(group);
                     this.orderEntry.getQuote().setAllocationProfile((AllocationProfile)null);
                     if (!bypass) {
                        this.syncParams();
                        return true;
                     }
                  }

                  group = "Please_make_a_group_or_a_profile_selection";
               }

               // An empty name from the combo throws with the message key, tied to the combo so
               // the error points at it.
               throw FilterException.forComponent(group, this.selectorBox);
            }
         }

         group = "Please_make_a_group_or_a_profile_selection";
      } else {
         group = EntryFlags.NO_SELECTION;
      }

      // With bypassFlag set the method always throws, with NO_SELECTION as the text.
      throw FilterException.forComponent(group, this.selectorBox);
   }

   public String getSelectedName() {
      return ConfigRef.nameOf(this.selectorBox.getSelectedItem());
   }

   @Override
   public void setAccountAndFlag(String group, boolean flag) {
      boolean bypass = ClearingAllocationPanel.bypassFlag;
      // groupName takes the unstripped value, so a later applySelection writes it back if the
      // combo still shows the stripped name; the flag is not used.
      this.groupName = group;
      String stripped = ClearingUtils.removeGateway(group);
      if (!bypass) {
         // A stripped name for which isIfDfAccount holds resets the combo instead of being
         // selected.
         if (AccountList.isIfDfAccount(stripped)) {
            this.resetSelection(this.selectorBox);
            return;
         }

         this.selectorBox.getModel().setSelectedItem(new ConfigRef(stripped));
      }

      if (!bypass) {
         return;
      }

      this.resetSelection(this.selectorBox);
   }

   public void addItemListener(ItemListener itemListener) {
      this.selectorBox.addItemListener(itemListener);
   }
}
