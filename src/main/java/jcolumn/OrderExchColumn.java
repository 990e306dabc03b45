/*
 * Provides a read-only order column that shows an order row's exchange and marks SMART-routed rows
 * with an icon and a tooltip. isVisible is the shared gate: getValue, the icon, the tooltip and
 * the immediate-tooltip path all show something only for rows of kind ROW_TYPE_SEVEN whose
 * instrument is not blank. For a SMART exchange, the tooltip splits the order's exchange list,
 * sorts it with ExchangeHolder and joins it. Rows are sorted with a static ExchangeComparator.
 */
package jcolumn;

import norrivio.attribs.holder.ExchangeHolder;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.TextRenderer;

import jutils.AdjustmentSettings;

import mivalia.Xmlable;

import trader.common.IconCatalog;

class OrderExchColumn extends SharedOrderColumn implements Xmlable
{
    // region fields
    // ==================================================================================================================

    private static final long serialVersionUID = 1L;

    // endregion
    // region Constructors
    // ==================================================================================================================

    OrderExchColumn()
    {
        super(3010);

        m_width = 24;
        m_header = Language.getText("Exchange");
        m_tooltip = Language.getText("Column_Tip_3");
    }

    @Override
    public void configure(AppContext ui, Layout group, int id)
    {
        // The id argument is not used; the column always registers with the fixed identifier also
        // passed to the superclass constructor.
        super.configure(ui, group, 3010);
    }

    private static boolean isVisible(RowType row) {
        if (row.getKind() == RowType.ROW_TYPE_SEVEN && !Instrument2.isBlank(row.getOrder())) {
            return true;
        }

        return false;
    }

    @Override
    public final Object getValue(RowType row) {
        return getExchangeText(row);
    }

    /**
     * Returns null for rows that fail isVisible, so hidden rows render empty and sort as nulls.
     */
    private static String getExchangeText(RowType row) {
        Instrument2 instrument = row.getOrder();
        if (isVisible(row)) {
            return instrument.getExchange();
        } else {
            return null;
        }
    }

    @Override
    public TableCellRenderer getRenderer(BasicTable environment) {
        // The renderer is shared across cells, which is why updateIcon clears the icon on every
        // path that does not set the SMART icon; otherwise a stale icon would show in other rows.
        return TextRenderer.SHARED;
    }

    @Override
    public void customizeComponent(BasicTable environment, Object row, Component component, boolean selected, boolean hasFocus) {
        super.customizeComponent(environment, row, component, selected, hasFocus);
        updateIcon(component, row);
    }

    private void updateIcon(Component component, Object row) {
        if (!(component instanceof JLabel)) {
            return;
        }

        JLabel label = (JLabel) component;

        if (!(row instanceof RowType)) {
            label.setIcon(null);
            return;
        }

        if (!isVisible((RowType) row)) {
            label.setIcon(null);
            return;
        }

        if (((RowType) row).isChildRow()) {
            label.setIcon(null);
            return;
        }

        if (((RowType) row).getOrder() == null) {
            label.setIcon(null);
            return;
        }

        // Only a SMART exchange on a visible, non-child row with an order gets the icon.
        if ("SMART".equals( ((RowType) row).getOrder().getExchange())) {
            label.setIcon(IconCatalog.SMART_ROUTING.getIcon());
            label.setHorizontalTextPosition(2);
        } else {
            label.setIcon(null);
        }
    }

    @Override
    public String getToolTipText(BasicTable table, Object row, MouseEvent mouseEvent) {
        if (!(row instanceof RowType)) {
            return null;
        }

        if (!isVisible((RowType) row)) {
            return null;
        }

        if (((RowType) row).isChildRow()) {
            return null;
        }

        if (((RowType) row).getOrder() == null) {
            return null;
        }

        if ("SMART".equals( ((RowType) row).getOrder().getExchange())) {
            // The list is split on commas, dropping any whitespace around them; for example "A ,
            // B,C" becomes A, B and C, which are then sorted and joined as "A, B, C" in sorted
            // order.
            ArrayList list = new ArrayList(Arrays.asList(((RowType) row).getOrder().getExchangeList().split("\\s*,\\s*")));

            ExchangeHolder.sortExchanges(list);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    builder.append(", ");
                }

                builder.append((String) list.get(i));
            }

            return builder.toString();
        }

        return null;
    }

    @Override
    public void showTooltipNow(BasicTable environment, Object row, MouseEvent mouseEvent) {
        // Sets the private showImmediately flag of Swing's shared tooltip manager through
        // reflection, then replays the mouse move so the tooltip appears without the usual delay.
        // Any exception, such as a missing field or a row that is not a RowType, is logged and the
        // tooltip falls back to normal timing.
        try {
            if (isVisible((RowType) row)) {
                Field declaredField = ToolTipManager.sharedInstance().getClass().getDeclaredField("showImmediately");
                declaredField.setAccessible(true);
                declaredField.set(ToolTipManager.sharedInstance(), Boolean.TRUE);
                ToolTipManager.sharedInstance().mouseMoved(mouseEvent);
            }
        } catch (java.lang.Exception ex) {
            AdjustmentSettings.logError(ex);
        }
    }

    @Override
    public Comparator getComparator() {
        return comparator;
    }

    /**
     * Fixed name under which this column is identified in XML.
     */
    public String getXmlName() {
        return "OrderExchColumn";
    }

    static String exchangeTextOf(RowType row) {
        return getExchangeText(row);
    }

    private static final Comparator comparator = new ExchangeComparator();
}
