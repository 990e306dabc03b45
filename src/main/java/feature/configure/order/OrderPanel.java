/*
 * Swing panel that edits one OrderDefault: loadDefaults fills the combos and check boxes from it,
 * saveTo writes the controls back, and hasChanges compares them field by field. The constructor
 * lays out a left column of type, side and time-in-force rows over the option check boxes. A right
 * column holds trigger, routing, solicitation, currency, optional commission and origin rows, plus
 * the quantity, account and contract options. The type, trigger, origin and time-in-force lists
 * are filled on each loadDefaults call, so the other two methods read meaningful selections only
 * after it.
 */
package feature.configure.order;

import norrivio.attribs.WorkThisOrder;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import app.marketdata.TextUtil;

import jclient.AppContext;

import feature.oats.dialog.AllocationCombo;
import feature.messages.MessageFlags;
import feature.selector.SelectorFeature;

import jfix.FixCommissionPolicy;
import jfix.FixSolicitation;
import jfix.FixTimeInForce;
import jfix.FixTriggerMethod;
import jfix.Instrument2;
import jfix.InstrumentType;
import jfix.ProductCode;
import jfix.TwsEnum;

import syvivio.OrderTypeInfo;
import syvivio.OrderTypes;

import belvalio.OrderDefault;

import veldaren.ComboEditor;
import veldaren.OrderTypeEditor;
import veldaren.TimeInForceCombo;
import veldaren.plaf.GridBagHelper;

import jutils.ToolbarSettings;

import trader.common.BorderFactory2;
import trader.common.tag.LabelTag;
import trader.common.tag.MenuTag;
import trader.common.tag.OptionCheckPanel;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;
import trader.configuration.gui.HintPanel;
import trader.order.confirm.OrderConfirmRules;
import trader.order.entry.ComponentPanel;

public class OrderPanel extends JPanel implements OrderPanelPart {

    private final OrderTypeEditor typeBox = new OrderTypeEditor();
    private final OrderTypeEditor sideBox = new OrderTypeEditor(OrderTypes.DEFAULT_SIDE);
    private final JComboBox triggerMethodBox = new JComboBox();
    private final JComboBox solicitationBox = new JComboBox();
    private final TimeInForceCombo timeInForceBox = new TimeInForceCombo();
    /**
     * The allocation entries are read once here; loadDefaults only selects a currency among them
     * and never refills this list.
     */
    private final AllocationCombo currencyBox = new AllocationCombo(
            client().getSettings().getAllocationData().getEntries());
    private final JComboBox commissionBox = new JComboBox();
    private final JComboBox routingBox = new JComboBox();
    private final ComboEditor originBox = new ComboEditor();

    private final JCheckBox mainCheck = Tags.MAIN_OPTION.createCheckBox();
    private final JCheckBox hiddenCheck = Tags.HIDDEN_OPTION.createCheckBox();
    private final JCheckBox visibleCheck = Tags.VISIBLE_OPTION.createCheckBox();
    private final JCheckBox zeroCheck = Tags.ZERO_OPTION.createCheckBox();
    private final JCheckBox nettingCheck = Tags.NETTING_OPTION.createCheckBox();
    private final JCheckBox stopCheck = Tags.STOP_OPTION.createCheckBox();
    private final JCheckBox postOnlyCheck = new TagCheckBox("PostOnly");
    private final OptionCheckPanel quantityField = new OptionCheckPanel(Tags.QUANTITY_OPTION,
            Tags.QUANTITY_HINT, false);
    private final OptionCheckPanel contractField = new OptionCheckPanel(Tags.CONTRACT_OPTION,
            Tags.CONTRACT_HINT.format(new String[]{client().getProductLabel(), client().getProductLabel()}), false);
    private final OptionCheckPanel accountField = new OptionCheckPanel(
            Tags.ACCOUNT_OPTION,
            Tags.ACCOUNT_HINT.format(new String[]{client().getAccountId()}), false);

    /**
     * Looked up once while the fields are initialised, before the constructor body runs;
     * updateHints does nothing when no hint panel was found.
     */
    private final HintPanel hintDisplay = AppContext.getInstance().getMainFrame().getStatusArea()
            .getHintPanel();

    private AppContext client() {
        return AppContext.getInstance();
    }

    /**
     * The last origin label that onOriginChanged accepted, used to restore the selection when
     * origin code 118 is refused; loadDefaults resets it to null.
     */
    private Object pendingValue;

    public OrderPanel() {
        super();

        this.setAlignmentX(0.5f);

        JPanel orderPanel = new JPanel();
        orderPanel.setLayout(new BoxLayout(orderPanel, BoxLayout.PAGE_AXIS));
        orderPanel.add(createOrderPanel());
        orderPanel.add(Box.createVerticalStrut(5));
        orderPanel.add(createCheckPanel());

        JPanel southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.PAGE_AXIS));
        southPanel.add(createTriggerPanel());
        southPanel.add(Box.createVerticalStrut(5));
        southPanel.add(BorderFactory2.wrap(contractField, "West"));

        JPanel south = new JPanel();
        south.setLayout(new BoxLayout(south, BoxLayout.PAGE_AXIS));
        south.add(BorderFactory2.wrap(southPanel, "North"));
        south.add(Box.createVerticalGlue());

        // The line axis places the left column, a separator and the right column side by side; the
        // glue inside the right column keeps its rows at the top.
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.add(orderPanel);
        this.add(BorderFactory2.createSeparator());
        this.add(south);
        this.add(Box.createVerticalGlue());

        // These lists are filled once here; loadDefaults clears and refills triggerMethodBox,
        // while the other three keep these items.
        FixTriggerMethod.fillCombo(triggerMethodBox);
        FixSolicitation.fillCombo(solicitationBox);
        FixCommissionPolicy.fillCombo(commissionBox);
        Instrument2.fillCombo(routingBox);

        originBox.addActionListener(new OriginActionHandler(this));
    }

    /**
     * Any origin whose code is not 118 is accepted and stored in pendingValue. A 118 origin is
     * never stored there, even when it is allowed to stay, so a later refusal falls back to the
     * last non-118 choice. For example, after label A is accepted, picking the 118 origin without
     * the grant selects A again. If nothing has been accepted since the last load, it selects the
     * first item instead.
     */
    protected void onOriginChanged() {
        String text = (String) originBox.getSelectedItem();
        int code = ProductCode.codeOf(text);
        if (code != 118) {
            pendingValue = text;
            return;
        }
        // Origin code 118 needs a permission; without it the previous choice comes back.
        if (MessageFlags.ORIGIN_ACCESS.isGranted(AppContext.getSession())) {
            return;
        }
        if (pendingValue != null) {
            originBox.setSelectedItem(pendingValue);
        } else {
            originBox.setSelectedIndex(0);
        }
    }

    private JPanel createOrderPanel() {
        ComponentPanel panel = new ComponentPanel(true);
        panel.addRow(Tags.TYPE_LABEL, typeBox);
        panel.addRow(Tags.SIDE_LABEL, sideBox);
        panel.addRow(Tags.TIME_IN_FORCE_LABEL, timeInForceBox);
        return panel;
    }

    /**
     * The commission and origin rows are added only if their features are enabled when the panel
     * is built, but both combos exist either way. saveTo and hasChanges test the commission flag
     * again, and saveTo writes the origin whatever the origin manager's state.
     */
    private JPanel createTriggerPanel() {
        ComponentPanel comp = new ComponentPanel(true);
        comp.addRow(new MenuTag("Trigger_Method"), triggerMethodBox);
        comp.addRow(Tags.ROUTING_LABEL, routingBox);
        comp.addRow(Tags.SOLICITATION_LABEL, solicitationBox);
        comp.addRow(Tags.CURRENCY_LABEL, currencyBox);
        if (AppContext.getInstance().isCommissionEnabled()) {
            comp.addRow(Tags.COMMISSION_LABEL, commissionBox);
        }
        if (client().getOriginManager()
                .isEnabled()) {
            comp.addRow(new LabelTag("Order_Origin"),
                    originBox);
        }
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(comp);
        panel.add(BorderFactory2.createSeparator());
        panel.add(BorderFactory2.wrap(quantityField, "West"));
        panel.add(Box.createVerticalStrut(3));
        panel.add(BorderFactory2.wrap(accountField, "West"));
        return panel;
    }

    /**
     * All boxes share one GridBagConstraints template anchored west. zeroCheck is laid out only
     * when the WorkThisOrder attribute is supported, yet loadDefaults, saveTo and hasChanges read
     * and write it either way. Listeners are attached here, during construction.
     */
    private JPanel createCheckPanel() {
        JPanel panel = new JPanel();
        GridBagHelper layout = new GridBagHelper(
                panel,
                new GridBagConstraints[]{new GridBagConstraints(0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0)});
        layout.add((Component) mainCheck);
        layout.add((Component) nettingCheck);
        layout.add((Component) stopCheck);
        layout.add((Component) hiddenCheck);
        layout.add((Component) visibleCheck);
        layout.add((Component) postOnlyCheck);
        if (WorkThisOrder.ATTRIBUTE.isSupported()) {
            layout.add((Component) zeroCheck);
        }
        layout.finish();
        attachListeners();
        return BorderFactory2.wrap(panel, "West");
    }

    /**
     * One ClearingActionHandler instance serves the type, side and time-in-force combos. Each
     * listener is given this panel; the static accessors at the end of the class expose its check
     * boxes and updateHints to such package classes.
     */
    private void attachListeners() {
        mainCheck.addChangeListener(new MainCheckListener(this));
        nettingCheck.addChangeListener(new ClearingComparator(this));
        stopCheck.addChangeListener(new ClearingCallbackImpl(this));
        accountField.getCheckBox().addChangeListener(new AccountActionHandler(this));
        ClearingActionHandler handler = new ClearingActionHandler(this);
        typeBox.addActionListener(handler);
        sideBox.addActionListener(handler);
        timeInForceBox.addActionListener(handler);
    }

    /**
     * The order type list is rebuilt from OrderTypes.ALL on every call, before the stored type and
     * side are selected.
     */
    public void loadDefaults(OrderDefault defaults) {
        OrderTypeInfo info = new OrderTypeInfo();
        for (int i = 0; i < OrderTypes.ALL.length; i++) {
            info.add(OrderTypes.ALL[i]);
        }
        typeBox.setTypes(info);
        typeBox.setSelectedItem(defaults.getOrderTypeEnum());
        sideBox.setSelectedItem(defaults.getSideType());
        // An order default keeps no trigger key, so every trigger method is offered; the old
        // items are removed before they are added again.
        triggerMethodBox.removeAllItems();
        TwsEnum.fillComboBox(
                FixTriggerMethod.valuesFor(null), triggerMethodBox);
        triggerMethodBox.setSelectedItem(defaults.getAttributes()
                .getTriggerMethod());
        // Commission is selected only when enabled; otherwise the combo keeps its current item,
        // and saveTo and hasChanges ignore it too.
        boolean showCommission = AppContext.getInstance().isCommissionEnabled();
        if (showCommission) {
            commissionBox.setSelectedItem(defaults.getAttributes()
                    .getCommissionPolicy());
        }
        // visibleCheck is shown only when the instrument type string equals VISIBLE_SUPPORTED and
        // the VISIBLE_OPTION feature is on; its checked state is still loaded further down.
        boolean showHidden = InstrumentType.VISIBLE_SUPPORTED.toString().equals(
                defaults.getInstrumentType());
        showHidden = showHidden && client().getFeatures().isEnabled(SelectorFeature.VISIBLE_OPTION);
        visibleCheck.setVisible(showHidden);
        stopCheck.setVisible(client().getFeatures().isEnabled(SelectorFeature.STOP_OPTION));
        String assetType = defaults.getInstrumentType();
        // A blank instrument type maps to InstrumentType.NONE, which hides the quantity field and
        // asks the origin manager for the origins of NONE.
        InstrumentType itype = TextUtil.isBlank(assetType) ? InstrumentType.NONE
                : InstrumentType.fromName(assetType);
        // The origin list depends on the instrument type, so it is replaced on each load before
        // the stored origin is selected.
        Vector info2 = client().getOriginManager()
                .getOrigins(itype);
        this.originBox.setItems(info2);
        // The stored origin number is turned into a label and selected among the items just set.
        // Cleared before the origin is selected so that onOriginChanged cannot restore an origin
        // picked under earlier defaults.
        pendingValue = null;
        setOriginIndex(defaults.getOrigin());
        // The account option shows only when the account settings list this instrument type's
        // name. The contract option shows only for types that support contracts, and the quantity
        // option for any type except NONE.
        accountField.setVisible(client().getAccountSettings().getAccountTypes()
                .contains(itype.toString()));
        contractField.setVisible(InstrumentType.supportsContract(itype));
        quantityField.setVisible(!InstrumentType.NONE.equals(itype));
        // The time-in-force choices come from the provider on each load, before the stored value
        // is selected.
        client().getTimeInForceProvider().fillCombo(timeInForceBox);
        timeInForceBox.setSelectedItem(defaults.getTimeInForce());
        Instrument2.select(defaults.getAttributes()
                .getRouting(), routingBox);
        solicitationBox.setVisible(client().getFeatures().isEnabled(
                SelectorFeature.SOLICITATION));
        solicitationBox.setSelectedItem(FixSolicitation.fromCode(defaults.getAttributes()
                .getSolicitation()));
        // Check states are set even for hidden boxes, so saveTo writes back the loaded value of
        // any option the user could not see.
        visibleCheck.setSelected(defaults.getAttributes().isVisibleOption());
        mainCheck.setSelected(defaults.getAttributes().isMainOption());
        nettingCheck.setSelected(defaults.getAttributes().isNettingOption());
        stopCheck.setSelected(defaults.getAttributes().isStopOption());
        hiddenCheck.setSelected(defaults.getAttributes().isHiddenOption());
        zeroCheck.setSelected(defaults.getAttributes().isZeroOption());
        currencyBox.setSelectedItem(defaults.getAttributes().getCurrency());
        accountField.setChecked(defaults.getAttributes().isAccountOption());
        contractField.setChecked(defaults.getAttributes().isContractOption());
        quantityField.setChecked(defaults.isQuantityOption());
        postOnlyCheck.setSelected(defaults.getAttributes().isPostOnly());
        postOnlyCheck.setVisible(InstrumentType.POST_ONLY_SUPPORTED.equals(itype));
        // Hints are refreshed once every selection is in place, because they depend on the type,
        // the time in force and the main and account options.
        updateHints();
    }

    /**
     * Copies every control into defaults and always returns true. Type and side are written only
     * when something is selected, time in force only when non-null, and commission only when
     * enabled. Solicitation is stored as its FIX code, and origin as the number from
     * getOriginIndex.
     */
    public boolean saveTo(OrderDefault defaults) {
        OrderTypes order = (OrderTypes) typeBox
                .getSelectedItem();
        if (order != null && defaults != null) {
            defaults.setOrderTypeEnum(order);
        }
        order = (OrderTypes) sideBox.getSelectedItem();
        if (order != null && defaults != null) {
            defaults.setSideType(order);
        }
        defaults.getAttributes().setTriggerMethod((FixTriggerMethod) triggerMethodBox
                .getSelectedItem());
        defaults.getAttributes().setSolicitation(codeOf((FixSolicitation) solicitationBox
                .getSelectedItem()));
        defaults.getAttributes().setRouting(Instrument2.getSelected(routingBox));
        if (AppContext.getInstance().isCommissionEnabled()) {
            defaults.getAttributes().setCommissionPolicy((FixCommissionPolicy) commissionBox
                    .getSelectedItem());
        }
        Object value = timeInForceBox.getSelectedItem();
        if (value != null) {
            defaults.setTimeInForce(value.toString());
        }
        defaults.setOrigin(getOriginIndex());
        defaults.setQuantityOption(quantityField.isChecked());
        defaults.getAttributes().setMainOption(mainCheck.isSelected());
        defaults.getAttributes().setNettingOption(nettingCheck.isSelected());
        defaults.getAttributes().setStopOption(stopCheck.isSelected());
        defaults.getAttributes().setVisibleOption(visibleCheck.isSelected());
        defaults.getAttributes().setHiddenOption(hiddenCheck.isSelected());
        defaults.getAttributes().setZeroOption(zeroCheck.isSelected());
        defaults.getAttributes().setCurrency((String) currencyBox.getSelectedItem());
        defaults.getAttributes().setContractOption(contractField.isChecked());
        defaults.getAttributes().setPostOnly(postOnlyCheck.isSelected());
        defaults.getAttributes().setAccountOption(accountField.isChecked());
        return true;
    }

    public OrderTypes getSelectedOrderType() {
        return typeBox.getSelectedType();
    }

    /**
     * Turns the stored origin number into a code and then into a label, and selects that label in
     * originBox; getOriginIndex runs the chain backwards, from label to code to number.
     */
    private void setOriginIndex(int value) {
        originBox.selectValue(ProductCode.labelOf(ProductCode.codeFromNumber(value)));
    }

    private int getOriginIndex() {
        String label = (String) originBox.getSelectedItem();
        char code = ProductCode.codeOf(label);
        int number = ProductCode.numberOf(code);
        return number;
    }

    /**
     * Returns the selected OrderTypes code, or an empty string when nothing is selected, so
     * hasChanges then compares the stored code against that empty string.
     */
    private static String selectedCode(OrderTypeEditor editor) {
        Object order = editor.getSelectedItem();
        if (order == null) {
            return "";
        }
        order = editor.getSelectedItem();
        return ((OrderTypes) order).getCode();
    }

    /**
     * The FIX code that the order default's attributes keep for a solicitation; null when none is
     * selected.
     */
    private static String codeOf(FixSolicitation solicitation) {
        return solicitation == null ? null : solicitation.getCode();
    }

    /**
     * Chains one equality test per control with &&, so after the first difference the remaining
     * tests are skipped; the result is the negation of the chain. Commission is compared only when
     * enabled, and origin only when the origin manager is on. Solicitation is compared after
     * turning the stored code back into a FixSolicitation, and the quantity option through Boolean
     * objects.
     */
    public boolean hasChanges(OrderDefault defaults) {
        boolean same = true;
        same = same
                && ToolbarSettings.stringsEqual(defaults.getOrderTypeCode(),
                selectedCode(typeBox));
        same = same
                && ToolbarSettings.stringsEqual(
                defaults.getSideTypeCode(), selectedCode(sideBox));
        same = same
                && ToolbarSettings.objectsEqual(
                defaults.getAttributes().getTriggerMethod(),
                triggerMethodBox.getSelectedItem());
        same = same
                && ToolbarSettings.objectsEqual(
                FixSolicitation.fromCode(defaults.getAttributes().getSolicitation()), solicitationBox
                .getSelectedItem());
        same = same
                && ToolbarSettings.objectsEqual(defaults.getTimeInForce(),
                timeInForceBox.getSelectedItem());
        same = same
                && ToolbarSettings.objectsEqual(defaults.getAttributes().getCurrency(), currencyBox.getSelectedItem());
        same = same
                && ToolbarSettings.objectsEqual(
                Boolean.valueOf(defaults.isQuantityOption()),
                Boolean.valueOf(quantityField.isChecked()));
        same = same
                && (!AppContext.getInstance().isCommissionEnabled()
                || ToolbarSettings.objectsEqual(
                defaults.getAttributes().getCommissionPolicy(),
                commissionBox.getSelectedItem()));
        same = same && (!client().getOriginManager().isEnabled()
                || defaults.getOrigin() == getOriginIndex());
        same = same
                && (defaults.getAttributes().isMainOption() == mainCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isVisibleOption() == visibleCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isHiddenOption() == hiddenCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isAccountOption() == accountField.isChecked());
        same = same
                && (defaults.getAttributes().isStopOption() == stopCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isPostOnly() == postOnlyCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isNettingOption() == nettingCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isZeroOption() == zeroCheck
                .isSelected());
        same = same
                && (defaults.getAttributes().isContractOption() == contractField.isChecked());
        same = same
                && (defaults.getAttributes().getRouting() == Instrument2
                .getSelected(routingBox));
        return !same;
    }

    /**
     * Shows the main-option hint when the main box is ticked and the type equals
     * OrderTypes.HINT_TYPE, and hides it otherwise. The account hint is shown only when the
     * account box is ticked and OrderConfirmRules does not support the selected type with the
     * selected time in force. The early return stops the final line from hiding it again.
     */
    private void updateHints() {
        if (hintDisplay == null) {
            return;
        }
        if (mainCheck.isSelected()
                && OrderTypes.HINT_TYPE.equals(typeBox.getSelectedType())) {
            hintDisplay.showHint(Tags.MAIN_OPTION_HINT.getText());
        } else {
            hintDisplay.hideHint(Tags.MAIN_OPTION_HINT.getText());
        }

        if (accountField.getCheckBox().isSelected()) {
            if (!OrderConfirmRules.isSupported(typeBox.getSelectedType(),
                    FixTimeInForce
                            .fromString((String) timeInForceBox.getSelectedItem()))) {
                hintDisplay.showHint(Tags.ACCOUNT_OPTION_HINT.getText());
                return;
            }
        }
        hintDisplay.hideHint(Tags.ACCOUNT_OPTION_HINT.getText());
    }

    public void addTypeListener(ActionListener listener) {
        typeBox.addActionListener(listener);
    }

    public void setOrderType(OrderTypes type) {
        typeBox.selectType(type);
    }

    /**
     * Static package access to updateHints and, below, to three of the check boxes, for classes in
     * this package that hold an OrderPanel.
     */
    static void refreshHints(OrderPanel panel) {
        panel.updateHints();
    }

    static JCheckBox getMainCheck(OrderPanel panel) {
        return panel.mainCheck;
    }

    static JCheckBox getNettingCheck(OrderPanel panel) {
        return panel.nettingCheck;
    }

    static JCheckBox getStopCheck(OrderPanel panel) {
        return panel.stopCheck;
    }
}
