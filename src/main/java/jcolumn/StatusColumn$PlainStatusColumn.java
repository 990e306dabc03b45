/*
 * Renders the compact, non-resizable status cell for order and algo rows, choosing the cell text
 * from one of three sources and then letting the order's status renderer decorate the label. Text
 * selection leans on StatusColumn's package-level helpers (checkIncluded, buildStatusText,
 * pickFormatFor), so the plain and composite status columns show the same wording. Tooltips follow
 * a similar path, but only produce the full HTML status when the UI setting for order status tips
 * is on.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import feature.algotrader.AlgoRow;
import feature.blotter.BlotterRow;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.jtsrow.RowFilter;

import trader.common.data.table.DataRow;
import trader.common.data.table.OrderRow;
import trader.common.tag.Tags;

public class StatusColumn$PlainStatusColumn extends NonEditableOrderColumn {

        @Override
        public boolean isResizable() {
            return false;
        }

        @Override
        public boolean isFilterable(RowFilter filter) {
            return false;
        }

        @Override
        public boolean isRequired() {
            return true;
        }

        private boolean isStatusEnabled() {
            return getContext().getStatusConfig().isStatusEnabled();
        }

        /**
         * The fixed width of 24 is set here and is never changed, because isResizable returns
         * false.
         */
        public StatusColumn$PlainStatusColumn() {
            super(3300, CandlestickRenderer.controller);
            m_width = 24;
        }

        @Override
        public void init(AppContext ctx, Layout l, int columnId) {
            // The fixed id 3300 is passed on rather than columnId, which keeps this column under
            // the same id as the composite StatusColumn.
            super.init(ctx, l, 3300);
            m_header = Tags.STATUS.text();
            m_tooltip = Language.get("Column_Tip_27");
        }

        @Override
        public void renderCell(BasicTable table, Object obj, Component comp,
                      boolean isSelected, boolean focused) {
            RowType rowType = (RowType) obj;
            DataRow odr = rowType.getTableData();
	        // Rows without table data get no text or decoration, so the label keeps whatever the
	        // renderer gave it.
	        if (odr == null) {
		        return;
	        }

            JLabel lbl = (JLabel) comp;
            lbl.setHorizontalAlignment(m_alignment);

            // Algo rows only show the algo's own status text when their layout also holds column
            // 3282; otherwise they fall through to the order checks.
            if (rowType instanceof AlgoRow && rowType.getLayout().getColumns().contains(3282)) {
                lbl.setText(((AlgoRow) rowType).getOwner().getAlgo().getStatusText());
            }
            else if ((odr instanceof Order) && isStatusEnabled() &&
                    StatusColumn.checkIncluded(table, (Order) odr)) {
                // Passing true keeps only the format's plain label, with no HTML, event text or
                // last message, so the text fits the narrow cell.
                lbl.setText(StatusColumn.buildStatusText(rowType, (Order) odr, true));
            }
            else {
                lbl.setText(StatusColumn.pickFormatFor(rowType).label(rowType));
            }
            // Decoration runs after the text is set, on every path that reaches here with an order.
            // The order's status renderer decorates the label, as it gives the status tip text.
            Order order = rowType.getSecurity();
            if (order != null) {
                order.getStatusRenderer().decorate(lbl, order, getContext().getTheme());
            }
        }

        @Override
        public String getToolTip(BasicTable table, Object obj, MouseEvent evt) {
            if (obj instanceof AlgoRow) {
                // Algo rows always get the algo status text as their tip, regardless of the
                // status-tip setting.
                return ((AlgoRow) obj).getOwner().getAlgo().getStatusText();
            }
            if (getContext().getConfig().getUISettings().getShowOrderStatusTip() &&
                    (obj instanceof OrderRow || obj instanceof BlotterRow)) {
                Order o = (obj instanceof OrderRow) ?
                        ((OrderRow) obj).getSecurity() :
                        ((BlotterRow) obj).getSecurity();
                // Orders that pass the status and inclusion checks get the full HTML text
                // (forcePlainStatus false); others fall back to the renderer's own status text.
                return isStatusEnabled() && StatusColumn.checkIncluded(table, o) ?
                        StatusColumn.buildStatusText((RowType) obj, o, false) :
                        o.getStatusRenderer().getStatusText(o);
            }
            // No tip is shown for other row kinds, or when the status-tip setting is off.
            return null;
        }
    }
