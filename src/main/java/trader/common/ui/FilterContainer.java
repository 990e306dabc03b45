package trader.common.ui;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * The panel of a filter or allocation form: each row holds a label, the input, the unit after
 * the input and a reference text (e.g. the current value).
 */
public class FilterContainer extends FormPanel
{
    public void addRow(String label, Component field, String suffix, String reference)
    {
        addCells(new Component[] {
                new JLabel(Language.translate(label)),
                field,
                suffix == null ? null : new JLabel(suffix),
                reference == null ? null : new JLabel(reference) });
    }
}
