/*
 * Provides the blotter column that shows and edits where an order is routed: a plain exchange
 * destination, an algo choice, or an away destination. renderCell loads the shared combo editor
 * for the row being edited, from one of three sources chosen by order source and table type, and
 * on blotter tables it appends the away locations. applyValue maps the picked combo item back onto
 * the order and then runs RoutingStrategy.apply unless it returns early. isApplicable decides
 * which rows may be edited, and computeValue supplies the shown value for both getValue and
 * valueOf. configure creates the editor and renderer, so it must run before renderCell.
 */
package jcolumn;

import feature.blotter.AwayDestinationsDialog;
import feature.blotter.BlotterTable;
import feature.messages.MessageFlags;
import feature.xmlalgo.AlgoComboManager;
import feature.xmlalgo.AlgoMapper;
import feature.xmlalgo.AlgoPair;

import norrivio.attribs.AwayDestination;
import norrivio.attribs.IgnoreOpeningAuctionForRth;
import norrivio.attribs.blotter.OmsCrossType;
import norrivio.attribs.holder.ExchangeHolder;

import java.awt.Component;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jfix.FixOrderState;

import syvivio.OrderTypes;

import ji18n.Language;

import jcolumn.sort.StringRowComparator;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;
import belvalio.OrderDefault;
import belvalio.RoutingStrategy;

import jtable.basic.BasicTable;
import jtable.basic.EditState;
import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;
import jtable.inline.InlineEditor;
import jtable.inline.InlineTable;

import veldaren.ComboPlaceholder;
import veldaren.DestinationComboHost;
import veldaren.DestinationRenderer;

import jutils.AdjustmentSettings;
import jutils.health.SystemHealth;
import jutils.thread.Timers;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;
import trader.order.OrderSource2;

public class OrderDestColumn extends OrderColumn implements DontObfuscate
{
    // region fields
    // ==========================================================================

    private static final TextRenderer textRenderer = new TextRenderer();
    /**
     * A single combo instance serves every edited row; renderCell loads it with the current row's
     * items each time it is called.
     */
    private transient DestinationComboHost comboEditor;
    private transient DestinationRenderer stateRenderer = null;

    /**
     * Shared by all instances of this column and returned from getComparator for sorting rows by
     * destination.
     */
    private static final StringRowComparator comparator2 = new DestinationComparator();

    /**
     * Sentinel row separating exchange items from away locations; applyValue returns on any
     * ComboPlaceholder, so picking it leaves the order unchanged.
     */
    public static final ComboPlaceholder blankItem = new TagTextProvider();

    // endregion
    // region Lifecycle
    // ==================================================================================================================

    OrderDestColumn()
    {
        super(3298, CandlestickRenderer.DEST_STYLE);

        m_width = 24;
    }

    @Override
    public void configure(AppContext environment, Layout group, int id)
    {
        // The id argument is not used; the column always configures itself with the same
        // identifier it was constructed with.
        super.configure(environment, group, 3298);

        m_header = Tags.DESTINATION.label();
        m_tooltip = Language.getText("Column_Tip_28");

        // The renderer is built first because the combo is given it right away, and renderCell
        // later feeds it the row's security type, symbol and currency.
        stateRenderer = new DestinationRenderer();

        comboEditor = new DestinationComboHost();
        comboEditor.setRenderer(stateRenderer);

        // The cell editor wraps the shared combo, so editing in any row goes through the same
        // combo instance.
        m_editor = new MiscCellEditor(comboEditor, false);
    }

    // endregion
    // region Other
    // ==================================================================================================================

    private static AlgoComboManager getRouter() {
        return getClient().algos().xml().getComboManager();
    }

    @Override
    public boolean isApplicable(BasicTable table, Object row) {
        // Only a pending order whose destination is neither IBSX nor MIBSX can be edited; after
        // that, a locked destination is editable only on combo orders or when it is not SMART. For
        // example, a locked non-combo order routed to SMART returns false, while the same order
        // routed anywhere else returns true.
        Order securityOrder = ((RowType) row).getSecurity();
        if (securityOrder == null)
            return false;

        if (securityOrder.getFixState() != FixOrderState.PENDING)
            return false;

        if (securityOrder.getDestination().equals("IBSX"))
            return false;

        if (securityOrder.getDestination().equals("MIBSX"))
            return false;

        if (!securityOrder.isDestinationLocked())
            return true;

        if (securityOrder.isComboOrder())
            return true;

        if (!securityOrder.getDestination().equals("SMART"))
            return true;

        return false;
    }

    @Override
    public TableCellRenderer getRenderer(BasicTable environment) {
        return textRenderer;
    }

    // fills the destination combo for the edited row
    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean hasFocus)
    {
        Order order = ((RowType) row).getSecurity();
        boolean isCombo;
        // Away items are offered only on blotter tables with away routing enabled, and never for
        // orders that come from the OMS.
        if (!(table instanceof BlotterTable)) {
            isCombo = false;
        } else {
            isCombo =
                    getContext().blotterSettings().isAwayRoutingEnabled() && order.getSource() != OrderSource2.OMS;
        }
        // When an away destination is set, the preselection passed to the fill methods is null,
        // because the away name is selected further down instead.
        String text = order.attribs().getAwayDestination();
        if ( AdjustmentSettings.isEmpty(text) )
        {
            text = order.getDisplayDestination();
        }
        else
        {
            text = null;
        }
        String dest = text;
        // OMS orders get cross-type items, inline tables get algo-aware items with a listener that
        // refreshes this cell, and every other table gets the plain exchange list.
        if (order.getSource() == OrderSource2.OMS) {
            OmsCrossType.fillCombo(this.comboEditor, order, dest);
        } else if (isInlineTable(table)) {
            this.getRouter().bindCombo(this.comboEditor, order, dest, new ColumnRefreshListener(this, table, row));
        } else {
            ExchangeHolder.fillCombo(this.comboEditor, order, dest);
        }
        if (isCombo) {
            // Appended order: the blank separator, each away location name, then the item that
            // opens the away-destinations dialog in applyValue.
            comboEditor.addItem(blankItem);

            // add away destinations
            for (Iterator i = getContext().getSettings().getAwayLocations().iterator(); i.hasNext(); ) {
                AwayLocation location = (AwayLocation) i.next();
                comboEditor.addItem(location.getName());
            }

            comboEditor.addItem(Tags.OTHER_DESTINATION.text());

            if (AdjustmentSettings.isNotEmpty(order.attribs().getAwayDestination()))
            {
                comboEditor.setSelectedItem(order.attribs().getAwayDestination());
            }
        }

        // A locked destination still shows its items but cannot be typed into.
        if (order.isDestinationLocked()) {
            comboEditor.setEditable(false);
        }

        stateRenderer.setSecType(order.getSecType().fixCode());
        stateRenderer.setSymbol(order.getSymbol());
        stateRenderer.setCurrency(order.getCurrency());
    }

    @Override
    public final Object getValue(RowType row) {
        return computeValue(row);
    }

    /**
     * A row without an order shows nothing. An algo order shows the router's current algo when the
     * row has no table or its inline editor is editing this row, and its stored algo label
     * otherwise. Any other order shows its display destination.
     */
    private static Object computeValue(RowType row) {
        Order order = row.getSecurity();
        if (order == null) {
            return null;
        } else if (order.hasAlgo()) {
            BasicTable table = row.getRow();
            if (table == null) {
                return getRouter().currentAlgo(order);
            } else {
                InlineEditor inline = table.getInlineEditor();
                return !(inline == null) && inline.isEditing(row) ? getRouter().currentAlgo(order) : order.getAlgoLabel();
            }
        } else {
            return order.getDisplayDestination();
        }
    }

    /**
     * A value is applied only when one was picked and only to a row that holds an order.
     */
    private boolean canApply(Object value, RowType row) {
        return value != null && row != null && row.getSecurity() != null;
    }

    @Override
    public final void applyValue(BasicTable table, Object row, Object value) {
        // canApply rejects a null value, a null row, or a row without an order before any cast
        // result is used.
        if (!this.canApply(value, (RowType) row)) {
            return;
        }

        Order order = ((RowType) row).getSecurity();

        if (value instanceof ComboPlaceholder) {
            return;
        }

        // The exchange code is worked out up front, but only the plain-destination branch and the
        // routing calls at the end use it.
        String destination = ExchangeHolder.toExchange(value);
        // An away location name is stored as the order's away destination and leaves its exchange
        // destination unchanged.
        if (value instanceof String && getContext().getSettings().getAwayLocations().containsName((String) value)) {
            // Change away destination
            order.attribs().setAwayDestination(value.toString());
        } else if (Tags.OTHER_DESTINATION.text().equals(value)) {
            // Let the user edit the away destinations and take the last one
            ArAwayLocation awayLocations = getContext().getSettings().getAwayLocations();
            // After the dialog, the most recently listed away location is taken; a cancelled
            // dialog or an empty list clears the away destination.
            boolean success = new AwayDestinationsDialog(getContext().getMainFrame(), awayLocations).showDialog();
            if (success && (awayLocations.size() > 0)) {
                order.attribs().setAwayDestination( ((AwayLocation) awayLocations.get(awayLocations.size() - 1)).getName() );
            } else {
                order.attribs().setAwayDestination( (String) null );
            }
        } else {
            // Picks that are not AlgoPair, such as exchange names, leave algoPair null, and they
            // are compared with the current algo as null.
            AlgoPair algoPair = value instanceof AlgoPair ? (AlgoPair) value : null;

            // When the destination guard blocks the pick, the method returns and no routing is
            // applied.
            if (getContext().destinationGuard().blocks(destination, order.getSecType(), order.getSymbol(), order.getCurrency(), true))
                return;

            // A live order can only move to BOX if no discretionary amount is set;
            // Double.MAX_VALUE marks the amount as unset.
            if (order.getFixState() != FixOrderState.PENDING)
            {
                if ("BOX".equals(destination) && !"BOX".equals(order.getDestination()))
                {
                    if (order.attribs().getDiscretionaryAmount() != Double.MAX_VALUE)
                    {
                        showSimpleMessage((RowType) row, Language.getText("BoxDoesNotSupportDiscretionary"));
                        return;
                    }
                }
            }

            boolean destinationSame = AdjustmentSettings.equal(algoPair, getRouter().currentAlgo(order));

            // Ask before dropping the current algo parameters
            boolean bailout = order.getAlgoParams().hasValues() && !destinationSame && !AlgoMapper.isManual(order);

            // The user is asked only when the order holds algo parameters, the pick differs from
            // the current algo, and the algo is not manual; on confirm the parameters are cleared,
            // on decline nothing changes.
            if (bailout) {
                if (!MessageFlags.CONFIRM_DESTINATION_CHANGE.confirm(getDialogParent(table, row))) {
                    return;
                }
                order.getAlgoParams().clear();
            } else if (algoPair == null) {
                order.getAlgoParams().clear();
            }

            // Returns early only when both the exchange text and the algo match the current ones,
            // so the order and the editor stay as they are.
            if (AdjustmentSettings.sameText(destination, order.getDestination())) {
                if (destinationSame) {
                    return;
                }
            }

            // Selecting an algo expands the inline editor only when the selection leaves
            // parameters to edit; a plain destination collapses it and drops any away destination.
            if (algoPair != null) {
                getRouter().select(order, algoPair);
                boolean sendTags = order.getAlgoParams().hasValues();

                if (sendTags) {
                    this.updateEditor(table, (RowType) row, true, true);
                }
            } else {
                order.setDestination(destination);
                order.attribs().reset(AwayDestination.INSTANCE);
                this.updateEditor(table, (RowType) row, false, true);
            }

            // The hotkey task is queued on the Swing event thread so it runs after this edit has
            // finished.
            if (order.getViewState().isActive()) {
                SwingUtilities.invokeLater(new ShowOrderHotkey(this, order));
            }

            // An order typed SMART_ONLY that moves to any destination other than SMART or VWAP is
            // switched to the FALLBACK type.
            if (order.getOrderType() == OrderTypes.SMART_ONLY) {
                if (!"SMART".equals(destination) && !"VWAP".equals(destination)) {
                    order.setOrderType(OrderTypes.FALLBACK);
                }
            }
        }

        // This check sees the raw combo value, so it is true only when the literal string SMART
        // was picked; away branches reach it as well.
        boolean awayRouted = "SMART".equals(value);

        if (awayRouted) {
            if (getContext().routingSettings().getSmart().isEnabled()) {
                order.attribs().setSmartRouting(true);
                order.attribs().setIgnoreOpeningAuction(false);
            }
            RoutingStrategy.apply(order, destination);
            return;
        }

        // Check for default order type.
        OrderDefault orderDefault = getContext().orderDefaults().find(order.getSymbol(), order.getSecType());
        // The symbol's order default sets ignore-opening-auction only when smart routing is
        // enabled, the flag is still off, and the rule applies to this order.
        if (orderDefault != null)
        {
            if (orderDefault.getAttributes().isIgnoreOpeningAuction() && getContext().routingSettings().getSmart().isEnabled())
            {
                if (!order.attribs().isIgnoreOpeningAuction() && IgnoreOpeningAuctionForRth.INSTANCE.appliesTo(order))
                {
                    order.attribs().setIgnoreOpeningAuction(true);
                }
            }
        }

        RoutingStrategy.apply(order, destination);
    }

    /**
     * Acts only on inline tables. If the row is found and its expansion differs from add, it is
     * expanded or collapsed in place, with the edit flag set only when useDefaultTag is true and
     * system health is good. For example, add true on a collapsed row expands it at once, while
     * add true on an already expanded or unlisted row schedules ApplyQsHotkey after a delay of
     * 100.
     */
    private void updateEditor(BasicTable table, RowType row, boolean add, boolean useDefaultTag) {
        if (isInlineTable(table)) {
            EditState editState = ((InlineTable) table).getEditState();
            if (editState == null) {
                return;
            }

            int rowNumber = editState.getRowModel().indexOf(row);
            if ((rowNumber >= 0) && (editState.isExpanded(rowNumber) != add)) {
                boolean isEdit = useDefaultTag && SystemHealth.isGood();
                editState.setExpanded(row, add, isEdit);
                return;
            }

            // A collapse request needs no follow-up once the row is already collapsed or cannot be
            // found.
            if (!add) {
                return;
            }

            // hand over to a delayed task
            Timers.schedule(100, new ApplyQsHotkey(this, editState, row));
        }
    }

    private boolean isInlineTable(BasicTable table) {
        return table instanceof InlineTable;
    }

    @Override
    public Comparator getComparator() {
        return comparator2;
    }

    /**
     * Package-level accessors that give helper classes the shared combo and the shown value
     * without exposing private members.
     */
    static DestinationComboHost getComboEditor(OrderDestColumn column) {
        return column.comboEditor;
    }

    static Object valueOf(RowType row) {
        return computeValue(row);
    }

    // endregion
}
