/*
 * Builds a Swing panel for choosing an allocation by account group: a group combo with a configure
 * button, a method combo and a percentage field, added as three rows. setParams fills both combos
 * from the FA data, restores the saved group, method and percentage, and sets which controls are
 * enabled. A group change can preselect that group's default method, and a method change turns the
 * percentage field on only for "PctChange". saveSelection checks the percentage and writes group,
 * method and percentage back into the allocation params before syncParams. setParams registers a
 * groups listener, and refreshAllocation removes it again.
 */
package trader.order.allocation;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jfa.allocations.AllocationMethods;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.profiles.AllocationProfile;

import veldaren.ComboEditor;

import jutils.ToolbarSettings;
import jutils.NameFilter;

import trader.action.TradeAction;
import trader.account.ValueListener;
import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.order.entry.EntryFlags;
import trader.order.entry.LabeledField;
import trader.order.entry.OrderEntryContext;
import trader.order.preview.OrderPreview;
import trader.order.preview.PreviewOptions;

public class GroupAllocationPanel extends AllocationPanelBase
{
    private final OrderEntryContext     orderEntry;
    /**
     * Configure action for the group row; the button held in panel is created from it.
     */
    private final TradeAction           action          = new ConfigureSectionAction(this, Tags.CONFIGURE);
    private final ComboEditor           groupCombo      = new ComboEditor();
    private final ComboEditor           methodCombo     = new ComboEditor();
    /**
     * Built from action, so action must be declared above this field, because field initialisers
     * run in textual order.
     */
    private JComponent                         panel           = action.createButton();
    private final JTextField            intervalField   = new JTextField();
    /**
     * Filter passed each time the group combo is refilled from the FA data.
     */
    private final NameFilter                 groupMatcher    = NameFilter.ALL;
    /**
     * Registered with the FA groups data in setParams and removed in refreshAllocation.
     */
    private final ValueListener     stateListener   = new StateChangeListener(this);

    protected JComboBox getGroupCombo()
    {
        return groupCombo;
    }

    protected JComboBox getMethodCombo()
    {
        return methodCombo;
    }

    protected JTextField getIntervalField()
    {
        return intervalField;
    }

    protected JComponent getPanel()      // 弹窗 Action
    {
        return panel;
    }

    protected TradeAction getAction()
    {
        return action;
    }

    public String getSelectedGroup()
    {
        return (String) groupCombo.getSelectedItem();
    }

    public String getSelectedMethod()
    {
        return (String) methodCombo.getSelectedItem();
    }

    public String getIntervalText()
    {
        return intervalField.getText();
    }

    /**
     * Only the field changes; setParams later enables or disables whatever component it holds at
     * that time.
     */
    protected void setPanel(JComponent panel1)
    {
        panel = panel1;
    }

    public GroupAllocationPanel(OrderEntryContext orderEntry)
    {
        this.orderEntry = orderEntry;

        addRow(new LabeledField(Tags.GROUP, groupCombo), groupCombo, panel);
        addRow(Tags.METHOD.text(), methodCombo, null);
        addRow(Tags.PERCENTAGE.text(), intervalField, null);

        groupCombo.addActionListener(new FirstComboListener(this));
        methodCombo.addActionListener(new SecondComboListener(this));
        // The percentage field starts disabled; onMethod enables it once a method that needs it is
        // chosen.
        setIntervalEnabled(false);
    }

    /**
     * Account changes do not affect group allocation, so nothing is rebuilt here.
     */
    @Override
    public void setAccountAndFlag(String account, boolean flag)
    {
    }

    /**
     * External listeners fire on a change to either combo, in addition to the panel's own
     * listeners added in the constructor.
     */
    @Override
    public void addListener(ActionListener listener)
    {
        methodCombo.addActionListener(listener);
        groupCombo.addActionListener(listener);
    }

    @Override
    public void removeListener(ActionListener listener)
    {
        methodCombo.removeActionListener(listener);
        groupCombo.removeActionListener(listener);
    }

    @Override
    public void showPreview(OrderPreview preview, PreviewOptions options)
    {
        preview.addField(Tags.GROUP.text(), groupCombo, options);
        preview.addField(Tags.METHOD.text(), methodCombo, options);
        preview.addField(Tags.PERCENTAGE.text(), intervalField, options);
    }

    /**
     * When Config.flag is false, a group name or a method alone counts as an allocation; otherwise
     * only a group name counts.
     */
    public static boolean hasAllocation(AllocationParams params)
    {
        return !Config.flag ? ToolbarSettings.isNotEmpty(params.getGroupName()) || ToolbarSettings.isNotEmpty(params.getMethod()) : ToolbarSettings.isNotEmpty(params.getGroupName());
    }

    @Override
    public void setParams(AllocationParams params, boolean flag)
    {
        boolean _flag = Config.flag;
        super.setParams(params, flag);

        getFaData().fillGroupsComboWith(groupCombo, groupMatcher);
        AllocationMethods.fillCombo(methodCombo, null, false);
        getFaData().addGroupsListener(stateListener);

        // With Config.flag false, a saved group name is reselected; otherwise the combo falls back
        // to the base class's reset.
        if (!_flag && ToolbarSettings.isNotEmpty(getAllocationParams().getGroupName()))
            groupCombo.setSelectedItem(getAllocationParams().getGroupName());
        else
            resetSelection(groupCombo);

        // Starts as "a method is saved", but with Config.flag false it is replaced by isReadOnly()
        // below, so enabling then follows isReadOnly.
        boolean flag2 = ToolbarSettings.isNotEmpty(getAllocationParams().getMethod());

        if (!_flag)
        {
            if (flag2)
                methodCombo.setSelectedItem(getAllocationParams().getMethod());

            // A saved percentage is put back into the field. The field is enabled first so that it
            // can be edited, even though the lines below may disable it again.
            if (ToolbarSettings.isNotEmpty(getAllocationParams().getPercentage()))
            {
                setIntervalEnabled(true);
                intervalField.setText(getAllocationParams().getPercentage());
            }

            flag2 = isReadOnly();
        }

        groupCombo.setEnabled(flag2);
        methodCombo.setEnabled(flag2);
        panel.setEnabled(flag2);
        setIntervalEnabled(flag2);

        // Runs last so the percentage field ends up enabled only when the method combo is enabled
        // and the method is "PctChange", overriding the line above.
        onMethod();
    }

    /**
     * 重新填充分组列表，选中第一项时恢复原先的选择
     */
    public void resetSelection()
    {
        boolean _flag = Config.flag;
        getFaData().fillGroupsComboWith(groupCombo, groupMatcher);

        // Index 0 is the first item the refill left selected. With Config.flag false, any other
        // index keeps the user's choice. At index 0, a saved group name maps to 1 and is
        // reselected, for example a saved group "Fund A" found at index 0 selects "Fund A". With
        // no saved name, the combo is reset.
        int index = groupCombo.getSelectedIndex();

        if (!_flag)
        {
            if (index != 0)
                return;
            index = ToolbarSettings.isNotEmpty(getAllocationParams().getGroupName()) ? 1 : 0;
        }

        if (index != 0)
        {
            groupCombo.setSelectedItem(getAllocationParams().getGroupName());
            if (!_flag)
                return;
        }

        resetSelection(groupCombo);
    }

    public boolean saveSelection() throws FilterException
    {
        boolean _flag = Config.flag;

        // With Config.flag false, the NONE selection ends in the
        // "Please_make_a_group_or_a_profile_selection" error, raised on the group combo.
        String name = getSelectedProfile();
        String message = name;

        if (!_flag)
        {
            if (!message.equalsIgnoreCase(EntryFlags.NONE_SELECTION))
            {
                String s = (String) methodCombo.getSelectedItem();
                String s1 = intervalField.getText().trim();

                if ("PctChange".equals(s))
                {

                    // Unparsable text keeps this value, so it fails the upper bound. For example,
                    // "abc" stays 2147483647 and throws. The accepted range is -100 to 1000
                    // inclusive.
                    int i = 0x7fffffff;
                    try
                    {
                        i = Integer.parseInt(s1);
                    }
                    catch (Exception ex)
                    {
                    }

                    if (i < -100)
                        throw FilterException.create("FA_Percentage_Interval", intervalField);
                    if (i > 1000)
                        throw FilterException.create("FA_Percentage_Interval", intervalField);
                }

                // Any profile allocation on the quote is dropped so that the group allocation
                // takes its place.
                orderEntry.getQuote().setAllocationProfile((AllocationProfile) null);
                // The params are cleared first, then only group, method and percentage are set.
                getAllocationParams().clear();
                getAllocationParams().setGroupName(name);
                getAllocationParams().setMethod(s);
                getAllocationParams().setPercentage(s1);
                syncParams();
                return true;
            }
            message = "Please_make_a_group_or_a_profile_selection";
        }

        throw FilterException.create(message, groupCombo);
    }

    public String getSelectedProfile()
    {
        return (String) groupCombo.getSelectedItem();
    }

    /**
     * With Config.flag false, a missing FA data object makes this a no-op instead of a removal.
     */
    public void refreshAllocation()
    {
        if (!Config.flag) if (getFaData() == null)
            return;
        getFaData().removeGroupsListener(stateListener);
    }

    private void setIntervalEnabled(boolean flag)
    {
        intervalField.setEnabled(flag);
        intervalField.setEditable(flag);
    }

    /**
     * The percentage field always follows the method combo's enabled state here; onMethod narrows
     * it further.
     */
    private void setMethodEnabled(boolean flag)
    {
        methodCombo.setEnabled(flag);
        setIntervalEnabled(flag);
    }

    /**
     * With Config.flag false: an empty selection is ignored, NONE disables the method controls,
     * and any other group enables them according to isReadOnly. "All", NONE and unknown groups
     * stop before the default method lookup.
     */
    private void onGroupChanged()
    {
        boolean _flag = Config.flag;
        String s = getSelectedProfile();

        if (ToolbarSettings.isEmpty(s))
            return;

        boolean flag = EntryFlags.NONE_SELECTION.equalsIgnoreCase(s);
        setMethodEnabled(_flag ? flag : (flag ? false : isReadOnly()));
        flag = s.equalsIgnoreCase("All");

        if (!_flag)
        {
            if (flag)
                return;
            flag = s.equalsIgnoreCase(EntryFlags.NONE_SELECTION);
        }

        if (flag)
            return;

        Group group = getFaData().getGroup(s);

        if (!_flag && group == null)
            return;

        // Preselects the group's default method, if it has one.
        if (ToolbarSettings.isNotEmpty(group.getDefaultMethod()))
            methodCombo.setSelectedItem(group.getDefaultMethod());
    }

    /**
     * With Config.flag false, a disabled method combo always disables the field. Otherwise only
     * "PctChange", matched ignoring case, enables it.
     */
    private void onMethod()
    {
        boolean _flag = Config.flag;
        String s = (String) methodCombo.getSelectedItem();
        boolean flag = methodCombo.isEnabled();

        if (!_flag)
        {
            if (!flag)
            {
                setIntervalEnabled(false);
                return;
            }

            flag = "PctChange".equalsIgnoreCase(s);
        }

        setIntervalEnabled(flag);
    }

    public void addItemChangeListener(ItemListener i)
    {
        groupCombo.addItemListener(i);
        methodCombo.addItemListener(i);
        // Edits in the percentage field are reported to the same item listener through a document
        // listener.
        intervalField.getDocument().addDocumentListener(new IntervalDocumentListener(this, i));
    }

    /**
     * Package-level hooks that give the helper listener classes built with this panel access to
     * its private state.
     */
    static ComboEditor accessGroupCombo(GroupAllocationPanel p)
    {
        return p.groupCombo;
    }

    static NameFilter accessMatcher(GroupAllocationPanel p)
    {
        return p.groupMatcher;
    }

    static void callGroupChanged(GroupAllocationPanel p)
    {
        p.onGroupChanged();
    }

    static void callMethodChanged(GroupAllocationPanel p)
    {
        p.onMethod();
    }
}
