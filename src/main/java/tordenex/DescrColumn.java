/*
 * Shows the description of each basket row's instrument in a read-only table column, through one
 * shared instance. The header text comes from Language, and renderCell writes its text into the
 * JLabel that the table hands it.
 */
package tordenex;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jclient.Instrument2;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

/**
 * Description of the instrument of a basket row. The cell stays empty until the row's instrument
 * is known.
 */
public class DescrColumn extends NonEditableColumn
{
    public static final DescrColumn INSTANCE = new DescrColumn();

    private DescrColumn()
    {
    }

    public String getHeaderText()
    {
        return Language.get("Description");
    }

    @Override
    public int getPreferredWidth()
    {
        return 200;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        Instrument2 instrument = ((BasketRow) row).getOrder();
        // A row without an instrument, or an instrument without a description, gets an empty
        // string, so the label does not keep text left from an earlier row.
        String description = instrument == null ? null : instrument.getDescription();
        ((JLabel) component).setText(description == null ? "" : description);
    }
}
