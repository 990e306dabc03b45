/*
 * Modal prompt for a symbol filter, offering either all symbols through the check box or one typed
 * symbol. askSymbol preloads the field, shows the dialog and returns true only after OK; getResult
 * then holds the trimmed symbol, or null for all. The OK and Cancel actions call back through the
 * static confirm and cancel hooks, and updateControls keeps the field and the OK action consistent
 * with the check box and the text.
 */
package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;

import veldaren.BuildFlags;
import veldaren.ButtonPanel;

import jutils.WindowUtils;
import jutils.ToolbarSettings;

import trader.action.BaseAction;
import trader.common.LayoutHelper;
import trader.common.tag.Tags;
import trader.order.entry.LabeledField;

public class SymbolFilterDialog extends BuildFlags {

    /**
     * Cleared by askSymbol before showing and set only by onOk, so closing the dialog any other
     * way counts as a cancel.
     */
    private boolean confirmed;
    /**
     * Null means all symbols, and it is also null after a cancel.
     */
    private String result ;

    public String getResult() {
        return result;
    }
    private JCheckBox allCheckBox;
    private JTextField symbolField;
    private final BaseAction okAction;
    private final BaseAction cancelAction;

    public SymbolFilterDialog(Frame frame) {
        super(frame, Tags.SYMBOL_FILTER_TITLE.getText(), true);
        result = null;
        allCheckBox = new JCheckBox(Tags.ALL.getText());
        symbolField = new JTextField(15);
        okAction = new OkAction(this,Tags.OK);
        cancelAction = new CancelAction(this,Tags.CANCEL);

        JButton cancelButton = cancelAction.createButton();
        JButton okButton = okAction.createButton();
        ButtonPanel buttonPanel = new ButtonPanel();




        // Glue on both sides keeps the OK and Cancel pair centred, with fixed gaps at the edges.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(LayoutHelper.createGap());
        buttonPanel.add(LayoutHelper.createGap());
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(LayoutHelper.createSmallGap());
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(LayoutHelper.createGap());
        buttonPanel.add(LayoutHelper.createGap());
        buttonPanel.alignButtons();

        JPanel symbolPanel = new JPanel(new FlowLayout(0));
        symbolPanel.add(new LabeledField(Tags.SYMBOL,symbolField));
        symbolPanel.add(symbolField);

        JPanel topPanel = new JPanel(new GridLayout(2, 1, 10, 5));
        topPanel.add(allCheckBox);
        topPanel.add(symbolPanel);


        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(LayoutHelper.createGap(), "West");
        centerPanel.add(LayoutHelper.createGap(), "East");
        centerPanel.add(topPanel, "Center");


  // Axis value 3 is BoxLayout.PAGE_AXIS, which stacks the parts from top to bottom.
  getContentPane().setLayout(new BoxLayout(getContentPane(), 3));
  getContentPane().add(LayoutHelper.createGap());
  getContentPane().add(centerPanel);
  getContentPane().add(LayoutHelper.createGap());
  getContentPane().add(LayoutHelper.createSeparator());
  getContentPane().add(buttonPanel);
  getContentPane().add(LayoutHelper.createSmallGap());




        allCheckBox.addActionListener(new UpdateListener(this));

        symbolField.getDocument().addDocumentListener(new SymbolDocumentListener(this));

        pack();
        ToolbarSettings.centerOnScreen(this);
        // The root pane gets the same cancel action as the Cancel button, so both close the dialog
        // the same way.
        LayoutHelper.registerCancelAction((RootPaneContainer) this, (ActionListener) cancelAction);
        // Value 2 is DISPOSE_ON_CLOSE. Closing the window disposes it without setting confirmed,
        // so askSymbol treats that as a cancel.
        setDefaultCloseOperation(2);
        // Enter presses OK, but only while its action is enabled.
        getRootPane().setDefaultButton(okButton);
        WindowUtils.configure(this, true);
}
    private void onCancel() {
        dispose();
    }

    private void onOk() {
        confirmed = true;
        // A checked All box yields null; otherwise surrounding spaces are trimmed, so " IBM "
        // becomes "IBM".
        result = allCheckBox.isSelected() ? null : symbolField.getText().trim();
        dispose();
    }

    /**
     * OK is enabled when All is checked or the field has non-blank text. Checking All disables and
     * clears the field; unchecking it enables the field and moves focus there.
     */
    public void updateControls() {
        boolean flag = allCheckBox.isSelected();
        boolean flag1 = ToolbarSettings.isBlank(symbolField.getText());
        symbolField.setEnabled(!flag);
        okAction.setEnabled(flag || !flag1);
        if (!flag)
            symbolField.requestFocus();
        else
            symbolField.setText(null);
    }

    /**
     * A null symbol starts with All checked, and any other value starts in the field with All
     * unchecked. confirmed is cleared first so that an earlier OK cannot carry over into this
     * call.
     */
    public boolean askSymbol(String symbol) {
        confirmed = false;
        symbolField.setText(symbol);
        allCheckBox.setSelected(symbol == null);
        updateControls();
        // This relies on setVisible returning only after OK or Cancel has disposed the dialog, so
        // that confirmed is final when read below.
        setVisible(true);
        // A cancelled or closed dialog clears result, so getResult never returns an earlier answer
        // after askSymbol returns false.
        if (!confirmed)
            result = null;
        return confirmed;
    }


    /**
     * These hooks let OkAction and CancelAction, which are separate classes, reach the private
     * handlers.
     */
    static void confirm(SymbolFilterDialog scopeDialog) {
        scopeDialog.onOk();
    }

    static void cancel(SymbolFilterDialog scopeDialog) {
        scopeDialog.onCancel();
    }


}
