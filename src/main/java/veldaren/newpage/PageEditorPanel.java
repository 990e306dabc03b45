package veldaren.newpage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import ji18n.Language;

import jutils.AdjustmentSettings;

import veldaren.FormLayout;

/**
 * Form that edits the values of a page held in a PageModel: its name, display name and
 * description, its column layout, its price, size and time formats and its colour scheme. The
 * account, symbol and size of the page are shown only. Every change of a field is written into
 * the model at once.
 * <p>
 * The form is laid out when it is first added to a container, so that subclasses decide through
 * isEditable, isNameEditable and isLayoutEditable which fields may be changed, and add to the
 * bottom panel, once they are fully built.
 */
public class PageEditorPanel extends JPanel {
    private final PageModel model;
    private final JTextField nameField = new JTextField(20);
    private final JTextField displayNameField = new JTextField(20);
    private final JTextField descriptionField = new JTextField(20);
    private final JTextField layoutField = new JTextField(20);
    private final JTextField priceFormatField = new JTextField(10);
    private final JTextField sizeFormatField = new JTextField(10);
    private final JTextField timeFormatField = new JTextField(10);
    private final JTextField colorSchemeField = new JTextField(10);
    private boolean built;

    public PageEditorPanel(PageModel model) {
        super(new BorderLayout());
        this.model = model;
        nameField.setText(model.getName());
        displayNameField.setText(model.getDisplayName());
        descriptionField.setText(model.getDescription());
        layoutField.setText(model.getLayoutName());
        priceFormatField.setText(model.getPriceFormat());
        sizeFormatField.setText(model.getSizeFormat());
        timeFormatField.setText(model.getTimeFormat());
        colorSchemeField.setText(model.getColorScheme());
        DocumentListener listener = new ModelUpdater();
        JTextComponent[] fields = getFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].getDocument().addDocumentListener(listener);
        }
    }

    private JTextComponent[] getFields() {
        return new JTextComponent[] {nameField, displayNameField, descriptionField, layoutField,
                priceFormatField, sizeFormatField, timeFormatField, colorSchemeField};
    }

    public PageModel getModel() {
        return model;
    }

    public JTextField getNameField() {
        return nameField;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (!built) {
            built = true;
            buildForm();
        }
    }

    private void buildForm() {
        JPanel form = new JPanel(new FormLayout());
        addRow(form, "Name", nameField);
        addRow(form, "Display_Name", displayNameField);
        addRow(form, "Description", descriptionField);
        addRow(form, "Layout", layoutField);
        addRow(form, "Price_Format", priceFormatField);
        addRow(form, "Size_Format", sizeFormatField);
        addRow(form, "Time_Format", timeFormatField);
        addRow(form, "Color_Scheme", colorSchemeField);
        addRow(form, "Account", new JLabel(model.getAccount()));
        addRow(form, "Symbol", new JLabel(model.getSymbol()));
        addRow(form, "Quantity", new JLabel(String.valueOf(model.getQuantity())));
        form.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        boolean editable = isEditable();
        JTextComponent[] fields = getFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setEditable(editable);
        }
        nameField.setEditable(editable && isNameEditable());
        layoutField.setEditable(editable && isLayoutEditable());

        add(form, BorderLayout.CENTER);
        JPanel bottom = createBottomPanel();
        if (bottom != null) {
            add(bottom, BorderLayout.SOUTH);
        }
    }

    private static void addRow(JPanel form, String key, Component field) {
        form.add(new JLabel(Language.get(key) + ":"));
        form.add(field);
    }

    /** Whether the values of the page may be changed; true unless a subclass says otherwise. */
    protected boolean isEditable() {
        return true;
    }

    /** Whether the name may be changed, as far as the form is editable at all. */
    protected boolean isNameEditable() {
        return true;
    }

    /** Whether the layout may be changed, as far as the form is editable at all. */
    protected boolean isLayoutEditable() {
        return true;
    }

    /** The panel below the form, laid out left to right; subclasses add to it. */
    protected JPanel createBottomPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        return panel;
    }

    /** Disables the component and everything in it. */
    protected void disableComponent(Component component) {
        component.setEnabled(false);
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                disableComponent(children[i]);
            }
        }
    }

    /**
     * Whether the name in the name field may be given to the page at the index, whose name is
     * now currentName. Keeping the current name is always allowed; a blank name is not, and is
     * reported to the user with the name field focused.
     */
    protected boolean validateName(String currentName, int index) {
        String name = nameField.getText().trim();
        if (name.equals(currentName)) {
            return true;
        }
        if (name.length() == 0) {
            AdjustmentSettings.showMessage(this, Language.get("Page_name_empty"));
            nameField.requestFocus();
            return false;
        }
        return true;
    }

    /** Copies the fields into the model; the name is kept without surrounding blanks. */
    private void updateModel() {
        model.setName(nameField.getText().trim());
        model.setDisplayName(displayNameField.getText());
        model.setDescription(descriptionField.getText());
        model.setLayoutName(layoutField.getText());
        model.setPriceFormat(priceFormatField.getText());
        model.setSizeFormat(sizeFormatField.getText());
        model.setTimeFormat(timeFormatField.getText());
        model.setColorScheme(colorSchemeField.getText());
    }

    /** Writes each change of a field into the model. */
    private class ModelUpdater implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            updateModel();
        }

        public void removeUpdate(DocumentEvent e) {
            updateModel();
        }

        public void changedUpdate(DocumentEvent e) {
            updateModel();
        }
    }
}
