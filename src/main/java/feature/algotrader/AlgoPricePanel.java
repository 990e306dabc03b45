/*
 * Builds and drives the price section of an algo order editor: an order-type combo above a stack
 * of price-condition rows (AlgoPricePanel2), each joined to the next by "and", with the last row
 * carrying the button that adds a row. The list priceRows is the shared state. Adding, loading or
 * clearing rows revalidates through the one AlgoFieldRegistry and calls notifyChanged, which tells
 * the owning AlgoTab whether a price is required. layoutRows rebuilds the grid from priceRows and
 * the current order type; addRow and clearRows do not call it, so relaying out is a separate step.
 * loadContent and saveContent move the order type, offset, comparison and per-row prices between
 * an AlgoContent and the widgets, and the static helpers at the end let the package's listener
 * classes reach private state.
 */
package feature.algotrader;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.OrderCreator;
import jclient.PriceType;

import ji18n.Language;

import syvivio.OrderTypes;
import jclient.Instrument2;
import jfix.InstrumentType;
import jmarketrules.MarketRules;
import veldaren.plaf.CompositeBorder;
import veldaren.plaf.GridBagBuilder;
import trader.common.BorderFactory2;
import trader.common.RowFilter;
import trader.common.document.AmountDocument;
import trader.common.tag.ButtonTag;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;
import feature.algotrader.validation.Validator;

public class AlgoPricePanel extends JPanel implements RowFilter
{
    /**
     * Shared by every panel through getPriceFormat; always four decimals.
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("0.0000");
    private static final String greatestOfText = Language.get("Greatest_of");
    private static final String leastOfText = Language.get("Least_of");

    /**
     * Every price type a row may offer; priceTypesWithoutPosition below is the same list minus
     * RELATIVE_TO_POSITION, and the static getters hand out these arrays themselves.
     */
    private static final PriceType[] allPriceTypes = new PriceType[]{PriceType.NONE,
            PriceType.ABSOLUTE, PriceType.BID, PriceType.ASK, PriceType.LAST, PriceType.VWAP,
            PriceType.MOVING_VWAP, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG, PriceType.MY_LAST_TRADE,
            PriceType.RELATIVE_TO_TRADED, PriceType.RELATIVE_TO_POSITION};

    private static final PriceType[] priceTypesWithoutPosition = new PriceType[]{PriceType.NONE,
            PriceType.ABSOLUTE, PriceType.BID, PriceType.ASK, PriceType.LAST, PriceType.VWAP,
            PriceType.MOVING_VWAP, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG, PriceType.MY_LAST_TRADE,
            PriceType.RELATIVE_TO_TRADED};


    /**
     * Two models for the one order-type combo; onClientChanged swaps between them, and the second
     * lacks RELATIVE.
     */
    private final DefaultComboBoxModel allOrderTypes = new DefaultComboBoxModel(new OrderTypes[]{OrderTypes.LIMIT,
            OrderTypes.MARKET, OrderTypes.RELATIVE});
    private final DefaultComboBoxModel limitOrderTypes = new DefaultComboBoxModel(new OrderTypes[]{OrderTypes.LIMIT,
            OrderTypes.MARKET});

    private final AlgoTab owner;
    private final AlgoContext context;
    /**
     * Built before the constructor body runs; every row is given this same registry, and
     * validateAll is re-run whenever a row is added.
     */
    private final AlgoFieldRegistry validator = new AlgoFieldRegistry(this, null);
    private final JComboBox orderTypeCombo = new JComboBox(allOrderTypes);
    private final JLabel offsetLabel = new JLabel();
    private final JLabel limitPriceLabel = new JLabel();
    private final AmountDocument offsetAmount = AmountDocument.create(6, false);
    private final JComboBox comparisonCombo = new JComboBox(new String[]{greatestOfText, leastOfText});
    private final ButtonTag andButton = new ButtonTag("and");
    /**
     * Raw list of AlgoPricePanel2 rows in display and save order; index 0 is the row laid out
     * beside the offset and limit caption block.
     */
    private final ArrayList priceRows = new ArrayList();
    private final JPanel rowsPanel = new JPanel();

    /**
     * Side-dependent caption for RELATIVE orders; stays null until onSideChanged first runs.
     */
    private String limitCaption;
    private boolean initialized = false;
    /**
     * Last requiresPrice value recorded by notifyChanged; null means nothing was recorded yet, so
     * the first call with AlgoTab.disabled unset notifies the owner.
     */
    private Boolean lastNotifiedState = null;

    /**
     * Static, so ids from nextId are unique across all panels, starting at 0.
     */
    private static int instanceCount = 0;

    public OrderTypes getOrderType()
    {
        return (OrderTypes) orderTypeCombo.getSelectedItem();
    }

    public JComboBox getOrderTypeCombo()
    {
        return orderTypeCombo;
    }

    public Validator getValidator()
    {
        return validator;
    }

    private Instrument2 getClient()
    {
        return owner.getClient();
    }

    private MarketRules getMarketRules()
    {
        return getClient().getMarketRules();
    }

    public AlgoPricePanel(AlgoTab owner, AlgoContext context)
    {
        // owner must be set before addRow, because addRow's notifyChanged calls owner.setActive.
        this.owner = owner;
        this.context = context;
        // One row exists before layoutPanel runs, because layoutRows places the offset block only
        // beside row 0; with no rows that block would not be laid out.
        addRow(new AlgoPricePanel2(this, validator));
        layoutPanel();
        BorderFactory2.configure(offsetAmount);
        orderTypeCombo.addActionListener(new PriceTypeResetListener(this));
        andButton.setBorder(new CompositeBorder(BorderFactory.createEmptyBorder(0, 7, 1, 7),
                BorderFactory.createEmptyBorder(), BorderFactory.createEmptyBorder(),
                BorderFactory.createEmptyBorder()));
        andButton.addActionListener(new AddPriceRowListener(this));
        assignComponentNames();
        // The registry is initialized once all fields, rows and names exist, then checked so the
        // panel starts with a validation state.
        validator.initialize();
        validator.validateAll();
    }

    private void assignComponentNames()
    {
        orderTypeCombo.setName("OrderType");
        offsetAmount.setName("OffsetAmount");
        comparisonCombo.setName("Comparison");
        andButton.setName("AndButton");
    }

    private void addRow(AlgoPricePanel2 row)
    {
        // Appends without relaying out; layoutRows must run for the new row to appear.
        priceRows.add(row);
        validator.validateAll();
        notifyChanged();
    }

    private void clearRows()
    {
        // Each row is disposed before the list is emptied; like the other loops here it stops
        // early when AlgoTab.disabled is set, yet the list is still cleared afterwards.
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            ((AlgoPricePanel2) row.next()).dispose();
            if (AlgoTab.disabled)
                break;
        }
        priceRows.clear();
        notifyChanged();
    }

    public void layoutPanel()
    {
        GridBagBuilder layout = new GridBagBuilder(this,
                new GridBagConstraints[]{new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        18, 0, new Insets(0, 0, 0, 0), 0, 0)});
        layout.begin();
        layout.add(Tags.ORDER_TYPE_LABEL);
        layout.add(BorderFactory2.createGap());
        layout.add((Component) orderTypeCombo);
        layout.add((Component) rowsPanel);
        layout.end();
        layoutRows();
    }

    public void layoutRows()
    {
        // Rebuilt from scratch each time, so removed rows disappear and the offset block reflects
        // the current order type and row count.
        rowsPanel.removeAll();
        GridBagBuilder layout = new GridBagBuilder(rowsPanel,
                new GridBagConstraints[]{new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        17, 0, new Insets(0, 0, 5, 0), 0, 0), new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        17, 0, new Insets(0, 0, 5, 0), 0, 0), new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        10, 0, new Insets(0, 0, 5, 0), 0, 0), new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        10, 0, new Insets(0, 10, 5, 0), 0, 0), new GridBagConstraints(0, 0, 1, 1, 1, 0,
                        10, 0, new Insets(0, 0, 0, 0), 0, 0)});
        // One grid row per price row, and only row 0 gets the offset block. With three rows and a
        // type that uses price conditions, rows 0 and 1 end with an "and" label, row 2 with
        // andButton, and each gets its delete button; a single row gets no delete button.
        for (int i = 0; i < priceRows.size(); i++)
        {
            AlgoPricePanel2 row = (AlgoPricePanel2) priceRows.get(i);
            if (i != 0)
                layout.skip();
            else
                layout.add((Component) buildOffsetRow());
            if (getOrderType().usesPriceConditions())
            {
                layout.add((Component) row);
                layout.add(((Component) (i != priceRows.size() - 1 ? new LabelTag("and") : andButton)));
                if (priceRows.size() > 1)
                    layout.add((Component) row.getDeleteLineButton());
                else
                    layout.skip();
            } else
            {
                // Types without price conditions add no price row and no joiner, so only the
                // offset block is shown.
                layout.skip();
                layout.skip();
            }
            layout.endRow(1.0F, 0.0F);
            if (AlgoTab.disabled)
                break;
        }

        // Makes Swing lay out the replaced children again.
        rowsPanel.revalidate();
    }

    private JComponent buildOffsetRow()
    {
        GridBagBuilder layout = GridBagBuilder.create();
        // Only RELATIVE shows the offset field; any other type sets it to Double.MAX_VALUE, the
        // same value saveContent writes for non-RELATIVE orders and turns into 0.0 for RELATIVE
        // ones.
        if (getOrderType() == OrderTypes.RELATIVE)
        {
            layout.add(BorderFactory2.createIndent());
            layout.add((Component) offsetLabel);
            layout.add(BorderFactory2.createGap());
            layout.add((Component) offsetAmount);
        } else
        {
            offsetAmount.setValue(Double.MAX_VALUE);
        }
        // Without price conditions the block ends after the offset part, which leaves it empty for
        // non-RELATIVE types.
        if (!getOrderType().usesPriceConditions())
            return layout.build();
        // Non-RELATIVE types start indented with the fixed caption; RELATIVE follows the offset
        // field with a gap and the side caption.
        if (getOrderType() != OrderTypes.RELATIVE)
        {
            layout.add(BorderFactory2.createIndent());
            limitPriceLabel.setText(Language.get("Set_limit_price_to"));
        } else
        {
            layout.add(BorderFactory2.createGap());
            limitPriceLabel.setText(limitCaption);
        }
        layout.add((Component) limitPriceLabel);
        layout.add(BorderFactory2.createGap());
        // The greatest/least choice appears only when there are at least two rows to compare.
        if (priceRows.size() > 1)
        {
            layout.add((Component) comparisonCombo);
            layout.add(BorderFactory2.createGap());
        }
        return layout.build();
    }

    public void activate()
    {
        // Recorded for isActivatedOf before each row is reset.
        initialized = true;
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            ((AlgoPricePanel2) row.next()).reset();
            if (AlgoTab.disabled)
                break;
        }

    }

    public void onSideChanged(char side)
    {
        // Side '1' selects bid wording and a not-higher cap; any other character selects offer
        // wording and a not-lower cap. The caption is refreshed at once for the current order
        // type, and each row receives the side through onSignKey.
        if ('1' == side)
        {
            offsetLabel.setText(Language.get("Offset_from_bid"));
            limitCaption = Language.get("But_not_higher_than");
        } else
        {
            offsetLabel.setText(Language.get("Offset_from_offer"));
            limitCaption = Language.get("But_not_lower_than");
        }
        limitPriceLabel.setText(
                getOrderType() != OrderTypes.RELATIVE ? Language.get("Set_limit_price_to") : limitCaption);
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            ((AlgoPricePanel2) row.next()).onSignKey(side);
            if (AlgoTab.disabled)
                break;
        }

    }

    public void onClientChanged(Instrument2 client)
    {
        // allowsAllOrderTypes short-circuits the check, so the client's price format is read only
        // when not all types are allowed.
        final boolean allTypesAllowed = Instrument2.allowsAllOrderTypes(client);
        // The new model is given the shown type first, so the combo keeps showing it.
        if (allTypesAllowed || client.getPriceFormat().getAllowedTypes().contains(OrderTypes.RELATIVE))
        {
            allOrderTypes.setSelectedItem(orderTypeCombo.getSelectedItem());
            orderTypeCombo.setModel(allOrderTypes);
        }
        else
        {
            // RELATIVE is replaced by LIMIT before switching to limitOrderTypes, which has no
            // RELATIVE entry; the owner hears of it.
            if (OrderTypes.RELATIVE == orderTypeCombo.getSelectedItem())
                orderTypeCombo.setSelectedItem(OrderTypes.LIMIT);
            limitOrderTypes.setSelectedItem(orderTypeCombo.getSelectedItem());
            orderTypeCombo.setModel(limitOrderTypes);
        }
        // Each row re-shows its price names for the new client.
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            ((AlgoPricePanel2) row.next()).showPriceName(client);
            if (AlgoTab.disabled)
                break;
        }
    }

    public void refreshRows()
    {
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            ((AlgoPricePanel2) row.next()).refresh();
            if (AlgoTab.disabled)
                break;
        }
    }

    public void setRowsFlag(boolean flag)
    {
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            ((AlgoPricePanel2) row.next()).setEnabled(flag);
            if (AlgoTab.disabled)
                break;
        }
    }

    public boolean requiresPrice()
    {
        // LIMIT always needs a price and MARKET never does. RELATIVE needs one with two or more
        // rows, or with exactly one row whose type is not NONE; RELATIVE with a single NONE row,
        // or with no rows, gives false.
        if (orderTypeCombo.getSelectedItem() != OrderTypes.LIMIT)
            return orderTypeCombo.getSelectedItem() == OrderTypes.RELATIVE &&
                    ((priceRows.size() > 1) || priceRows.size() == 1 &&
                            ((AlgoPricePanel2) priceRows.get(0)).getPriceTypeBox().getPriceType() !=
                                    PriceType.NONE);
        else
            return true;

    }

    public boolean hasRelativeToPosition()
    {
        // Returns true at the first matching row; false when none match or the list is empty.
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            if (((AlgoPricePanel2) row.next()).getPriceTypeBox().getPriceType() == PriceType.RELATIVE_TO_POSITION)
                return true;
            if (AlgoTab.disabled)
                break;
        }

        return false;
    }

    public boolean hasMyLastTrade()
    {
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            if (((AlgoPricePanel2) row.next()).getPriceTypeBox().getPriceType() == PriceType.MY_LAST_TRADE)
                return true;
            if (AlgoTab.disabled)
                break;
        }
        return false;
    }

    private void notifyChanged()
    {
        // Computed before the disabled check so lastNotifiedState tracks the current value even
        // when the owner is not told; setActive runs only when the value differs from the last
        // recorded one.
        final boolean requiresPriceFlag = requiresPrice();
        if (!AlgoTab.disabled)
        {
            if (lastNotifiedState == null || requiresPriceFlag != lastNotifiedState.booleanValue())
                owner.setActive(requiresPrice());
        }
        lastNotifiedState = requiresPriceFlag;
    }

    public void loadContent(AlgoContent content)
    {
        // The order type is set first so the final layoutRows builds for the loaded type.
        orderTypeCombo.setSelectedItem(content.getOrderCreator().getOrderKindValue());
        offsetAmount.setValue(content.getOrderCreator().getOffsetAmount());
        // Code 1 loads as greatest-of and any other code as least-of, matching the 1 and 2 written
        // by saveContent.
        comparisonCombo.setSelectedItem(content.getComparison() != 1 ? leastOfText : greatestOfText);
        ArAlgoPrice price = content.getAlgoPrices();
        // Extra rows are removed from the end, each disposed first; three rows and one loaded
        // price remove index 2, then index 1. Missing rows are appended through addRow, which
        // revalidates and notifies for each one.
        while (price.size() < priceRows.size())
        {
            int idx = priceRows.size() - 1;
            ((AlgoPricePanel2) priceRows.get(idx)).dispose();
            priceRows.remove(idx);
            if (AlgoTab.disabled)
                break;
        }
        while (price.size() > priceRows.size())
        {
            addRow(new AlgoPricePanel2(this, validator));
            if (AlgoTab.disabled)
                break;
        }
        // Prices are copied by index, so row i shows loaded price i.
        for (int i = 0; i < price.size(); i++)
        {
            ((AlgoPricePanel2) priceRows.get(i)).setAlgoPrice((AlgoPrice) price.get(i));
            if (AlgoTab.disabled)
                break;
        }

        // The order type may have changed without the row count changing, so the grid and the
        // owner's state are refreshed here too.
        layoutRows();
        notifyChanged();
    }

    public void saveContent(AlgoContent content)
    {
        ArAlgoPrice price = content.getAlgoPrices();
        OrderCreator algoOrder = content.getOrderCreator();
        algoOrder.setOrderType(getOrderType());
        if (getOrderType() == OrderTypes.RELATIVE)
        {
            // A MAX_VALUE offset, left by buildOffsetRow while another type was shown, is saved as
            // 0.0.
            algoOrder.setOffsetAmount(offsetAmount.getValue());
            algoOrder.setOffsetAmount(algoOrder.getOffsetAmount() != Double.MAX_VALUE ? algoOrder.getOffsetAmount() : 0.0D);
            // With a single row set to NONE, that row's price type and its offset field value are
            // also copied onto the order itself.
            if (priceRows.size() == 1 && ((AlgoPricePanel2) priceRows.get(0)).getPriceTypeBox().getPriceType() == PriceType.NONE)
            {
                algoOrder.setPriceType(((AlgoPricePanel2) priceRows.get(0)).getPriceTypeBox().getPriceType());
                algoOrder.setPriceAmount(((AlgoPricePanel2) priceRows.get(0)).getOffsetField().getValue());
            }
        } else
        {
            algoOrder.setOffsetAmount(Double.MAX_VALUE);
        }
        // 1 for greatest-of, 2 for anything else.
        content.setComparison(!greatestOfText.equals(comparisonCombo.getSelectedItem()) ? 2 : 1);
        // The saved list is rebuilt from the rows in display order.
        price.clear();
        for (Iterator row = priceRows.iterator(); row.hasNext(); )
        {
            price.add(((AlgoPricePanel2) row.next()).getAlgoPrice());
            if (AlgoTab.disabled)
                break;
        }

    }

    private int nextId()
    {
        // Post-increment, so the first call returns 0.
        return instanceCount++;
    }

    public static boolean isClientEligible(Instrument2 client)
    {
        // Any instrument type other than UNSUPPORTED is accepted.
        return client.getInstrumentType() != InstrumentType.UNSUPPORTED;
    }

    /**
     * Package-level accessors through which the listener and row classes reach this panel's
     * members; they return live objects, e.g. getRowsOf gives the row list itself.
     */
    static void clearRowsOf(AlgoPricePanel panel)
    {
        panel.clearRows();
    }

    static AlgoFieldRegistry getValidatorOf(AlgoPricePanel panel)
    {
        return panel.validator;
    }

    static void addRowTo(AlgoPricePanel panel, AlgoPricePanel2 row)
    {
        panel.addRow(row);
    }

    static ArrayList getRowsOf(AlgoPricePanel panel)
    {
        return panel.priceRows;
    }

    static void notifyChangedOf(AlgoPricePanel panel)
    {
        panel.notifyChanged();
    }

    static PriceType[] getPriceTypesAll()
    {
        return allPriceTypes;
    }

    static PriceType[] getPriceTypesWithoutPosition()
    {
        return priceTypesWithoutPosition;
    }

    static AlgoTab getOwnerOf(AlgoPricePanel panel)
    {
        return panel.owner;
    }

    static int nextIdOf(AlgoPricePanel panel)
    {
        return panel.nextId();
    }

    static AlgoContext getContextOf(AlgoPricePanel panel)
    {
        return panel.context;
    }

    static MarketRules getMarketRulesOf(AlgoPricePanel panel)
    {
        return panel.getMarketRules();
    }

    static boolean isActivatedOf(AlgoPricePanel panel)
    {
        return panel.initialized;
    }

    static DecimalFormat getPriceFormat()
    {
        return priceFormat;
    }

    static JComboBox getOrderTypeComboOf(AlgoPricePanel panel)
    {
        return panel.orderTypeCombo;
    }

    static JComboBox getComparisonComboOf(AlgoPricePanel panel)
    {
        return panel.comparisonCombo;
    }

    static AmountDocument getOffsetAmountOf(AlgoPricePanel panel)
    {
        return panel.offsetAmount;
    }

    static Instrument2 getClientOf(AlgoPricePanel panel)
    {
        return panel.getClient();
    }
}
