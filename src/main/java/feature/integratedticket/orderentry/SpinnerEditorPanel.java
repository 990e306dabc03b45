package feature.integratedticket.orderentry;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import trader.common.tag.Tag;

/**
 * The editor of a spinner of the integrated ticket's order entry: the value is typed into the
 * field, right-aligned, eight columns wide, and the field is named by the tag.
 */
class SpinnerEditorPanel
    extends JSpinner.DefaultEditor
{
    SpinnerEditorPanel(JSpinner spinner, Tag tag)
    {
        super(spinner);
        JFormattedTextField field = getTextField();
        field.setEditable(true);
        field.setHorizontalAlignment(JTextField.RIGHT);
        // wide enough for a price, so that the spinner keeps its size as its value changes
        field.setColumns(8);
        field.setName(tag.getKey());
        field.setToolTipText(tag.getText());
    }
}
