package tordenex;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jclient.Instrument2;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

/**
 * Exchange of the instrument of a basket row. The cell stays empty until the row's instrument is
 * known.
 */
public class ExchColumn extends NonEditableColumn
{
    public static final ExchColumn INSTANCE = new ExchColumn();

    private ExchColumn()
    {
    }

    public String getHeaderText()
    {
        return Language.get("Exchange");
    }

    @Override
    public int getPreferredWidth()
    {
        return 80;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        Instrument2 instrument = ((BasketRow) row).getOrder();
        String exchange = instrument == null ? null : instrument.getExchange();
        ((JLabel) component).setText(exchange == null ? "" : exchange);
    }
}
