/*
 * Provides the composite order status column and the shared status-text logic that its plain
 * single-cell variant also uses. A row's label comes from one of two static formats, picked by the
 * FX cell side. buildStatusText then optionally adds the order's completed-event tag, a cancelling
 * submitter and the last history message, and wraps the result in HTML. isIncluded decides per
 * table whether an order's status should be built at all, and isVisibleIn hides the column in
 * layout tables depending on column 3294 and an order config flag.
 */
package jcolumn;

import norrivio.attribs.history.CompletedEventType;

import java.util.Comparator;

import feature.fx.cell.ReversePositionHotkey;
import feature.fx.order.FxOrderRow;

import tordenex.BasketTableModel;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderData;
import jclient.PendingView;
import jclient.RowType;

import jcolumn.composite.ColumnPart;
import jcolumn.composite.CompositeColumn;

import jtable.basic.BasicTable;
import jtable.layout.LayoutTableModel;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;

public class StatusColumn extends CompositeColumn implements DontObfuscate {
    /**
     * One shared plain column instance, created when the class loads.
     */
    public static final StatusColumn$PlainStatusColumn PLAIN_COLUMN = new StatusColumn$PlainStatusColumn();
    private static final Transponder DIRECT_FORMAT = new DynamicDataSettingsDialog("direct");
    private static final Transponder INVERTED_FORMAT = new ElapsedTimeFormat("inverted");

    public StatusColumn() {
        super(3300, null, CandlestickRenderer.orderDetails);
    }

    @Override
    public void init(AppContext ctx, Layout l, int columnId) {
        setPrimaryLabel(ColumnPart.STATUS);
        setLabels(new jcolumn.composite.CompositeColumnLabel[] { ColumnPart.STATUS, ColumnPart.STATUS_DETAIL });
        super.init(ctx, l, 3300);
    }

    @Override
    public boolean isVisibleIn(BasicTable table) {
        if (table instanceof LayoutTableModel) {
            LayoutTableModel ltm = (LayoutTableModel) table;
            // For OrderData tables the column is hidden only when showOrderDataStatus is on and
            // the layout lacks column 3294; every other layout table hides it whenever 3294 is
            // absent.
            boolean hidden = (ltm instanceof OrderData)
                    ? AppContext.instance().getConfig().getOrderConfig().showOrderDataStatus()
                            && !ltm.getLayout().getColumns().contains(3294)
                    : !ltm.getLayout().getColumns().contains(3294);
            return !hidden;
        }
        // Tables that are not layout models always show the column.
        return true;
    }

    private static boolean isIncluded(BasicTable t, Order order) {
        // Basket and pending tables include only active orders; every other table includes only
        // submitted orders.
        if (((t instanceof BasketTableModel) || (t instanceof PendingView)) && order.isActive()) {
            return true;
        }
        if ((t instanceof BasketTableModel) || (t instanceof PendingView)) {
            return false;
        }
        return order.isSubmitted();
    }

    public static String buildStatusText(RowType rowType, Order order, boolean forcePlainStatus) {
        String status = pickFormat(rowType).label(rowType);
        StringBuilder b = new StringBuilder();
        if (StringUtils.hasText(status)) {
            b.append(status);
        }
        // With forcePlainStatus the result is just the format label, or null when that label is
        // empty.
        if (!forcePlainStatus) {
            CompletedEventType aet = order.getHistory().getCompletedEventType();
            String statusStr = (aet == null) ? null : CompletedEventType.tag(aet).text();
            if (StringUtils.hasText(statusStr)) {
                // With a label already present, it is prefixed with STATUS_PREFIX and followed by
                // a line break. After that the event text is appended unless the event is FILLED,
                // so a filled order with a label keeps only the prefixed label and the break.
                if (b.length() > 0) {
                    b.insert(0, Tags.STATUS_PREFIX.text(":"));
                    b.append("<br>");
                }
                if (b.length() == 0 || aet != CompletedEventType.FILLED) {
                    // A user cancel with a known submitter replaces the event tag with
                    // CANCELLED_BY filled in with that submitter.
                    if (aet == CompletedEventType.CANCELLED_BY_USER && StringUtils.hasText(order.getSubmitter())) {
                        statusStr = Tags.CANCELLED_BY.format(new String[]{order.getSubmitter()});
                    }
                    b.append(statusStr);
                }
            }
            statusStr = order.getHistory().getLastMessage();
            if (StringUtils.hasText(statusStr)) {
                if (b.length() > 0) {
                    // For example, label "Submitted", event CANCELLED_BY_USER with a submitter and
                    // a last message give prefix + "Submitted<br>" + cancelled-by text + ":<br>" +
                    // message, all inside html tags.
                    b.append(":<br>");
                }
                b.append(statusStr);
            }
            if (b.length() > 0) {
                b.insert(0, "<html>");
                b.append("</html>");
            }
        }
        // An empty builder yields null rather than an empty string, so callers can treat null as
        // no status.
        return (b.length() == 0) ? null : b.toString();
    }

    private static Transponder pickFormat(RowType rowType) {
        // Non-FX rows, and FX rows not on the REVERSE (inverted) side, use the direct format.
        if (!(rowType instanceof FxOrderRow)) {
            return DIRECT_FORMAT;
        }
        FxOrderRow fxrow = (FxOrderRow) rowType;
        ReversePositionHotkey crt = fxrow.getCellType();
        if (crt == ReversePositionHotkey.REVERSE) { return INVERTED_FORMAT; }
        return DIRECT_FORMAT;
    }

    /**
     * One comparator instance is shared by every StatusColumn.
     */
    private static final Comparator DEFAULT_COMPARATOR = new StatusComparator();

    @Override
    public Comparator getOrCreateComparator() {
        return DEFAULT_COMPARATOR;
    }

    // accessors used by the plain status column

    static boolean checkIncluded(BasicTable table, Order order) {
        return isIncluded(table, order);
    }

    static Transponder pickFormatFor(RowType rowType) {
        return pickFormat(rowType);
    }
}
