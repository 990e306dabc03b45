package trader.common.ui;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import trader.order.entry.TaggedComponent;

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

    /**
     * A row for a field that messages name by its tag: the tag's label, the field and a trailing
     * component (null leaves its cell empty).
     */
    public void registerComponent(TaggedComponent tagged, Component field, Component trailing)
    {
        addCells(new Component[] { new JLabel(tagged.getTag().getLabel()), field, trailing });
    }
}
