/*
 * Edits the account fields of an OATS account default in Swing controls: three trimmed text fields
 * for ids and four editable combo boxes whose item lists come from choice providers. load pushes a
 * default's values into the controls, and store reads them back, trimmed, into a given default.
 * refresh reloads the combo lists while keeping what each box shows. validate checks the account
 * and member type boxes against their known codes. The constructor fills the lists once, so the
 * boxes have their items right after construction.
 */
package feature.oats.config;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.oats.data.AccountFields;
import feature.oats.dialog.ChoiceProvider;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

import jutils.ArString;

import trader.common.BorderFactory2;
import trader.common.FilterException;

/**
 * The account fields of the OATS defaults panel: text fields for the ids and editable choice
 * combos, filled from the reference data, for the codes and firms.
 */
class AccountFieldsEditor extends AccountFields {
    /**
     * Preferred width of each text field, in columns.
     */
    private static final int COLUMNS = 12;

    final OatsDefaultsPanel owner;

    private final JTextField terminalIdField = new JTextField(COLUMNS);
    private final JTextField departmentIdField = new JTextField(COLUMNS);
    private final JTextField routedOrderIdField = new JTextField(COLUMNS);
    /**
     * Declared before the boxes and labeled fields below, since field initializers run in textual
     * order and createLabeledField reads the provider's tag and the box.
     */
    private final ChoiceProvider accountTypes = new AccountTypeChoices();
    private final ChoiceProvider origDepartments = new OrigDepartmentChoices();
    private final ChoiceProvider firmMpids = new FirmMpidChoices();
    private final ChoiceProvider memberTypes = new MemberTypeChoices();
    private final JComboBox accountTypeBox = createChoiceBox();
    private final JComboBox origDepartmentBox = createChoiceBox();
    private final JComboBox firmMpidBox = createChoiceBox();
    private final JComboBox memberTypeBox = createChoiceBox();
    /**
     * Each wraps its box in a panel with the provider's label on the left and a gap between.
     */
    private final JComponent origDepartmentField = createLabeledField(origDepartments, origDepartmentBox);
    private final JComponent firmMpidField = createLabeledField(firmMpids, firmMpidBox);
    private final JComponent memberTypeField = createLabeledField(memberTypes, memberTypeBox);

    AccountFieldsEditor(OatsDefaultsPanel owner) {
        this.owner = owner;
        refresh();
    }

    /**
     * Editable so that a code missing from the list can still be typed.
     */
    private static JComboBox createChoiceBox() {
        JComboBox box = new JComboBox();
        box.setEditable(true);
        return box;
    }

    private static JComponent createLabeledField(ChoiceProvider choices, JComboBox box) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(choices.getTag().getText()), BorderLayout.WEST);
        panel.add(BorderFactory2.createGap(), BorderLayout.CENTER);
        panel.add(box, BorderLayout.EAST);
        return panel;
    }

    public JComponent getTerminalIdField() {
        return terminalIdField;
    }

    public JComponent getDepartmentIdField() {
        return departmentIdField;
    }

    /**
     * Unlike the three labeled getters below, this returns the bare box without a label.
     */
    public JComponent getAccountTypeField() {
        return accountTypeBox;
    }

    public JComponent getOrigDepartmentIdField() {
        return origDepartmentField;
    }

    public JComponent getFirmMpidField() {
        return firmMpidField;
    }

    public JComponent getMemberTypeField() {
        return memberTypeField;
    }

    public JComponent getRoutedOrderIdField() {
        return routedOrderIdField;
    }

    public String getTerminalId() {
        return terminalIdField.getText().trim();
    }

    public String getDepartmentId() {
        return departmentIdField.getText().trim();
    }

    public AccountType getAccountType() {
        return AccountType.findByKey(valueOf(accountTypeBox));
    }

    /**
     * For an editable box the editor's text is read, so a value typed but not yet committed
     * counts; no item gives "" rather than null.
     */
    private static String valueOf(JComboBox box) {
        Object item = box.isEditable() ? box.getEditor().getItem() : box.getSelectedItem();
        return (item == null) ? "" : item.toString().trim();
    }

    /**
     * Setting the editor as well makes a value that is not in the item list still appear in the
     * box.
     */
    private static void show(JComboBox box, String value) {
        box.setSelectedItem(value);
        box.getEditor().setItem(value);
    }

    public void load(OatsAccountDefault accountDefault) {
        // A null default shows a fresh one: empty ids, and the keys of its initial account and
        // member types, OTHER and MEMBER.
        OatsAccountDefault shown = (accountDefault == null) ? new OatsAccountDefault() : accountDefault;
        terminalIdField.setText(shown.getTerminalId());
        departmentIdField.setText(shown.getDepartmentId());
        routedOrderIdField.setText(shown.getRoutedOrderId());
        // Types are shown by their key; a null type shows as an empty box.
        show(accountTypeBox, shown.getAccountType() == null ? "" : shown.getAccountType().getKey());
        show(memberTypeBox, shown.getMemberType() == null ? "" : shown.getMemberType().getKey());
        show(origDepartmentBox, shown.getOrigDepartmentId());
        show(firmMpidBox, shown.getFirmMpid());
    }

    public void store(OatsAccountDefault accountDefault) {
        accountDefault.setTerminalId(getTerminalId());
        accountDefault.setDepartmentId(getDepartmentId());
        // Types are stored as whatever findByKey returns for the trimmed text; the other two boxes
        // are stored as plain text.
        accountDefault.setAccountType(getAccountType());
        accountDefault.setOrigDepartmentId(valueOf(origDepartmentBox));
        accountDefault.setFirmMpid(valueOf(firmMpidBox));
        accountDefault.setMemberType(MemberType.findByKey(valueOf(memberTypeBox)));
        accountDefault.setRoutedOrderId(routedOrderIdField.getText().trim());
    }

    public void refresh() {
        fill(accountTypeBox, accountTypes);
        fill(origDepartmentBox, origDepartments);
        fill(firmMpidBox, firmMpids);
        fill(memberTypeBox, memberTypes);
    }

    private static void fill(JComboBox box, ChoiceProvider choices) {
        // Read before removeAllItems, which would otherwise lose the shown value; it is put back
        // once the new items are in.
        String shown = valueOf(box);
        box.removeAllItems();
        ArString items = choices.getItems();
        // A null item list leaves the box with no items.
        for (int i = 0; items != null && i < items.size(); i++) {
            box.addItem(items.get(i));
        }
        show(box, shown);
    }

    public void validate(boolean focus) throws FilterException {
        // The account type is checked first, so when both are invalid only that box throws and
        // takes the focus.
        check(accountTypeBox, AccountType.findByKey(valueOf(accountTypeBox)).getKey(), focus);
        check(memberTypeBox, MemberType.findByKey(valueOf(memberTypeBox)).getKey(), focus);
    }

    /** A typed code that findByKey does not know is refused. */
    private void check(JComboBox box, String knownKey, boolean focus) throws FilterException {
        // Example: typed "X" passes only if findByKey("X").getKey() is "X"; an empty box always
        // passes.
        String typed = valueOf(box);
        if (typed.length() == 0 || typed.equals(knownKey)) {
            return;
        }
        if (focus) {
            // Focus moves before the throw so the user lands on the refused field.
            box.requestFocus();
        }
        throw FilterException.forComponent("Invalid value: " + typed, (Component) box);
    }
}
