/*
 * Shows a labelled combo box for choosing the active account, group or "all" entry, and reports
 * each choice to AppContext. In account-history mode the combo is an AccountListComboBox filled
 * from the stored account-name list, paired with a clear-history button. Otherwise it lists the
 * account names that pass the filter, an optional "all" entry, the group manager's groups and a
 * "Select" placeholder. The field selected holds the current choice, and setSelected turns it into
 * a setAccountActive call. accountListener is registered with the group list when a group manager
 * exists, and dispose removes it.
 */
package jalrotor;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jfa.RandomAccessMap;
import jfa.groups.Group;

import ji18n.Language;

import feature.configure.ConfigRef;
import jfix.AccountList;
import jtoolbar.ToolbarItem;
import veldaren.wrapper.ComponentWrapper;
import jutils.AdjustmentSettings;
import jutils.StringFilter;
import trader.account.ValueListener;
import trader.common.IconCatalog;
import trader.common.tag.LabelTag;

public class AccountSelector
    extends ComponentWrapper implements AccountDataListener
    {
        private static final StringFilter DEFAULT_FILTER = new NegatedStringFilter();
        private final AccountList accountData;
        private final ValueListener accountListener = new ViewRefreshListener(this);
        private final ActionListener comboListener = new ClearingCallbackImpl(this);
        private final JComboBox accountCombo;
        private JComponent extraComponent;
        /**
         * Current choice: a Group, a ConfigRef or, in history mode, a name String. Null means
         * nothing is chosen, which selectDefault shows as the "Select" placeholder outside history
         * mode.
         */
        private Object selected;
        /**
         * Copy of the group map as last inserted into the combo. reloadAccounts removes exactly
         * these items before inserting the new groups. Null means groups were never loaded.
         */
        private RandomAccessMap accountMap;

        private AppContext getContext()
        {return AppContext.getInstance();}

        //  ----------------------------------------------------------------------------

        public AccountSelector(String accountName)
            {this(DEFAULT_FILTER,accountName,false);}

        //  ----------------------------------------------------------------------------

        public AccountSelector(StringFilter filter, String accountName, boolean showPrompt)
            {
            accountData = getContext().getAccountList();
            // In history mode the account name is not used, no initial selection is made and
            // comboListener is never attached.
            if (getContext().isAccountHistoryMode())
                {
                accountCombo = new AccountListComboBox(this);
                extraComponent = new RefreshAction(this,IconCatalog.CLEAR_HISTORY).createComponent();
                ((ToolbarItem) extraComponent).getButton().setToolTipText(Language.translate("Clear_History"));
                }
                else
                {
                if (AdjustmentSettings.hasText(accountName))
                    {
                    // The initial choice is resolved in priority order. A group with that name
                    // comes first, then "all" when AccountList.endsWithA accepts the name, then a
                    // single account if the account list contains the name. Otherwise it stays
                    // null and the placeholder will show.
                    selected = findGroup(accountName);
                    if ((selected == null) && AccountList.endsWithA(accountName))
                        selected = ConfigRef.ALL;

                    if ((selected == null) && (accountData.getAccountNames().contains(accountName)))
                        selected = ConfigRef.of(accountName);
                    }

                ConfigRef[] features = ConfigRef.ofNames(accountData.getAccountNames());
                List active = new ArrayList(features.length);
                for (int i=0 ; i<features.length ; i++)
                    {if (filter.accept(features[i].getName()))
                        active.add(features[i]);
                    }

                accountCombo = new JComboBox(active.toArray());

                if (accountData.allowsAll())
                    {
                    // "all" goes in at index 0. A placeholder added later by selectDefault lands
                    // in front of it, and reloadAccounts skips both whatever their order.
                    accountCombo.insertItemAt(ConfigRef.ALL,0);
                    if ((selected == null) && ConfigRef.ALL.getName().equals(accountName))
                        selected = ConfigRef.ALL;
                    }

                // reloadAccounts ends by calling selectDefault, so both branches show the initial
                // choice.
                if (getContext().hasGroupManager())
                    {
                    reloadAccounts();
                    getContext().getGroupManager().getGroups().addListener(accountListener);
                    }
                    else
                    selectDefault();
                }
            buildPanel(accountCombo,showPrompt);
            // The combo listener is attached only after the starting item is set, so setting it
            // does not fire the listener.
            if (!getContext().isAccountHistoryMode())
                accountCombo.addActionListener(comboListener);
            }

        //  ----------------------------------------------------------------------------

        public void dispose()
            {getContext().getGroupManager().getGroups().removeListener(accountListener);}

        //  ----------------------------------------------------------------------------

        private void selectDefault()
            {
            // Outside history mode, a null choice shows the "Select" placeholder. It is inserted
            // at index 0 only if index 0 doesn't already hold it, so repeated calls don't stack
            // copies. In history mode a null choice leaves the combo unchanged.
            if (selected != null)
                accountCombo.setSelectedItem(selected);
                else
                {
                if (!getContext().isAccountHistoryMode())
                    {
                    if (!AdjustmentSettings.isEqual("Select",accountCombo.getItemAt(0)))
                        accountCombo.insertItemAt("Select",0);
                    accountCombo.setSelectedItem("Select");
                    }
                }
            }

        //  ----------------------------------------------------------------------------

        private boolean isGroupSelected()
            {return isGroup(selected);}

        //  ----------------------------------------------------------------------------

        public boolean hasValidSelection()
            {
            // Only a group or the shared "all" entry counts, compared by reference; a
            // single-account ConfigRef returns false.
            return isGroup(selected) ||
                    (selected == ConfigRef.ALL);
            }

        //  ----------------------------------------------------------------------------

        protected static boolean isGroup(Object value)
            {return value instanceof Group;}

        //  ----------------------------------------------------------------------------

        private boolean isFeatureSelected()
            {return selected instanceof ConfigRef;}

        //  ----------------------------------------------------------------------------

        private void buildPanel(JComboBox combo, boolean showPrompt)
            {
            JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JLabel label = new LabelTag(showPrompt ? "Select_Account" : "Account");
            if (showPrompt) label.setFont(label.getFont().deriveFont(Font.BOLD));
            row.add(label);
            row.add(combo);
            if (extraComponent != null)
                {
                row.add(Box.createHorizontalStrut(5));
                row.add(extraComponent);
                }
            setContent(row);
            }

        //  ----------------------------------------------------------------------------

        protected void setSelected(Object selection)
            {
            selected = selection;
            // The choice is stored even when null, but null triggers no context call.
            if (selected == null)
                return;
            boolean isComboGroupEditor = (getContext().isAccountHistoryMode());

            // With the history combo, selected must be a String name. The context's account is
            // cleared only when that name differs from the current one. comboListener is detached
            // around setSelectedItem and commitEdit, so this change made by code does not call
            // back into the selector. The name is then added to the stored history list and
            // activated.
            if (isComboGroupEditor)
                {
                isComboGroupEditor = (accountCombo instanceof AccountListComboBox);
                if (isComboGroupEditor)
                    {
                    String groupName = (String) selected;
                    if (!AdjustmentSettings.isSameText(getContext().getAccountName(),groupName))
                        getContext().clearAccount();
                    AccountListComboBox cb = (AccountListComboBox) accountCombo;
                    accountCombo.removeActionListener(comboListener);
                    cb.setSelectedItem(groupName);
                    cb.commitEdit();
                    accountCombo.addActionListener(comboListener);
                    getContext().getSettings().getAccountSettings().getAccountNames().add(groupName);
                    getContext().setAccountActive(true,groupName,false);
                    return;
                    }
                }

            // A group is activated together with its member accounts, a ConfigRef by its name
            // alone. Any other object, such as the "Select" string, changes nothing in the
            // context.
            if (isGroupSelected())
                {
                Group g = (Group) selected;
                getContext().setAccountActive(true,g.getName(),g.getAccounts());
                return;
                }

            if (!isFeatureSelected())
                return;

            ConfigRef fs = (ConfigRef) selected;
            getContext().setAccountActive(true,fs.getName(),false);
            }

        //  ----------------------------------------------------------------------------

        private void reloadAccounts()
            {
            RandomAccessMap rm = AppContext.getInstance().getGroupManager().getGroupMap();

            boolean oldGroupRemoved = false;
            boolean oldGroupModified = false;

            // Every item and action listener is detached for the whole rebuild and restored at the
            // end, so removing and inserting items fires no selection callbacks.
            ItemListener[] il = accountCombo.getItemListeners();
            for (ItemListener itemListener : il)
                accountCombo.removeItemListener(itemListener);

            ActionListener[] al = accountCombo.getActionListeners();
            for (ActionListener actionListener : al)
                accountCombo.removeActionListener(actionListener);

            // On any reload after the first, a selected group is looked up again by name. If it is
            // gone, the choice is dropped and the context is cleared further down. If it remains,
            // the new Group object replaces the old one, and a change in its account list is noted
            // for reactivation.
            if (accountMap != null)
                {
                if (isGroupSelected())
                    {
                    Group old = (Group) selected;
                    if (!rm.containsKey(old.getName()))
                        {
                        selected = null;
                        oldGroupRemoved = true;
                        }
                        else
                        {
                        Group g = (Group) rm.get(old.getName());
                        selected = g;
                        if (!g.getAccounts().equals(old.getAccounts()))
                            oldGroupModified = true;
                        }
                    }

                for (Object o : accountMap.values())
                    accountCombo.removeItem(o);
                }

            // skip the leading "all" and "Select" entries
            int removeCount = 0;
            // Counts the leading "all" and "Select" entries, in either order, so groups go right
            // after them. Example: [Select, all, acctA, acctB] gives insertAt 2, producing
            // [Select, all, group1, group2, acctA, acctB].
            while (removeCount < accountCombo.getItemCount())
                {
                if (accountCombo.getItemAt(removeCount).equals(ConfigRef.ALL))
                    removeCount++;
                    else
                    {
                    if (accountCombo.getItemAt(removeCount).equals("Select"))
                        removeCount++;
                        else
                        break;
                    }
                }
            int insertAt = removeCount;

            // A copy is kept, so later changes to the manager's map can't alter the set the next
            // reload removes.
            accountMap = rm.copy();
            for (Object o : accountMap.values())
                accountCombo.insertItemAt(o,insertAt++);
            // If the old group was removed, selected is null here and the placeholder is shown.
            selectDefault();

            if (oldGroupRemoved)
                getContext().clearAccount();
                else
                {
                // Deactivating and then reactivating under the same name makes the context take in
                // the group's changed account list.
                if (oldGroupModified && (selected instanceof Group))
                    {
                    Group g = (Group) selected;
                    getContext().setAccountActive(false,g.getName(),g.getAccounts());
                    getContext().setAccountActive(true,g.getName(),g.getAccounts());
                    }
                }

            for (ItemListener itemListener : il)
                accountCombo.addItemListener(itemListener);

            for (ActionListener actionListener : al)
                accountCombo.addActionListener(actionListener);
            }

        //  ----------------------------------------------------------------------------

        private Object getSelectedAccount()
            {
            final Object obj = accountCombo.getSelectedItem();
            // The placeholder maps to null, so callers never receive it as an account.
            return "Select".equals(obj) ? null : obj;
            }

        //  ----------------------------------------------------------------------------

        private static Group findGroup(String groupName)
            {
            // Without a group manager, no name resolves to a group.
            return (AppContext.getInstance().hasGroupManager()) ?
                    AppContext.getInstance().getGroupManager().getGroups().findGroup(groupName) :
                    null;
            }

        //  ----------------------------------------------------------------------------

        public static Object resolveAccount(String accountName, boolean showPrompt)
            {
            // Falls back to "all" when prompting and to a single-account reference otherwise. The
            // account list is not consulted, so this never returns null when there is no group
            // manager or no matching group.
            Object groupOrFeature = findGroup(accountName);
            if (groupOrFeature == null)
                groupOrFeature = (showPrompt) ? ConfigRef.ALL : ConfigRef.of(accountName);
            return groupOrFeature;
            }

        //  ----------------------------------------------------------------------------

        protected void selectAccount(String accountName, boolean showPrompt)
            {
            // Blank names are ignored. comboListener is detached while the combo changes, so this
            // updates only the display and never calls setAccountActive. The placeholder is
            // removed, and the combo is reselected only when the resolved object is a different
            // reference from the current one.
            if (!AdjustmentSettings.hasText(accountName))
                return;
            accountCombo.removeActionListener(comboListener);
            Object obj = resolveAccount(accountName,showPrompt);

            accountCombo.removeItem("Select");
            if (obj != selected)
                {selected = obj;
                selectDefault();}
            accountCombo.addActionListener(comboListener);
            }

        //  ----------------------------------------------------------------------------

        public void refreshList()
            {
            // Only the history combo is refreshed, from the stored account-name list; in any other
            // mode this does nothing.
            boolean isComboGroupEditor = (getContext().isAccountHistoryMode());
            if (!isComboGroupEditor)
                return;
            
            isComboGroupEditor = (accountCombo instanceof AccountListComboBox);
            if (!isComboGroupEditor)
                return;
            
            AccountListComboBox cb = (AccountListComboBox) accountCombo;
            cb.setAccounts(getContext().getSettings().getAccountSettings().getAccountNames());
            }

        //  ----------------------------------------------------------------------------

        private void clearHistory()
            {
            // The cast further down needs the history combo, which only history mode creates.
            // Nothing changes unless the user confirms. Then the active account is cleared, the
            // stored name list is emptied, the selection is cleared and the combo is refilled from
            // the now empty list.
            final boolean isConfirmed = AdjustmentSettings.confirm(
                    (Component) SwingUtilities.getWindowAncestor(AccountSelector.this),
                    Language.translate("Clear_History_confirm"));
            if (!isConfirmed)
                return;

            getContext().clearAccount();

            final AccountListComboBox cb = (AccountListComboBox) accountCombo;
            getContext().getSettings().getAccountSettings()
                  .getAccountNames().clear();
            cb.setSelectedItem(null);
            cb.setAccounts(getContext().getSettings().getAccountSettings().getAccountNames());
            }

        //  ----------------------------------------------------------------------------

        public void onAccountInfo(AccountInfo info)
            {
            // Handling is deferred through AdjustmentSettings.runLater to an AccountActionHandler
            // rather than done inside this call.
            AdjustmentSettings.runLater(new AccountActionHandler(this,info));
            }

        /**
         * A reset takes the same deferred path as new account info.
         */
        public void onReset(AccountInfo info)
            {onAccountInfo(info);}

        /**
         * Value, position and value-list updates are ignored; only account info reaches the
         * selector.
         */
        public void updateAccountValue(AccountValue value, boolean tracknew) {}

        public void updatePosition(CurrencyPosition currencyPosition, AccountType2 handler) {}

        public void onAccountValues(AccountValue[] values) {}

        //  ----------------------------------------------------------------------------

        static void reloadAccountsOf(AccountSelector selector)
            {selector.reloadAccounts();}

        /**
         * Static package-level entry points to the selector's private members, for other classes
         * in this package.
         */
        static Object getSelectedAccountOf(AccountSelector selector)
            {return selector.getSelectedAccount();}

        static void clearHistoryOf(AccountSelector selector)
            {selector.clearHistory();}

        static ActionListener getComboListener(AccountSelector selector)
            {return selector.comboListener;}

    }
