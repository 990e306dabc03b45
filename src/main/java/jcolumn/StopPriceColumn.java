/*
 * Displays and edits an order's stop price, switching the header and text between regular and
 * alternate stop types. Editing runs from prepareEditor, which fills the editor created in init,
 * to commitEdit and setStopPrice. setStopPrice parses the text with the order's market rules,
 * checks it, and then calls validateStopPrice to keep the aux price consistent before storing the
 * stop and/or aux price. Cells for orders that take a stop price but show no text are highlighted,
 * and the column applies only to orders that a stop-price or touched trigger holder accepts.
 */
package jcolumn;

import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.StopPriceHolder;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;

import veldaren.JTSCellEditor;
import veldaren.EditorComponent;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.common.PriceUtil;
import trader.common.tag.Tags;

class StopPriceColumn extends OrderColumn implements DontObfuscate, HeaderSource {

    StopPriceColumn() {
        super(3240, CandlestickRenderer.orderPrices);
        m_alignment = JLabel.RIGHT;
        m_fg = Color.black;
        m_bg = Color.white;
    }

    /**
     * The editor is created in init, so init must run before prepareEditor. It is transient, so it
     * is not kept when the column is serialized.
     */
    private transient EditorComponent editor;

    @Override
    public void init(AppContext ctx, Layout l, int columnId) {
        super.init(ctx, l, 3240);
        m_header = Tags.STOP_PRICE.text();
        m_tooltip = Language.get("Column_Tip_42");
        editor = new EditorComponent();
        m_editor = new JTSCellEditor(editor);
    }

    public String getHeader(Order order) {
        // Without an order the regular stop price header is used.
        if (order == null) {
            return Tags.STOP_PRICE.text();
        }
        return order.getOrderType().isAltStopType()
                ? PriceUtil.ALT_STOP_PRICE.text() :
                Tags.STOP_PRICE.text();
    }

    @Override
    public void customize(RowType rowType, boolean w, Component comp) {
        JLabel label = (JLabel) comp;
        // A cell with text gets the normal styling from the superclass; only empty cells reach the
        // highlight check.
        if (StringUtils.hasText(label.getText())) {
            super.customize(rowType, w, comp);
            return;
        }

        Order order = rowType.getSecurity();
        // A row without an order counts as OrderTypes.NONE.
        OrderTypes orderType = (order == null) ?
                OrderTypes.NONE :
                rowType.getSecurity().getOrderType();
        if (orderType.setsStopPrice()) {
            highlight(comp);
        }
    }

    @Override
    public void renderCell(BasicTable table, Object obj, Component comp,
                  boolean isSelected, boolean focused) {
        super.renderCell(table, obj, comp, isSelected, focused);
        RowType rt = (RowType) obj;
        CellDecorator.decorate(comp, rt.getOrder());
    }

    @Override
    public boolean isApplicable(BasicTable table, Object row) {
        boolean ret = false;
        Order order = ((RowType) row).getSecurity();
        if (order != null) {
            ret = StopPriceHolder.INSTANCE.appliesTo(order) ||
                    TouchedTrigger.INSTANCE.appliesTo(order);
        }
        return ret;
    }

    @Override
    public void prepareEditor(BasicTable table, Object row, Component comp, boolean b) {
        Order order = ((RowType) row).getSecurity();
        MarketRules mr = order.getMarketRules();
        double slp = order.getStopPrice();
        // The editor gets both the editable text (formatted with the market rules and display
        // settings) and the current display value from getValue.
        editor.setValues(mr.formatForEdit(slp, order, getContext().getSettings().getDisplaySettings()), getValue((RowType) row));
    }

    @Override
    public final Object getValue(RowType row) {
        if (row == null) {
            return null;
        }
        if (row.getSecurity() == null) {
            return null;
        }
        // Regular stop types are checked first, so a type that is both a stop and an alternate
        // stop type shows the regular stop text.
        if (row.getSecurity().getOrderType().isStopType()) {
            return row.getSecurity().getStopText();
        }
        if (row.getSecurity().getOrderType().isAltStopType()) {
            return row.getSecurity().getAltStopText();
        }
        return null;
    }

    /**
     * An edited stop price is stored through setStopPrice.
     */
    @Override
    public void commitEdit(BasicTable table, Object obj, Object editVal) {
        setStopPrice(table, obj, editVal);
    }

    public final void setStopPrice(BasicTable table, Object obj, Object editVal) {
        // Unchanged edits return at once, so nothing is parsed, validated or stored.
        if (!isChanged(editVal, (RowType) obj)) {
            return;
        }
        String editorVal = toEditText(editVal);
        Order o = ((RowType) obj).getSecurity();
        MarketRules mr = o.getMarketRules();

        if (!StringUtils.isEmpty(editorVal)) {
            double slp = 0;
            try {
                slp = mr.parsePrice(editorVal, o);
            }
            catch (NumberFormatException nfe) {
                showSimpleMessage((RowType) obj,
                        Tags.INVALID_PRICE.format(new String[]{editorVal}));
                return;
            }

            if (!PriceUtil.isValidPrice(slp, o, o.getOrderType())) {
                showSimpleMessage((RowType) obj, null);
                return;
            }

            // This check runs before the new stop is stored, so validateStopPrice still sees the
            // old stop price. It may already have changed the aux price when it returns true.
            if (!validateStopPrice(this, (RowType) obj, editorVal, slp)) {
                return;
            }

            if (o.getOrderType().setsStopPrice()) {
                o.setStopPrice(slp);
            }
            // For types that set the aux price, the aux price becomes the entered value and
            // replaces any adjustment made by validateStopPrice.
            if (o.getOrderType().setsAuxPrice()) {
                o.setAuxPrice(slp);
            }
        }
        else if (o.getOrderType().requiresStopPrice()) {
            showSimpleMessage((RowType) obj,
                    Tags.STOP_PRICE_REQUIRED.text());
        }
        else {
            // Clearing a stop that is not required stores Double.MAX_VALUE as the stop price.
            o.setStopPrice(Double.MAX_VALUE);
        }
    }

    public static boolean validateStopPrice(
            OrderColumn column,
            RowType rowType,
            String editorVal,
            double slp) {
        Order order = rowType.getSecurity();
        // adjustAuxPrice works from the old stop, the new stop and the current aux price;
        // Double.MAX_VALUE from it means the pair cannot be kept valid.
        double ntakeProfit = PriceUtil.adjustAuxPrice(order.getOrderType(),
                order.getMarketRules(), order.getStopPrice(), slp, order.getAuxPrice());
        if (order.getAuxPrice() != ntakeProfit) {
            if (ntakeProfit == Double.MAX_VALUE) {
                // The message shows both the entered stop text and the current aux price formatted
                // by the market rules, and nothing is changed.
                column.showSimpleMessage(rowType, Tags.INVALID_STOP_PRICE.format(
                        new String[]{
                                editorVal, order.getMarketRules().formatPrice(order.getAuxPrice())}));
                return false;
            }
            else {
                order.setAuxPrice(ntakeProfit);
            }
        }
        // It also returns true when the aux price needs no change.
        return true;
    }

    private static final Comparator PRICE_COMPARATOR = new DeferredSelectionHandler();

    @Override
    public Comparator getOrCreateComparator() {
        return PRICE_COMPARATOR;
    }
}
