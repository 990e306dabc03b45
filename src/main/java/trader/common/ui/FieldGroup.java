package trader.common.ui;

import java.awt.Component;

import trader.common.tag.Tag;

/**
 * The fields of a wizard page, one labelled field a row.
 */
public class FieldGroup extends FormPanel
{
    public void addField(Tag label, Component field)
    {
        addRow(label, field);
    }
}
