/*
 * Shows a legs panel for delta-neutral combo orders inside the order entry window and keeps it
 * current. updatePanel creates the panel, gives it a new model, or removes it, depending on
 * whether the order has an instrument and is delta-neutral. A single model listener is moved from
 * the old model to each new one. Field changes push order type, time in force and reference data
 * into the model, and saveToOrder writes delta, price, hedge legs and model values back to the
 * order.
 */
package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import jclient.Instrument2;
import jclient.Order;

import jalrorio.LegTableModel;
import jalrorio.ShortSaleTableModel;
import jalrorio.SimpleTableModel;
import jalrorio.order.ComboModelListener;

import jfix.SideCodes;

import ji18n.Language;

import optionmodel.MarketModel;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * <p>
 *  Panel in order entry window for delta-neutral combo.
 */
public class DeltaNeutralOrderPanel extends EntryFlags {
    /**
     * The element's id comes from the DELTA_NEUTRAL tag, and the tag's name fills both name
     * arguments.
     */
    public static final ComponentElement ELEMENT = new ComponentElement(Tags.DELTA_NEUTRAL.getId(), Tags.DELTA_NEUTRAL.getName(), Tags.DELTA_NEUTRAL.getName());

    private CombinationLegsPanel panel;
    private ActionListener refreshListener;

    /**
     * One listener instance is used across all models, so it can be removed from the old model
     * before a swap.
     */
    private ComboModelListener modelListener = new PanelModelListener(this);

    public LegTableModel getEntry() {
        // Returns null while no legs panel exists.
        return (panel==null)? null: panel.getModel();
    }

    public DeltaNeutralOrderPanel(OrderEntryWindow owner) {
        super(owner, ELEMENT);
    }

    @Override
    protected boolean isStandalone() {
        return false;
    }

    @Override
    public void loadFromOrder() {
        // A short side selects the short-sale table model.
        boolean shortSale = SideCodes.isShort(getOrder().getSide());
        updatePanel(shortSale);
    }

    public void updatePanel(boolean shortSale) {

        if (getOrder().getInstrument()!=null  &&  getOrder().isDeltaNeutral()) {
            // On first use the panel is created and placed in the center.
            if (panel==null) {
                createPanel(shortSale);
                add(panel, BorderLayout.CENTER);
            } else {
                // The listener is detached before the model is replaced, so it does not stay on
                // the discarded model.
                panel.getModel().getListeners().remove(modelListener);
                panel.setModel(createModel(getOrder(), getContext(), shortSale));
            }

            // Both branches end with the listener attached to the current model.
            panel.getModel().getListeners().add(modelListener);
            Instrument2 underInstr = getOrder().getInstrument();
            // Only combo instruments get a title; for any other instrument the method returns
            // here.
            if (!underInstr.isCombo()) {
                return;
            }

            // The title text is filled with the ratio's numerator and denominator, for example 1
            // and 2.
            String title = Language.getText("Delta-neutral_ord_title", new String[] {String.valueOf(getOrder().getInstrument().getRatio().getNumerator()), String.valueOf(getOrder().getInstrument().getRatio().getDenominator())});
            panel.setTitle(title);
        } else {
            // When the order is not delta-neutral and no panel exists, there is nothing to remove.
            if (panel==null) return;
            remove(panel);
            panel.getModel().getListeners().remove(modelListener);
            panel = null;
        }
    }

    private void createPanel(boolean shortSale) {
        panel = new CombinationLegsPanel(createModel(getOrder(), getContext(), shortSale));
        installRefreshListener();
        // The desktop layout is refreshed after the panel is created.
        getApplication().getDesktop().refreshLayout();
    }

    private void installRefreshListener() {
        // The panel can be removed and created again, but the listener stays set, so ticket state
        // gets the refresh listener only once.
        if (refreshListener!=null)  return;
        refreshListener = new RefreshListener(this);
        getContext().getTicketState().addActionListener(refreshListener);
    }

    @Override
    public void onFieldChanged(int category) {
        if (panel==null) return;
        updateModel(category);
    }

    private void updateModel(int category) {
        // Category 1 or 4 pushes the order type. Category 1 or 2 pushes the time in force.
        // Category 1 alone also pushes the reference value and type. For example, category 2
        // updates only the time in force, while category 1 updates all four.
        switch(category) {
            case 1:
            case 4:
                panel.getModel().update(getOrderType());   break;
        }

        switch(category) {
            case 1:
            case 2:
                panel.getModel().update(getTif());  break;
        }

        if (category==1) {
            panel.getModel().update(getOrder().getDetails().getReferenceValue());
            panel.getModel().update(getOrder().getDetails().getReferenceType());
        }
    }

    @Override
    public void validateEntry() { }

    @Override
    public void saveToOrder() {
        if (panel==null) return;
        // Delta and price are written only while the model is in placement mode.
        boolean placement = panel.getModel().isPlacement();

        if (placement) {
            getOrder().getDeltaNeutralInfo().update(panel.getDeltaValue());
            getOrder().getDeltaNeutralInfo().update(panel.getPriceValue());
        }

        if (getOrder().hasHedgeLegs()) {
            // Hedge legs are set using the order's leg ratio, and then the model price and value
            // are copied from the order's market model.
            if (Order.isCompatible(getOrder().getInstrument(), getOrderType())) {
                Order deltaNeutralOrder = getOrder();
                deltaNeutralOrder.getHedgeLegs().setLegs(panel.getLegs(), deltaNeutralOrder.getLegRatio());

                MarketModel dnMarketModel = getApplication().getMarketModels().forOrder(getOrder());
                deltaNeutralOrder.setModelPrice(dnMarketModel.getModelPrice());
                deltaNeutralOrder.getDetails().setModelValue(dnMarketModel.getModelValue());
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //                          Utilities                                   //
    //////////////////////////////////////////////////////////////////////////

    private static LegTableModel createModel(Order order, OrderEntryContext context, boolean sellMode) {
        // Null is returned when there is no order, no instrument, or neither a combo definition
        // nor a default combo.
        if (order==null)  return null;
        Instrument2 instr = order.getInstrument();
        if (instr==null)  return null;
        if (instr.getComboDefinition()==null  &&  order.getInstrument().getDefaultCombo()==null)  return null;
        
        if (sellMode) {
            return new ShortSaleTableModel(order, context);
        } else {
            return new SimpleTableModel(order);
        }
    }

    /**
     * Gives RefreshListener access to the current panel, which may be null.
     */
    static CombinationLegsPanel panelOf(DeltaNeutralOrderPanel owner) {
        return owner.panel;
    }
}
