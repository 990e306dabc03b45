/*
 * Drives the clearing and allocation part of order entry. Three exclusive radio buttons each
 * choose one of three detail panels: group allocation, profile allocation and group-profile
 * allocation. onHeaderChanged puts the matching panel into subPanel. loadFromOrder hands the
 * order's AllocationParams to each panel, picks a button from what the params already hold, and
 * locks buttons according to order state. saveToOrder lets the selected panel write back, then
 * stores the clearing defaults editor into the session's clearing settings. Most query methods
 * answer only for the option currently selected and return null or false otherwise, and the static
 * bypassFlag steers many methods onto alternate branches.
 */
package trader.order.allocation;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;
import feature.clearing.ClearingState;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;
import jclient.ShortSaleSlot;

import jextend.Messages;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationDefaults;
import jfa.profiles.AllocationProfile;
import jfa.profiles.clearing.ClearingDefaultsList;
import jfa.ui.ClearingDefaultsEditor;

import jfix.FixOrderState;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;
import trader.order.entry.ComponentPanel;
import trader.order.entry.EntryFlags;
import trader.order.entry.OrderEntryContext;
import trader.order.entry.StrategyPanel;

public class ClearingAllocationPanel extends EntryFlags {
   private static final int strutWidth = 515;
   public static final ComponentElement advisorElement = new ComponentElement("Advisor", Language.translate("Advisor"), (Object)null);
   private final JPanel radioPanel = new JPanel();
   private final ComponentPanel groupPanel = new ComponentPanel(true);
   private final JPanel subPanel = new JPanel();
   private final JPanel mainPanel = new JPanel();
   private final JRadioButton firstButton;
   private final JRadioButton secondButton;
   private final JRadioButton thirdButton;
   private final ButtonGroup buttonGroup;
   /**
    * Editor for the clearing defaults: loadFromOrder fills it from the settings' defaults,
    * saveToOrder writes it back, and its save check box decides whether a chosen profile is also
    * recorded in the defaults list.
    */
   private final ClearingDefaultsEditor panelHolder;
   /**
    * The three detail panels can be replaced through the protected setters; each method reads the
    * field at call time, so a replaced panel gets later params and listeners but not those already
    * handed to the previous one.
    */
   private GroupAllocationPanel firstPanel;
   private ProfileAllocationPanel secondPanel;
   private GroupProfilePanel thirdPanel;
   private final ActionListener listener;
   /**
    * Each method copies this into a local at its start; setting it changes branch choices here and
    * in GroupProfilePanel.
    */
   public static boolean bypassFlag;

   public boolean isSecondOptionSelected() {
      return this.secondButton.isSelected();
   }

   public boolean isThirdOptionSelected() {
      return this.thirdButton.isSelected();
   }

   public boolean isFirstOptionSelected() {
      return this.firstButton.isSelected();
   }

   public StrategyPanel getEntryDb() {
      return this.getContext().getStrategyPanel();
   }

   public ComponentPanel getGroupPanel() {
      return this.groupPanel;
   }

   public AllocationDefaults getDefaults() {
      return this.getContext().getProfile();
   }

   /**
    * The session whose allocation and clearing settings the panel follows.
    */
   private AppContext getSettings() {
      return AppContext.getInstance();
   }

   protected JPanel getSubPanel() {
      return this.subPanel;
   }

   protected ClearingDefaultsEditor getPanelHolder() {
      return this.panelHolder;
   }

   protected GroupAllocationPanel getFirstPanel() {
      return this.firstPanel;
   }

   protected ProfileAllocationPanel getSecondPanel() {
      return this.secondPanel;
   }

   protected GroupProfilePanel getThirdPanel() {
      return this.thirdPanel;
   }

   protected void setFirstPanel(GroupAllocationPanel panel) {
      this.firstPanel = panel;
   }

   protected void setSecondPanel(ProfileAllocationPanel panel) {
      this.secondPanel = panel;
   }

   protected void setThirdPanel(GroupProfilePanel panel) {
      this.thirdPanel = panel;
   }

   /**
    * Static accessor that lets code in this package reach the third button of a given panel.
    */
   static JRadioButton getThirdButton(ClearingAllocationPanel panel) {
      return panel.thirdButton;
   }

   public ClearingAllocationPanel(OrderEntryContext context) {
      super(context, advisorElement);
      boolean bypass = bypassFlag;
      this.firstButton = Tags.GROUP_ALLOCATION.createRadioButton();
      this.secondButton = Tags.PROFILE_ALLOCATION.createRadioButton();
      this.thirdButton = Tags.GROUP_PROFILE_ALLOCATION.createRadioButton();
      this.buttonGroup = new ButtonGroup();
      this.panelHolder = new ClearingDefaultsEditor();
      this.listener = new RefreshListener(this);
      this.secondPanel = new ProfileAllocationPanel(context);
      this.firstPanel = new GroupAllocationPanel(context);
      this.thirdPanel = new GroupProfilePanel(context);
      this.radioPanel.setBorder(Tags.ALLOCATION_TYPE.createBorder());
      // BoxLayout axis 2 is LINE_AXIS, so the radio buttons run in a row; subPanel and the content
      // panel use 3, PAGE_AXIS, and stack vertically.
      this.radioPanel.setLayout(new BoxLayout(this.radioPanel, 2));
      // With bypassFlag set the row gets no buttons at all; otherwise the first button and its gap
      // are left out when the settings hide group allocation.
      if (!bypass) {
         if (!this.getSettings().isGroupAllocationHidden()) {
            this.radioPanel.add(this.firstButton);
            this.radioPanel.add(BorderFactory2.createGap());
         }

         this.radioPanel.add(this.secondButton);
         this.radioPanel.add(BorderFactory2.createGap());
         this.radioPanel.add(this.thirdButton);
         this.radioPanel.add(Box.createHorizontalGlue());
      }

      this.groupPanel.setBorder(BorderFactory2.createTitledBorder("Clearing"));
      // optionListener goes only on buttons that are shown, while the listener field below goes on
      // all three, hidden or not.
      ActionListener optionListener = new SelectionToggleListener(this);
      boolean groupHidden = this.getSettings().isGroupAllocationHidden();
      if (!bypass) {
         if (!groupHidden) {
            this.firstButton.addActionListener(optionListener);
         }

         this.secondButton.addActionListener(optionListener);
         this.thirdButton.addActionListener(optionListener);
         if (!bypass) {
            groupHidden = this.getSettings().isGroupAllocationHidden();
         }
      }

      // A hidden first button stays out of the ButtonGroup. It then takes no part in exclusive
      // selection or in the enable loops in loadFromOrder.
      if (!groupHidden) {
         this.buttonGroup.add(this.firstButton);
      }

      this.buttonGroup.add(this.secondButton);
      this.buttonGroup.add(this.thirdButton);
      this.secondButton.addActionListener(this.listener);
      this.thirdButton.addActionListener(this.listener);
      this.firstButton.addActionListener(this.listener);
      this.subPanel.setBorder(Tags.ALLOCATION_DETAILS.createBorder());
      this.subPanel.setLayout(new BoxLayout(this.subPanel, 3));
      this.mainPanel.setBorder(Tags.CLEARING_DEFAULTS.createBorder());
      this.mainPanel.setLayout(new BoxLayout(this.mainPanel, 2));
      this.mainPanel.add(this.panelHolder);
      this.getContentPanel().setLayout(new BoxLayout(this.getContentPanel(), 3));
      this.getContentPanel().add(this.groupPanel);
      this.getContentPanel().add(this.radioPanel);
      this.getContentPanel().add(this.subPanel);
      this.getContentPanel().add(this.mainPanel);
      // The strut gives the vertical column a width of at least 515 pixels, whichever detail panel
      // is showing.
      this.getContentPanel().add(Box.createHorizontalStrut(515));
      // A construction with bypassFlag set flips the shared AdjustmentSettings.debugFlag, so each
      // such construction toggles it again.
      if (bypass) {
         AdjustmentSettings.debugFlag = !AdjustmentSettings.debugFlag;
      }

   }

   // Group allocation is offered only when the settings do not hide it.
   protected boolean isSelectionAllowed() {
      // With bypassFlag set the result is inverted: true only when the settings hide group
      // allocation.
      boolean allowed = this.getSettings().isGroupAllocationHidden();
      if (!bypassFlag) {
         allowed = !allowed;
      }

      return allowed;
   }

   /**
    * Rebuilds subPanel around the selected option. removeAll comes first so only one detail panel
    * is ever present. The save check box shows only for the second option, the only branch of
    * saveToOrder that reads it.
    */
   protected void onHeaderChanged() {
      boolean bypass = bypassFlag;
      this.subPanel.removeAll();
      this.panelHolder.getSaveCheckBox().setVisible(this.isSecondOptionSelected());
      // Checks run in the order first, second, third, and the first is tested only while group
      // allocation is offered; the first match adds its panel plus vertical glue and returns.
      boolean selected = this.isSelectionAllowed();
      if (!bypass) {
         if (selected) {
            selected = this.isFirstOptionSelected();
            if (!bypass) {
               if (selected) {
                  this.subPanel.add(this.firstPanel);
                  this.subPanel.add(Box.createVerticalGlue());
                  if (!bypass) {
                     this.refreshLayout();
                     return;
                  }
               }

               selected = this.isSecondOptionSelected();
            }
         } else {
            selected = this.isSecondOptionSelected();
         }
      }

      selection: {
         if (!bypass) {
            if (selected) {
               this.subPanel.add(this.secondPanel);
               this.subPanel.add(Box.createVerticalGlue());
               // The profile table is refreshed with Allocation.INITIAL every time the second
               // panel is put in place.
               this.secondPanel.refreshTable(Allocation.INITIAL);
               if (!bypass) {
                  this.refreshLayout();
                  return;
               }
            }

            if (bypass) {
               break selection;
            }

            selected = this.isThirdOptionSelected();
         }

         if (selected) {
            this.subPanel.add(this.thirdPanel);
            this.subPanel.add(Box.createVerticalGlue());
            if (!bypass) {
               this.refreshLayout();
               return;
            }
         }

         // Reached when no button is selected, leaving subPanel empty; with bypassFlag set it is
         // also reached right after the third panel was added.
         AdjustmentSettings.logError("nothing is selected");
         this.refreshLayout();
         return;
      }

      if (bypass) {
         AdjustmentSettings.logError("nothing is selected");
      }

      this.refreshLayout();
   }

   private void refreshLayout() {
      // revalidate makes the layout pick up the removed and added children; repaint redraws the
      // area the old panel covered.
      this.revalidate();
      this.repaint();
   }

   @Override
   public void loadFromOrder() {
      boolean bypass = bypassFlag;
      if (!bypass) {
         // Sessions that are not advisors leave the buttons and panels untouched.
         if (!this.getSettings().isAdvisor()) {
            return;
         }
      }

      // the order's own allocation, made on first use: the panels edit it in place
      AllocationParams params = this.getOrder().getAllocation();
      // State A counts as new: all grouped buttons stay enabled later, while any other state locks
      // the choice to the selected button.
      boolean isNew = this.getOrder().getState() == FixOrderState.A;
      boolean allowed = this.isSelectionAllowed();
      if (!bypass) {
         if (allowed) {
            // The first panel gets the params only while group allocation is offered; most later
            // uses of firstPanel carry the same guard.
            this.firstPanel.setParams(params, isNew);
         }

         this.secondPanel.setParams(params, isNew);
         this.thirdPanel.setParams(params, isNew);
         // The editor is refilled from the stored clearing defaults on every load.
         this.panelHolder.load(this.getSettings().getClearingSettings().getDefaultsSettings());
         if (bypass) {
            this.thirdButton.setEnabled(false);
            this.onHeaderChanged();
            return;
         }

         // From here allowed means the order status permits modification; an unmodifiable order
         // skips the selection block and ends in the locked state at the bottom.
         allowed = this.getOrder().getStatus().isModifiable();
      }

      if (allowed) {
         // The button follows what the params already carry, and the first match wins: a group
         // allocation, then an allocation list, then a group. When none is present the third
         // button is still selected, so params with none of these open on group-profile
         // allocation.
         boolean matched = this.isSelectionAllowed();
         selection: {
            if (!bypass) {
               if (matched) {
                  matched = GroupAllocationPanel.hasAllocation(params);
                  if (!bypass) {
                     if (matched) {
                        this.firstButton.setSelected(true);
                        if (!bypass) {
                           break selection;
                        }
                     }

                     matched = ProfileAllocationPanel.hasAllocationList(params);
                  }
               } else {
                  matched = ProfileAllocationPanel.hasAllocationList(params);
               }
            }

            if (!bypass) {
               if (matched) {
                  this.secondButton.setSelected(true);
                  if (!bypass) {
                     break selection;
                  }
               }

               matched = GroupProfilePanel.hasAllocation(params);
            }

            if (matched) {
               this.thirdButton.setSelected(true);
               if (bypass) {
                  this.thirdButton.setSelected(true);
               }
            } else {
               this.thirdButton.setSelected(true);
            }
         }

         if (isNew) {
            Enumeration buttons = this.buttonGroup.getElements();

            while(buttons.hasMoreElements()) {
               ((JRadioButton)buttons.nextElement()).setEnabled(true);
               if (bypass) {
                  this.onHeaderChanged();
                  return;
               }

               if (bypass) {
                  break;
               }
            }

            if (!bypass) {
               this.onHeaderChanged();
               return;
            }
         }

         // For an order that is not new, a button stays enabled only if it is selected; for
         // example, params holding an allocation list leave just the second button enabled.
         Enumeration elements = this.buttonGroup.getElements();

         while(elements.hasMoreElements()) {
            JRadioButton button = (JRadioButton)elements.nextElement();
            button.setEnabled(button.isSelected());
            if (bypass) {
               this.onHeaderChanged();
               return;
            }

            if (bypass) {
               break;
            }
         }

         if (!bypass) {
            this.onHeaderChanged();
            return;
         }
      }

      // Unmodifiable order: the third button is forced selected and all three are disabled,
      // whatever the params hold, so onHeaderChanged shows the third panel.
      this.firstButton.setEnabled(false);
      this.secondButton.setEnabled(false);
      this.thirdButton.setSelected(true);
      this.thirdButton.setEnabled(false);
      this.onHeaderChanged();
   }

   @Override
   public void saveToOrder() throws FilterException {
      boolean bypass = bypassFlag;
      // Nothing is written for sessions that are not advisors unless bypassFlag is set. Every
      // branch that does run ends by saving the defaults editor, unless a panel throws first.
      boolean selected = this.getSettings().isAdvisor();
      if (bypass || selected) {
         selected = this.isSelectionAllowed();
         if (!bypass) {
            if (selected) {
               selected = this.isFirstOptionSelected();
               if (!bypass) {
                  if (selected) {
                     // Group allocation: the first panel writes its selection, then the defaults
                     // are saved and the method returns.
                     this.firstPanel.saveSelection();
                     if (!bypass) {
                        this.panelHolder.save(this.getSettings().getClearingSettings().getDefaultsSettings());
                        return;
                     }
                  }

                  selected = this.isSecondOptionSelected();
               }
            } else {
               selected = this.isSecondOptionSelected();
            }
         }

         if (!bypass) {
            if (selected) {
               this.secondPanel.saveAllocations();
               if (bypass) {
                  this.panelHolder.save(this.getSettings().getClearingSettings().getDefaultsSettings());
                  return;
               }

               // With the save check box cleared, the profile is written only through
               // saveAllocations and not recorded in the defaults list.
               if (!this.panelHolder.isSaveSelected()) {
                  this.panelHolder.save(this.getSettings().getClearingSettings().getDefaultsSettings());
                  return;
               }

               // With it ticked, the selected profile is added to the defaults list under this
               // order's contract and exchange. The list is created when absent and then re-read,
               // so the add goes into the stored instance.
               AllocationProfile profile = this.secondPanel.getSelectedProfile();
               ClearingDefaultsList defaultsList = this.getSettings().getClearingSettings().getDefaultsList();
               if (!bypass) {
                  if (defaultsList == null) {
                     this.getSettings().getClearingSettings().setDefaultsList(new ClearingDefaultsList());
                  }

                  defaultsList = this.getSettings().getClearingSettings().getDefaultsList();
               }

               defaultsList.add(profile, this.getOrder().getContract(), this.getOrder().getExchange());
               if (!bypass) {
                  this.panelHolder.save(this.getSettings().getClearingSettings().getDefaultsSettings());
                  return;
               }
            }

            selected = this.isThirdOptionSelected();
         }

         if (!bypass) {
            // No button selected: the error is logged and only the defaults are saved.
            if (!selected) {
               AdjustmentSettings.logError("nothing is selected");
               this.panelHolder.save(this.getSettings().getClearingSettings().getDefaultsSettings());
               return;
            }

            // A FilterException from applySelection skips the defaults save below.
            this.thirdPanel.applySelection();
         }

         if (bypass) {
            AdjustmentSettings.logError("nothing is selected");
         }

         this.panelHolder.save(this.getSettings().getClearingSettings().getDefaultsSettings());
      }
   }

   /**
    * The caller's listener goes on each detail panel and each radio button, so it hears both
    * option changes and edits; the first panel and first button are included only while group
    * allocation is offered. With bypassFlag set only the buttons get it, and the first one only
    * when group allocation is hidden.
    */
   public void addActionListener(ActionListener actionListener) {
      boolean bypass = bypassFlag;
      boolean allowed = this.isSelectionAllowed();
      if (!bypass) {
         if (allowed) {
            this.firstPanel.addListener(actionListener);
         }

         this.secondPanel.addListener(actionListener);
         this.thirdPanel.addListener(actionListener);
         if (bypass) {
            this.thirdButton.addActionListener(actionListener);
            return;
         }

         allowed = this.isSelectionAllowed();
      }

      if (allowed) {
         this.firstButton.addActionListener(actionListener);
      }

      this.secondButton.addActionListener(actionListener);
      this.thirdButton.addActionListener(actionListener);
   }

   /**
    * Besides removing the listener, this also calls firstPanel.refreshAllocation, unregisters the
    * second panel's profile listener and detaches the third panel's value listener, which its
    * setParams adds back.
    */
   public void removeActionListener(ActionListener actionListener) {
      boolean bypass = bypassFlag;
      // The value here is true when group allocation is offered; it is later replaced by the
      // settings' hidden flag, so in both places the first panel and first button are touched only
      // while group allocation is shown.
      boolean groupHidden = this.isSelectionAllowed();
      if (!bypass) {
         if (groupHidden) {
            this.firstPanel.removeListener(actionListener);
         }

         this.secondPanel.removeListener(actionListener);
         this.thirdPanel.removeListener(actionListener);
         if (bypass) {
            this.thirdPanel.detach();
            return;
         }

         groupHidden = this.getSettings().isGroupAllocationHidden();
      }

      if (!groupHidden) {
         this.firstButton.removeActionListener(actionListener);
      }

      this.secondButton.removeActionListener(actionListener);
      this.thirdButton.removeActionListener(actionListener);
      this.firstPanel.refreshAllocation();
      this.secondPanel.unregisterProfileListener();
      this.thirdPanel.detach();
   }

   /**
    * Only the panel of the selected option receives the group, and the flag is passed on
    * unchanged. With bypassFlag set the first panel receives it whatever is selected.
    */
   public void setGroup(String group, boolean flag) {
      boolean bypass = bypassFlag;
      boolean selected = this.isThirdOptionSelected();
      if (!bypass) {
         if (selected) {
            this.thirdPanel.setAccountAndFlag(group, flag);
         }

         selected = this.isSecondOptionSelected();
      }

      if (!bypass) {
         if (selected) {
            this.secondPanel.setAccountAndFlag(group, flag);
         }

         selected = this.isSelectionAllowed();
      }

      if (!bypass) {
         if (!selected) {
            return;
         }

         selected = this.isFirstOptionSelected();
         if (!bypass) {
            if (!selected) {
               return;
            }

            this.firstPanel.setAccountAndFlag(group, flag);
            return;
         }
      }

      this.firstPanel.setAccountAndFlag(group, flag);
   }

   public void setClearingSource(ClearingRules rules) {
      boolean bypass = bypassFlag;
      if (!bypass) {
         if (this.isSelectionAllowed()) {
            this.firstPanel.resetSelection();
         }

         this.secondPanel.resetSelection();
      }

      // getSelectedGroup is evaluated before setSelection repopulates the combo, so the previous
      // choice survives the reset. It is null unless the third option is selected, and a null name
      // makes setSelection fall back to resetSelection.
      this.thirdPanel.setSelection(rules, this.getSelectedGroup());
   }

   public String getSelectedGroup() {
      boolean bypass = bypassFlag;
      if (!bypass) {
         // With bypassFlag set the third panel's name is returned whatever is selected.
         if (!this.isThirdOptionSelected()) {
            return null;
         }

         if (bypass) {
            return this.thirdPanel.getSelectedName();
         }
      }

      return this.thirdPanel.getSelectedName();
   }

   public String getProfileName() {
      boolean bypass = bypassFlag;
      if (!bypass) {
         if (!this.isSecondOptionSelected()) {
            return null;
         }

         // The null check guards the getName call, so a selected second option with no profile
         // gives null.
         if (bypass || this.secondPanel.getSelectedProfile() != null) {
            return this.secondPanel.getSelectedProfile().getName();
         }
      }

      return null;
   }

   /**
    * Returns the first panel's selection only while group allocation is offered and the first
    * option is selected, and null otherwise.
    */
   public String getAdvisorName() {
      boolean bypass = bypassFlag;
      boolean allowed = this.isSelectionAllowed();
      if (!bypass) {
         if (!allowed) {
            return null;
         }

         if (bypass) {
            return this.firstPanel.getSelectedProfile();
         }

         allowed = this.isFirstOptionSelected();
      }

      return !allowed ? null : this.firstPanel.getSelectedProfile();
   }

   public boolean isNotSecondOption() {
      // True when the third option is not selected; with bypassFlag set the plain third-option
      // state is returned instead.
      boolean result = this.isThirdOptionSelected();
      if (!bypassFlag) {
         result = !result;
      }

      return result;
   }

   public boolean hasPctChange() {
      boolean bypass = bypassFlag;
      boolean result = this.isFirstOptionSelected();
      if (!bypass) {
         if (!result) {
            return false;
         }

         // Compares the first panel's method with the literal PctChange through
         // AdjustmentSettings.isSame; with bypassFlag set only the first-option state is returned.
         result = AdjustmentSettings.isSame(this.firstPanel.getSelectedMethod(), "PctChange");
      }

      return !bypass ? result : result;
   }

   @Override
   public void onFieldChanged(int position) {
   }

   @Override
   public void validateEntry() throws FilterException {
      // An advisor order whose strategy requires a group must use the third option, or a
      // FilterException with the GROUP_REQUIRED text is thrown. With bypassFlag set it throws
      // exactly when the session is not an advisor.
      boolean bypass = bypassFlag;
      boolean valid = this.getSettings().isAdvisor();
      if (!bypass) {
         if (!valid) {
            return;
         }

         valid = this.getContext().getStrategyPanel().requiresGroupSelection();
      }

      if (!bypass) {
         if (!valid) {
            return;
         }

         valid = this.thirdButton.isSelected();
      }

      if (!valid) {
         throw new FilterException(Messages.GROUP_REQUIRED.getText());
      }
   }

   public boolean matchesProfile(ClearingOwner clearingOwner) {
      boolean bypass = bypassFlag;
      if (!bypass) {
         if (!this.isSecondOptionSelected()) {
            return false;
         }

         if (bypass || this.secondPanel.getSelectedProfile() != null) {
            return this.secondPanel.getSelectedProfile().appliesTo(clearingOwner);
         }
      }

      return false;
   }

   public String getAllocationKey() {
      boolean bypass = bypassFlag;
      if (!bypass) {
         // Like getClearingRule and getShortSaleSlot, this answers only for the second option and
         // gives null otherwise.
         if (!this.isSecondOptionSelected()) {
            return null;
         }

         if (bypass) {
            return this.secondPanel.getProfileName();
         }
      }

      return this.secondPanel.getProfileName();
   }

   public ClearingState getClearingRule() {
      boolean bypass = bypassFlag;
      if (!bypass) {
         if (!this.isSecondOptionSelected()) {
            return null;
         }

         if (bypass) {
            return this.secondPanel.getProfileRule();
         }
      }

      return this.secondPanel.getProfileRule();
   }

   public boolean isAutoAllocated() {
      boolean bypass = bypassFlag;
      boolean result = this.isSecondOptionSelected();
      if (!bypass) {
         if (!result) {
            return false;
         }

         result = this.secondPanel.hasValidProfile();
      }

      return !bypass ? result : result;
   }

   public ShortSaleSlot getShortSaleSlot() {
      boolean bypass = bypassFlag;
      if (!bypass) {
         if (!this.isSecondOptionSelected()) {
            return null;
         }

         if (bypass) {
            return this.secondPanel.getSlot();
         }
      }

      return this.secondPanel.getSlot();
   }

   public void applyDefaultAllocation() {
      boolean bypass = bypassFlag;
      boolean applied = this.isSecondOptionSelected();
      if (!bypass) {
         if (!applied) {
            return;
         }

         // The defaults table is loaded only when Allocation.isApplied is false for the
         // order-entry defaults; with bypassFlag set nothing happens.
         applied = Allocation.isApplied(this.getDefaults());
      }

      if (!bypass) {
         if (!applied) {
            this.secondPanel.refreshTable(Allocation.DEFAULTS);
         }
      }
   }

   public void addItemListener(ItemListener itemListener) {
      // Item listeners go on all three buttons, including a hidden first button, and on all three
      // panels.
      this.firstButton.addItemListener(itemListener);
      this.secondButton.addItemListener(itemListener);
      this.thirdButton.addItemListener(itemListener);
      this.firstPanel.addItemChangeListener(itemListener);
      this.secondPanel.addItemChangeListener(itemListener);
      this.thirdPanel.addItemListener(itemListener);
   }
}
