/*
 * Builds a Swing panel for choosing a named allocation profile. The top row holds a profile combo,
 * a configure button and a short-sale view; a per-account allocation table sits below it.
 * setParams loads the profiles into the combo and restores the quote's profile or the saved
 * profile name. setAccountAndFlag then rebuilds the table through refreshTable, using the order
 * type's allocation style. External action listeners are kept in a list and attached to each new
 * table model through ActionForwarder wrappers, so they outlive table rebuilds. saveAllocations
 * checks the choice, stores the profile name, may copy the table's allocations onto the quote, and
 * requires per-account amounts when clearing demands them.
 */
package trader.order.allocation;

import feature.clearing.ClearingContext;
import feature.clearing.ClearingHandler;
import feature.clearing.ClearingState;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

import jclient.AppContext;
import jclient.ShortSaleSlot;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import jfix.AccountList;

import veldaren.ComboEditor;

import jutils.ToolbarSettings;
import jutils.ValueMatcher;

import trader.action.TradeAction;
import trader.account.ValueListener;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.order.entry.EntryFlags;
import trader.order.entry.LabeledField;
import trader.order.entry.OrderEntryContext;
import trader.order.entry.ShortSaleView;
import trader.order.entry.SideSelectionPanel;
import trader.order.preview.OrderPreview;
import trader.order.preview.PreviewOptions;

public class ProfileAllocationPanel extends AllocationPanelBase
{
    /**
     * Filter used every time the profile combo is populated.
     */
    private static final ValueMatcher defaultMatcher = new AccountFilter();

    private final ComboEditor profileCombo = new ComboEditor();
    /**
     * Read and written only through the static isReady and setReady hooks.
     */
    private boolean ready;
    /**
     * Queued on the event thread by refreshTable after a non-standard table is built.
     */
    private final Runnable refreshTask = new RefreshTask(this);
    private final TradeAction action = new ConfigureOtherSectionAction(this, Tags.CONFIGURE);
    /**
     * Created from action, so action must be declared above this field.
     */
    private JComponent allocationView = action.createButton();
    /**
     * Every listener passed to addListener, kept so it can be re-wrapped for each new table model.
     */
    private final ArrayList listeners = new ArrayList();
    private final JPanel tablePanel = new JPanel(new BorderLayout());
    /**
     * Null until refreshTable builds a table; setParams resets it to null.
     */
    private AllocationProfileTable table;
    private final OrderEntryContext orderEntry;
    /**
     * Cached profile: taken from the quote in setParams, then replaced by the table's profile in
     * refreshTable.
     */
    private AllocationProfile profile;

    private ShortSaleView commandPanel = new ShortSaleView(new ShortSaleListener(this), false);
    private final ValueListener profileListener = new ProfileRefreshListener(this);
    private final TableModelListener tableModelListener = new TableModelHandler(this);
    /**
     * False while setParams fills the combo, so any refreshTable call during filling returns false
     * without building a table.
     */
    private boolean loaded;
    private final ClearingHandler clearingHandler;

    /**
     * With Config.flag false, no selected profile gives false. Otherwise the profile's
     * isValid(null) decides.
     */
    public boolean hasValidProfile()
    {
        boolean _flag = Config.flag;

        if (!_flag && getSelectedProfile() == null)
            return false;

        boolean valid = getSelectedProfile().isValid((Allocation) null);
        if (_flag)
            return valid;
        if (valid)
            return true;
        return false;
    }

    protected JComboBox getProfileCombo()
    {
        return profileCombo;
    }

    protected JPanel getCommandPanel()
    {
        return commandPanel;
    }

    protected JPanel getTablePanel()
    {
        return tablePanel;
    }

    protected JComponent getAllocationView() // 弹窗 Action
    {
        return allocationView;
    }

    protected Action getAction()
    {
        return action;
    }

    public AllocationProfileTable getTable()
    {
        return table;
    }

    protected void setAllocationView(JComponent panel)
    {
        allocationView = panel;
    }

    public ProfileAllocationPanel(OrderEntryContext orderEntry)
    {
        super();
        boolean _flag = Config.flag;

        this.orderEntry = orderEntry;
        clearingHandler = new ClearingSlotListener(this);

        JPanel panel = new JPanel();
        JPanel panel1 = new JPanel();

        // The vertical glue pushes the short-sale view to the bottom of its box, in line with the
        // combo row.
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        panel1.add(Box.createVerticalGlue());
        panel1.add(commandPanel);

        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(BorderFactory2.createGap());
        panel.add(new LabeledField(Tags.PROFILE, profileCombo));
        panel.add(BorderFactory2.createGap());
        panel.add(profileCombo);
        panel.add(BorderFactory2.createGap());
        panel.add(allocationView);
        panel.add(Box.createHorizontalGlue());
        panel.add(panel1);
        panel.add(BorderFactory2.createGap());

        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
        panel2.add(panel);
        panel2.add(BorderFactory2.createGap());

        setLayout(new BorderLayout());
        add(panel2, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);

        BroadcastActionListener _lnr = new BroadcastActionListener(this);
        ProfileChangedListener side = new ProfileChangedListener(this);
        profileCombo.addActionListener(_lnr);

        // The profile-change listener is hooked to the ticket's side selection only when an order
        // entry and its ticket state exist.
        if (_flag || orderEntry != null)
        {
            SideSelectionPanel side1 = orderEntry.getTicketState();
            if (_flag || side1 != null)
            {
                if (!_flag)
                    side1 = orderEntry.getTicketState();
                side1.addActionListener(side);
            }
        }

        if (ToolbarSettings.active)
            Config.flag = !_flag;
    }

    /**
     * With no table, the short-sale view is cleared. An invalid profile clears the table's slot
     * first, so the view then shows null.
     */
    protected void updateOrderSlot()
    {
        boolean _flag = Config.flag;
        if (_flag || table == null)
        {
            commandPanel.setSlot(null);
            return;
        }

        if (!hasValidProfile())
            table.getModel3().setShortSaleSlot((ShortSaleSlot) null);

        ShortSaleView commandPanel1 = commandPanel;
        ShortSaleSlot slot = table == null ? null : table.getModel3().getShortSaleSlot();
        commandPanel1.setSlot(slot);
    }

    @Override
    public void setAccountAndFlag(String account, boolean flag)
    {
        // Maps the order type's alternate-allocation setting to Allocation.ALTERNATE or STANDARD
        // when Config.flag is false.
        int style = orderEntry.getOrderTypeModel().usesAlternateAllocation() ? 1 : 0;

        if (!Config.flag)
            style = style != 0 ? Allocation.ALTERNATE : Allocation.STANDARD;

        refreshTable(style);
    }

    public static boolean hasAllocationList(AllocationParams params)
    {
        return ToolbarSettings.isNotEmpty(params.getProfileName());
    }

    /**
     * Returns false before setParams has finished and while the order model is inactive; otherwise
     * it rebuilds the table and returns true.
     */
    public boolean refreshTable(int style)
    {
        boolean _flag = Config.flag;

        if (_flag)
            return loaded;

        if (!loaded)
            return false;

        if (!orderEntry.getOrderModel().isActive())
            return false;

        // Drops the old table's scroll pane before a new one is added.
        tablePanel.removeAll();
        AllocationProfile profile = getSelectedProfile();

        ShortSaleSlot slot = null;

        // For a short-sale rebuild of an existing table with side code 0x35, the current slot is
        // kept, taken from the old table or else the ticket. Listeners are detached from the old
        // model in every branch, before the table is replaced.
        if (table != null && style == Allocation.SHORT_SALE)
        {
            SideSelectionPanel side = orderEntry.getTicketState();

            if (side == null)
            {
                detachAllListeners();
            }
            else
            {
                if (orderEntry.getTicketState().getSide() != 0x35/*53*/)
                {
                    detachAllListeners();
                }
                else
                {
                    slot = table.getModel3().getShortSaleSlot();

                    if (slot == null)
                        slot = orderEntry.getTicketState().getShortSaleSlot();

                    detachAllListeners();
                }
            }
        }
        else
        {
            detachAllListeners();
        }

        if (profile != null)
        {
            // A new table is built for each refresh, and the table-model handler is attached to
            // its model.
            table = AllocationProfileTable.create(orderEntry.getContentProvider(), profile, orderEntry.getProfile(), style);
            table.getModel().addTableModelListener(tableModelListener);
            tablePanel.add(new JScrollPane(table), BorderLayout.CENTER);

            this.profile = table.getProfile();

            // Non-standard styles get a follow-up refresh after the current event-thread work
            // finishes.
            if (style != Allocation.STANDARD)
                SwingUtilities.invokeLater(refreshTask);
        }

        // With no slot carried over, the ticket's slot is used only if the profile is short-sale
        // eligible, the order type allows short sales, and the side code is 0x35.
        if (slot == null && orderEntry.getTicketState() != null)
        {
            boolean flag1 = Allocation.isShortSaleEligible(orderEntry.getProfile()) && orderEntry.getOrderTypeModel().isShortSaleAllowed();
            if (flag1)
                slot = orderEntry.getTicketState().getSide() != 0x35/*53*/ ? null : orderEntry.getTicketState().getShortSaleSlot();
        }

        if (profile != null)
        {
            table.getModel3().setShortSaleSlot(slot);
            commandPanel.setSlot(slot);
        }

        // Re-wraps every registered listener on the new model, then updateOrderSlot may clear the
        // slot again if the profile is invalid.
        attachAllListeners();
        updateOrderSlot();
        revalidateView();
        return true;
    }

    private void revalidateView()
    {
        revalidate();
        repaint();
    }

    @Override
    public void setParams(AllocationParams params, boolean flag)
    {
        boolean _flag = Config.flag;
        super.setParams(params, flag);
        profile = orderEntry.getQuote().getAllocationProfile();
        table = null;
        loaded = false;
        getFaData().addProfilesListener(profileListener);
        getFaData().populate(profileCombo, defaultMatcher);
        getFaData().fillProfilesCombo(profileCombo);

        // Priority order: the quote's profile, then the saved profile name, then the base class's
        // reset.
        if (!_flag && profile != null)
        {
            profileCombo.setSelectedItem(profile.getName());
        }
        else if (!_flag && ToolbarSettings.isNotEmpty(getAllocationParams().getProfileName()))
        {
            profileCombo.setSelectedItem(getAllocationParams().getProfileName());
        }
        else
        {
            resetSelection(profileCombo);
        }

        loaded = true;

        // Editing of the short-sale view, the configure action and the combo all follow
        // isReadOnly.
        commandPanel.setEditable(isReadOnly());
        action.setEnabled(isReadOnly());
        profileCombo.setEnabled(isReadOnly());
    }

    public void resetSelection()
    {
        boolean _flag = Config.flag;
        getFaData().populate(profileCombo, defaultMatcher);

        // With Config.flag false, a non-first selection after repopulating is kept. A first-item
        // selection falls back to the cached profile, then the saved name, then a reset. Null
        // params also lead to a reset.
        if (!_flag && profileCombo.getSelectedIndex() != 0)
            return;

        if (!_flag && profile != null)
            profileCombo.setSelectedItem(profile.getName());
        else if (!_flag && getAllocationParams() == null)
            resetSelection(profileCombo);
        else if (!_flag && ToolbarSettings.isNotEmpty(getAllocationParams().getProfileName()))
            profileCombo.setSelectedItem(getAllocationParams().getProfileName());
        else
            resetSelection(profileCombo);
    }

    @Override
    public void addListener(ActionListener listener)
    {
        // Stored first so that tables built later also get this listener; it is attached now only
        // if a table exists.
        listeners.add(listener);
        attachListeners(listener);
    }

    @Override
    public void removeListener(ActionListener listener)
    {
        listeners.remove(listener);
        detachListeners(listener);
    }

    private void attachAllListeners()
    {
        attachListeners((ActionListener) null);
    }

    // listener 为 null 时挂上所有已登记的监听
    private void attachListeners(ActionListener listener)
    {
        boolean _flag = Config.flag;

        if (table == null)
            return;

        if (listener == null)
        {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext())
            {
                table.getModel3().addTableModelListener(new ActionForwarder(this, (ActionListener) iterator.next()));
                if (_flag)
                    return;
            }
            if (!_flag)
                return;
        }

        table.getModel3().addTableModelListener(new ActionForwarder(this, listener));
    }

    private void detachAllListeners()
    {
        detachListeners((ActionListener) null);
    }

    // listener 为 null 时移除所有转发监听
    private void detachListeners(ActionListener listener)
    {
        boolean _flag = Config.flag;

        if (!_flag)
        {
            if (table == null)
                return;
            table.getModel3().removeTableModelListener(tableModelListener);
        }

        ActionForwarder[] forwarders = table.getModel3().getListeners(ActionForwarder.class);
        int i1 = 0;

        while (i1 < forwarders.length)
        {
            if (!_flag && listener == null)
                table.getModel3().removeTableModelListener(forwarders[i1]);
            else if (listener == ActionForwarder.listenerOf(forwarders[i1]))
                table.getModel3().removeTableModelListener(forwarders[i1]);

            i1++;

            if (_flag)
                break;
        }
    }

    @Override
    public void showPreview(OrderPreview preview, PreviewOptions options)
    {
        preview.addField(Tags.PROFILE.text(), profileCombo, options);
    }

    public void unregisterProfileListener()
    {
        getFaData().removeProfilesListener(profileListener);
    }

    public boolean saveAllocations() throws FilterException
    {
        boolean _flag = Config.flag;

        String s = getSelectedName();

        if (_flag)
            throw FilterException.create(s, profileCombo);

        // The NONE selection is rejected before any params change.
        if (s.equalsIgnoreCase(EntryFlags.NONE_SELECTION))
            throw FilterException.create("Please_make_a_group_or_a_profile_selection", profileCombo);

        getAllocationParams().clear();
        getAllocationParams().setProfileName(s);

        // For account types matched by isIgFgDfgAccount, the table's allocations are copied into a
        // new STANDARD profile on the quote, along with the table's short-sale slot. Otherwise the
        // quote's profile is cleared.
        if (table != null && AccountList.isIgFgDfgAccount(getSelectedProfile().getAccountType()))
        {
            ListOfAllocations list = table.getProfile().getAllocations().copyFor((String) null, s, orderEntry.getQuote(), Allocation.STANDARD);
            AllocationProfile allocationProfile = new AllocationProfile(s, list, table.getProfile().getMethod());
            orderEntry.getQuote().setAllocationProfile(allocationProfile);
            orderEntry.getQuote().setShortSaleSlot(table == null ? null : table.getModel3().getShortSaleSlot());
        }
        else
        {
            orderEntry.getQuote().setAllocationProfile((AllocationProfile) null);
        }

        boolean flag1 = ClearingContext.isPerAccountAllocation(orderEntry.getClearingInfo());

        if (flag1)
        {
            AllocationProfile current = orderEntry.getQuote().getAllocationProfile();

            if (current == null)
                throw FilterException.create("FA_PerAccount_Allocation_Required", profileCombo);

            ListOfAllocations list1 = current.getAllocations();
            int k = 0;

            while (k < list1.size())
            {
                Allocation al = (Allocation) list1.get(k);

                if (!al.isAmountSet())
                    throw FilterException.create("FA_PerAccount_Allocation_Required", profileCombo);

                k++;
            }
        }

        syncParams();
        return true;
    }

    /**
     * With Config.flag false: an empty name or NONE gives null. A cached profile with the same
     * name is reused; any other name is looked up in the FA manager's profiles, which may give
     * null.
     */
    public AllocationProfile getSelectedProfile()
    {
        boolean _flag = Config.flag;
        AllocationProfile profile1 = null;

        String name = getSelectedName();
        boolean flag = ToolbarSettings.isNotEmpty(name);

        if (!_flag)
        {
            if (!flag)
                return profile1;

            flag = name.equalsIgnoreCase(EntryFlags.NONE_SELECTION);
        }

        if (!flag)
        {
            profile1 = profile;

            if (!_flag)
            {
                if (profile != null && ToolbarSettings.same(profile.getName(), name))
                    return profile;

                profile1 = (AllocationProfile) AppContext.instance().getFaManager().getProfiles().get(name);
            }
        }

        return profile1;
    }

    private String getSelectedName()
    {
        return (String) profileCombo.getSelectedItem();
    }

    /**
     * Returns the selected profile's account type, or null when no profile is selected.
     */
    public String getProfileName()
    {
        boolean _flag = Config.flag;
        AllocationProfile allocationProfile = getSelectedProfile();

        return !_flag && allocationProfile == null ? null : allocationProfile.getAccountType();
    }

    public ClearingState getProfileRule()
    {
        boolean _flag = Config.flag;
        AllocationProfile aProfile = getSelectedProfile();

        // Clearing state of the selected profile for the order entry profile's key, or null
        // without a profile.
        return !_flag && aProfile == null ? null : aProfile.getClearingState(orderEntry.getProfile().getKey());
    }

    public void addItemChangeListener(ItemListener i)
    {
        profileCombo.addItemListener(i);
    }

    public ShortSaleSlot getSlot()
    {
        // With Config.flag false, a missing table gives null instead of the table model's slot.
        return !Config.flag ? table == null ? null : table.getModel3().getShortSaleSlot() :           table.getModel3().getShortSaleSlot();
    }

    /**
     * Package-level hooks that give the helper classes built with this panel access to its private
     * state.
     */
    static boolean isReady(ProfileAllocationPanel p)
    {
        return p.ready;
    }

    static OrderEntryContext getOrderEntry(ProfileAllocationPanel p)
    {
        return p.orderEntry;
    }

    static ClearingHandler getClearingHandler(ProfileAllocationPanel p)
    {
        return p.clearingHandler;
    }

    static AllocationProfile getProfileOf(ProfileAllocationPanel p)
    {
        return p.profile;
    }

    static boolean setReady(ProfileAllocationPanel p, boolean flag)
    {
        return p.ready = flag;
    }

    static AllocationProfileTable getTableOf(ProfileAllocationPanel p)
    {
        return p.table;
    }

    static ShortSaleView getCommandPanelOf(ProfileAllocationPanel p)
    {
        return p.commandPanel;
    }

    static ComboEditor getComboOf(ProfileAllocationPanel p)
    {
        return p.profileCombo;
    }

    static ValueMatcher getDefaultMatcher()
    {
        return defaultMatcher;
    }

    static AllocationProfile setProfile(ProfileAllocationPanel p, AllocationProfile allocationprofile)
    {
        return p.profile = allocationprofile;
    }

    static void callRevalidate(ProfileAllocationPanel p)
    {
        p.revalidateView();
    }

    static ArrayList getListeners2(ProfileAllocationPanel p)
    {
        return p.listeners;
    }
}
