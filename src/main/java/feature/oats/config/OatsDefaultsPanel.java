/*
 * Swing editor for the OATS defaults. Three radios pick no, custom or server defaults; a combo
 * lists the default sets of enabled accounts; an AccountFieldsEditor holds the account-level
 * fields of the chosen entry; other controls hold the order-level values. reload copies the stored
 * per-account defaults into a working map and sets every control, and in custom mode a combo
 * switch saves the edited fields into that map before the next entry is loaded. applyChanges
 * writes the mode flags and, in custom mode only, validates and writes the order-level values and
 * working entries to OatsConfig.
 */
package feature.oats.config;

import feature.configure.ConfigRef;
import feature.oats.data.AccountFields;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.YesNoCode;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;

import jfix.AccountConfig;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.action.ValidationException;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.MenuTag;
import trader.common.tag.TagRadioButton;
import trader.common.tag.Tags;
import trader.common.ui.FormPanel;

public
class OatsDefaultsPanel extends javax.swing.JPanel {

    public OatsDefaultsPanel() {
        setBorder( BorderFactory2.createTitledBorder( Language.get( "OatsDefaults" ) ) );
        // Only enabled accounts get a combo entry; each name from the session must resolve to an
        // account, since the result is dereferenced.
        ConfigRef[] defaultSets = ConfigRef.fromNames( getSession().getAccountNames() );
        for (ConfigRef configRef : defaultSets) {
            AccountConfig account = getSession().getAccount( configRef.getAccountId() );
            if (account.isEnabled()) {
                defaultSetCombo.addItem(configRef);
            }
        }
        // The listener is attached after the items are added, so the first addItem, which selects
        // its item and fires an action event, does not trigger a commit.
        defaultSetCombo.addActionListener(new ConfigChangeListener(this));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        programTradingPanel.setLayout(new BoxLayout(programTradingPanel, BoxLayout.X_AXIS));
        programTradingPanel.add( programTradingYesButton );
        programTradingPanel.add( BorderFactory2.createGap() );
        programTradingPanel.add( programTradingNoButton );
        programTradingPanel.add( BorderFactory2.createGap() );
        programTradingPanel.add( programTradingNaButton );
        programTradingPanel.add( BorderFactory2.createGap() );
        programTradingPanel.add(Box.createHorizontalGlue());
        ButtonGroup programTradingGroup = new ButtonGroup();
        programTradingGroup.add(programTradingYesButton);
        programTradingGroup.add(programTradingNoButton);
        programTradingGroup.add(programTradingNaButton);
        
        arbPanel.setLayout (new BoxLayout (arbPanel, BoxLayout.X_AXIS) );
        arbPanel.add(arbYesButton);
        arbPanel.add(BorderFactory2.createGap() );
        arbPanel.add(arbNoButton);
        arbPanel.add(BorderFactory2.createGap() );
        arbPanel.add(arbNaButton);
        arbPanel.add(BorderFactory2.createGap() );
        arbPanel.add(Box.createHorizontalGlue());

        ButtonGroup arbGroup = new ButtonGroup();
        arbGroup.add(arbYesButton);
        arbGroup.add(arbNoButton);
        arbGroup.add(arbNaButton);
        receivedMethodGroup.add(electronicButton);
        receivedMethodGroup.add(manualButton);
        receivedMethodPanel.setLayout(new BoxLayout(receivedMethodPanel, BoxLayout.X_AXIS));
        receivedMethodPanel.add(electronicButton);
        receivedMethodPanel.add(BorderFactory2.createGap());
        receivedMethodPanel.add(manualButton);
        receivedMethodPanel.add(Box.createHorizontalGlue());
        FormPanel session = new FormPanel();
        FormPanel account = new FormPanel();
        // The combo row is shown only when there are two or more sets; with one set it stays
        // hidden but still supplies the key that commitSelection reads.
        if (defaultSetCombo.getItemCount() > 1) {
            account.addRow( Tags.OATS_SETS , defaultSetCombo);
        }
        account.addRow( Tags.TERMINAL_ID , accountFields.getTerminalIdField());
        account.addRow( Tags.DEPARTMENT_ID , accountFields.getDepartmentIdField());
        account.addRow( Tags.ACCOUNT_TYPE , accountFields.getAccountTypeField());
        account.addComponent( accountFields.getOrigDepartmentIdField());
        account.addComponent( accountFields.getFirmMpidField());
        account.addComponent( accountFields.getMemberTypeField());
        account.addRow( Tags.ROUTED_ORDER_ID , accountFields.getRoutedOrderIdField());

        JPanel serverPanel = new JPanel();
        serverPanel.setLayout(new BoxLayout(serverPanel, BoxLayout.X_AXIS));
        ButtonGroup radsg = new ButtonGroup();
        radsg.add(noDefaultsRadio);
        radsg.add(customDefaultsRadio);
        radsg.add(serverDefaultsRadio);
        final Component filler = BorderFactory2.createGap();
        BorderFactory2.bindVisibility(noDefaultsRadio, filler);
        serverPanel.add(noDefaultsRadio);
        serverPanel.add(filler);
        serverPanel.add(customDefaultsRadio);
        serverPanel.add(BorderFactory2.createGap());
        serverPanel.add(serverDefaultsRadio);

        serverPanel.add(Box.createHorizontalGlue());
        session.addRow( Tags.RECEIVED_METHOD , receivedMethodPanel);
        session.addRow( Tags.ECN , ecnCheckBox);
        session.addRow( Tags.PROGRAM_TRADING , programTradingPanel);
        session.addRow( Tags.ARBITRAGE , arbPanel);
        add(serverPanel);
        add( createBorderedPanel(account, Tags.ACCOUNT_DEFAULTS) );
        add( createBorderedPanel(session, Tags.ORDER_DEFAULTS) );
        add(Box.createVerticalGlue());
        customDefaultsRadio.addActionListener(new CustomDefaultsListener(this));
        serverDefaultsRadio.addActionListener(new ServerDefaultsListener(this));
        noDefaultsRadio.addActionListener(new NoDefaultsListener(this));
    }

    /**
     * Wraps the form with trailing glue and a fixed height, then adds a titled group border.
     */
    private JPanel createBorderedPanel(FormPanel account, MenuTag tag) {
        JPanel panel = createWrappedPanel(account);
        panel.setBorder( BorderFactory2.createGroupBorder( tag.getText() ) );
        return panel;
    }

    private JPanel createWrappedPanel(FormPanel account) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(account);
        panel.add(Box.createHorizontalGlue());
        BorderFactory2.fixHeight(panel);
        return panel;
    }

    public void applyChanges() throws ValidationException {
        // Both flags are written before validation, so a ValidationException below still leaves
        // the new mode stored.
        getConfig().setCustomDefaults(customDefaultsRadio.isSelected());
        getConfig().setServerDefaults(serverDefaultsRadio.isSelected());
        // In no-defaults or server mode, the stored order-level values and account entries are
        // left untouched.
        if (!customDefaultsRadio.isSelected()) {
            return;
        }
        // Validation runs before the defaults are written, so a failure leaves them as they were.
        try {
            accountFields.validate( true );
        }
        catch (FilterException ex1) {
            // The editor's error text is rethrown with this panel's name for the settings page.
            throw new ValidationException( ex1.getErrorText(), getName() );
        }
        OatsDefault oatsConfig = getConfig().getOatsDefault();
        // When neither radio is selected, as after updateControls has cleared the group for an
        // unset method, NOT_SET is saved.
        if (electronicButton.isSelected()) {
            oatsConfig.setReceiveMethod(ReceivedMethod.ELECTRONIC);
        } else if (manualButton.isSelected()) {
            oatsConfig.setReceiveMethod(ReceivedMethod.MANUAL);
        } else {
            oatsConfig.setReceiveMethod(ReceivedMethod.NOT_SET);
        }

        try {
            // Moves the fields being edited into accountDefaults without validating. Validation
            // ran above.
            saveAccountDefault(false);
        }
        catch (FilterException ex) {
            AdjustmentSettings.log( "Unexpected validation" );
        }

        // The stored map is rebuilt from the working copy: an entry equal to its account's own
        // default is dropped, and an entry whose key resolves to no account is kept. Example: with
        // working entries A unchanged and B edited, only B is stored.
        oatsConfig.getAccountDefaults().clear();
        for (Iterator iter = accountDefaults.keySet().iterator(); iter.hasNext();) {
            String accountId = (String) iter.next();
            OatsAccountDefault accountDefault = accountDefaults.getDefault( accountId );
            AccountConfig account = getSession().getAccount( accountId );
            if (account != null) {
                final OatsAccountDefault oatsAccountDefault = account.getAccountDefault();
                if (!oatsAccountDefault.matches(accountDefault)) {
                    oatsConfig.getAccountDefaults().put(accountId, accountDefault.copy());
                }
            } else {
                oatsConfig.getAccountDefaults().put(accountId, accountDefault.copy());
            }
        }
        oatsConfig.setEcn(ecnCheckBox.isSelected());

        // An arbitrage or program-trading group with no selection saves NOT_APPLICABLE.
        if (arbNoButton.isSelected()) {
            oatsConfig.setArbCode(YesNoCode.NO);
        } else if (arbYesButton.isSelected()) {
            oatsConfig.setArbCode(YesNoCode.YES);
        } else {
            oatsConfig.setArbCode(YesNoCode.NOT_APPLICABLE);
        }

        if (programTradingNoButton.isSelected()) {
            oatsConfig.setProgramTradingCode(YesNoCode.NO);
        } else if (programTradingYesButton.isSelected()) {
            oatsConfig.setProgramTradingCode(YesNoCode.YES);
        } else {
            oatsConfig.setProgramTradingCode(YesNoCode.NOT_APPLICABLE);
        }
    }

    public void reload() {
        // The radio choice comes first because updateControls reads the custom radio, not the
        // stored flag.
        final boolean customDefaults = getConfig().isCustomDefaults();
        // With server defaults available, the no-defaults choice is hidden, and the branches below
        // then select the server radio instead.
        if (getSession().hasServerDefaults()) {
            noDefaultsRadio.setVisible(false);
        }
        if (!customDefaults) {
            if (getConfig().isServerDefaults()) {
                serverDefaultsRadio.setSelected(true);
            } else if (getSession().hasServerDefaults()) {
                serverDefaultsRadio.setSelected(true);
            } else {
                noDefaultsRadio.setSelected(true);
            }
        } else {
            customDefaultsRadio.setSelected(true);
        }
        // The working copy must exist before updateControls, which may commit edited fields into
        // it; edits made since the last reload are discarded here.
        accountDefaults = getConfig().getOatsDefault().getAccountDefaults().copy();
        updateControls(customDefaults);
    }

    private OatsConfig getConfig() {
        return getSession().getSettings().getTraderSettings().getOatsSettings();
    }

    private void updateControls(boolean customDefaults) {

        boolean customSelected = customDefaultsRadio.isSelected();
        // Outside custom mode, the order-level controls show a fresh OatsDefault's initial values
        // rather than the stored ones.
        OatsDefault config = customSelected ? getConfig().getOatsDefault() : new OatsDefault();
        // A grouped button ignores setSelected(false), so a method that is not set clears the group.
        receivedMethodGroup.clearSelection();
        electronicButton.setSelected(config.getReceiveMethod().equals(ReceivedMethod.ELECTRONIC));
        manualButton.setSelected(config.getReceiveMethod().equals(ReceivedMethod.MANUAL));
        ecnCheckBox.setSelected(config.isEcn());

        arbNoButton.setSelected(config.getArbCode().equals(YesNoCode.NO));
        arbYesButton.setSelected(config.getArbCode().equals(YesNoCode.YES));
        arbNaButton.setSelected(config.getArbCode().equals(YesNoCode.NOT_APPLICABLE));


        programTradingNoButton.setSelected(config.getProgramTradingCode().equals(YesNoCode.NO));
        programTradingYesButton.setSelected(config.getProgramTradingCode().equals(YesNoCode.YES));
        programTradingNaButton.setSelected(config.getProgramTradingCode().equals(YesNoCode.NOT_APPLICABLE));

        // The combo is enabled in custom and server modes, and every order-level control only in
        // custom mode.
        defaultSetCombo.setEnabled(customSelected || serverDefaultsRadio.isSelected());
        electronicButton.setEnabled(customSelected);
        manualButton.setEnabled(customSelected);
        ecnCheckBox.setEnabled(customSelected);

        arbNoButton.setEnabled(customSelected);
        arbYesButton.setEnabled(customSelected);
        arbNaButton.setEnabled(customSelected);

        programTradingNoButton.setEnabled(customSelected);
        programTradingYesButton.setEnabled(customSelected);
        programTradingNaButton.setEnabled(customSelected);

        arbPanel.setEnabled(customSelected);
        programTradingPanel.setEnabled(customSelected);
        receivedMethodPanel.setEnabled(customSelected);

        try {
            // customDefaults decides whether the edited fields are first saved into the working
            // map; passing false for sendIfModified skips validation.
            commitSelection(false, customDefaults);
        }
        catch (FilterException ex) {
            AdjustmentSettings.log( "Unexpected validation" );
        }
        accountFields.refresh();
    }

    /**
     * Returns early when both the combo key and the mode are unchanged, so the fields keep what
     * the user typed. Example: in custom mode, switching the combo from A to B saves A's edits
     * under A, loads B's working entry or B's own default, then records B and mode 1. A
     * FilterException from validation propagates before the selection changes.
     */
    private void commitSelection(boolean sendIfModified, boolean customDefaults) throws FilterException {
        if (customDefaults) {
            saveAccountDefault(sendIfModified);
        }
        String newAccountId = ConfigRef.keyOf(defaultSetCombo.getSelectedItem());
        // 0: no defaults, 1: custom defaults, 2: server defaults
        int newAccountMode;
        if (noDefaultsRadio.isSelected()) {
            newAccountMode = 0;
        } else {
            newAccountMode = customDefaultsRadio.isSelected() ? 1 : 2;
        }
        boolean idMatched = AdjustmentSettings.isEqual(newAccountId, selectedAccount);
        if (idMatched && newAccountMode == selectedMode) {
            return;
        }
        OatsAccountDefault accountDefault = findAccountDefault(newAccountId);
        accountFields.load(accountDefault);
        selectedAccount = newAccountId;
        selectedMode = newAccountMode;
    }

    /**
     * Custom mode prefers the working entry; otherwise, or when there is none, the account's own
     * default is used, and an unknown key yields null.
     */
    private OatsAccountDefault findAccountDefault(String newAccountId) {
        OatsAccountDefault accountDefault =
                customDefaultsRadio.isSelected() ? accountDefaults.getDefault(newAccountId) : null;

        if (accountDefault == null) {
            AccountConfig account = getSession().getAccount( newAccountId );
            if (account != null) {
                accountDefault = account.getAccountDefault();
            }
        }
        return accountDefault;
    }

    private void saveAccountDefault(boolean sendIfModified) throws FilterException {
        // Nothing is saved before a first selection has been recorded.
        if (AdjustmentSettings.isBlank(selectedAccount)) {
            return;
        }
        OatsAccountDefault accountDefault = findAccountDefault(selectedAccount);
        // Fields equal to the current entry add nothing, which keeps unchanged accounts out of the
        // working map.
        boolean found = accountDefault.matchesFields(accountFields);
        if (found) {
            return;
        }
        accountDefault = createAccountDefault();
        // Validation, when requested, runs before put, so a failure leaves the working map as it
        // was.
        if (!found && sendIfModified) {
            accountFields.validate( true );
        }
        accountDefaults.put(selectedAccount, accountDefault);
    }

    /**
     * The new entry is keyed by selectedAccount; the constructor takes three of the edited fields,
     * and store fills in the rest.
     */
    private OatsAccountDefault createAccountDefault() {
        /* builds a new account default from the edited fields */
        OatsAccountDefault accountDefault = new OatsAccountDefault(
                selectedAccount,
                accountFields.getTerminalId(),
                accountFields.getDepartmentId(), accountFields.getAccountType(),
                false);
        accountFields.store(accountDefault);
        return accountDefault;
    }

    /* COMPONENTS -- editable ********************************/
    private final AccountFields accountFields = new AccountFieldsEditor( this );
    private final JCheckBox ecnCheckBox = new JCheckBox();
    private final JComboBox defaultSetCombo = new JComboBox();
    private final JRadioButton programTradingYesButton = Tags.YES.createRadioButton();
    private final JRadioButton programTradingNoButton = Tags.NO.createRadioButton();
    private final JRadioButton programTradingNaButton = Tags.NOT_APPLICABLE.createRadioButton();
    private final JRadioButton arbYesButton = Tags.YES.createRadioButton();
    private final JRadioButton arbNoButton = Tags.NO.createRadioButton();
    private final JRadioButton arbNaButton = Tags.NOT_APPLICABLE.createRadioButton();
    private final JRadioButton electronicButton = Tags.ELECTRONIC.createRadioButton();
    private final JRadioButton manualButton = Tags.MANUAL.createRadioButton();
    /**
     * Kept as a field, unlike the other groups, because updateControls must clear it.
     */
    private final ButtonGroup receivedMethodGroup = new ButtonGroup();
    /**
     * One ButtonGroup built in the constructor joins these three; applyChanges writes their state
     * as the custom and server flags.
     */
    private final JRadioButton noDefaultsRadio = new TagRadioButton( "No_oats_defaults" );
    private final JRadioButton customDefaultsRadio = new TagRadioButton( "Custom_oats_defaults" );
    private final JRadioButton serverDefaultsRadio = new TagRadioButton( "Server_oats_defaults" );
    private final JPanel programTradingPanel = new JPanel();
    private final JPanel arbPanel = new JPanel();
    private final JPanel receivedMethodPanel = new JPanel();

    /* other data */

    private OatsAccountDefaultMap accountDefaults;
    /**
     * Key of the combo entry currently loaded into the fields; it is null until commitSelection
     * first runs.
     */
    private String selectedAccount;
    /**
     * Mode in force when the fields were loaded, coded as in commitSelection; it starts at 0.
     */
    private int selectedMode;

    private AppContext getSession() {
        return AppContext.getInstance();
    }

    /**
     * These static accessors let the package's listeners reach private members;
     * ConfigChangeListener uses the combo, the custom radio, the selected account and
     * commitSelectionFor.
     */
    static JRadioButton getElectronicButton(OatsDefaultsPanel panel) {
        return panel.electronicButton;
    }

    static JRadioButton getCustomDefaultsRadio(OatsDefaultsPanel panel) {
        return panel.customDefaultsRadio;
    }

    static void commitSelectionFor(OatsDefaultsPanel panel, boolean sendIfModified, boolean customDefaults)
            throws FilterException {
        panel.commitSelection(sendIfModified, customDefaults);
    }

    static String getSelectedAccount(OatsDefaultsPanel panel) {
        return panel.selectedAccount;
    }

    static JComboBox getDefaultSetCombo(OatsDefaultsPanel panel) {
        return panel.defaultSetCombo;
    }

    static void updateControlsFor(OatsDefaultsPanel panel, boolean customDefaults) {
        panel.updateControls(customDefaults);
    }
}
