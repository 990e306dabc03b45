/*
 * Builds and runs the volatility section of an order ticket. It holds the volatility value, daily
 * or annual volatility type, the delta-neutral hedge order type with its aux price, the hedge
 * contract, the reference price type and reference futures, the stock range, continuous update and
 * a short sale slot view. The constructor lays the controls out. loadFromOrder copies the order's
 * attributes into the controls, and onFieldChanged enables, shows or hides them whenever the main
 * ticket changes. validateEntry and then saveToOrder write the values back. Several decisions read
 * a shared Attributes snapshot that collectAttributes rebuilds, and package-level access methods
 * let the panel's listener classes reach its private state.
 */
package trader.order.entry;

import norrivio.Attributes;
import norrivio.attribs.ContinuousUpdate;
import norrivio.attribs.DeltaNeutralAuxPrice;
import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.HedgeConid;
import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.Volatility;
import norrivio.attribs.holder.AttributeFiller;
import norrivio.attribs.volatility.RefFuturesConid;
import norrivio.components.AttributeCheckBox;
import norrivio.components.AttributeField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import feature.details.order.ui.help.AttributeHelp;
import feature.selector.Selector;
import feature.selector.Selectors;

import jclient.Formats;
import jclient.Order;
import jclient.ShortSaleSlot;

import jcolumn.volatility.DeltaNeutralOrderTypeColumn;
import jcolumn.volatility.HedgingContractColumn;
import jcolumn.volatility.RefFuturesColumn;

import jalrorio.OrderOptions;
import jalrorio.order.ComboOrder;
import jalrorio.order.LegVolatilities;

import jfix.FixOrderState;
import jfix.InstrumentType;
import jfix.RefPriceType;
import jfix.VolType;

import syvivio.OrderTypes;

import veldaren.ColumnLayout;
import veldaren.ComboEditor;
import veldaren.ContractRenderer;
import veldaren.InfoIcons;
import veldaren.OrderTypeEditor;
import veldaren.PlaceholderItem;

import jutils.AdjustmentSettings;

import optionmodel.OptionQuote;
import optionmodel.order.OptionContract;
import optionmodel.order.OptionListener;
import optionmodel.order.OptionModel;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.LabelTag;
import trader.common.tag.Tag;

/**
 * That class has controls to adjust option volatility and information about
 * it.
 */
public class VolatilityPanel extends EntryFlags {
    /**
     * Element handed to the superclass constructor; the volatility tag's text fills both of its
     * text arguments.
     */
    public static final ComponentElement volatilityElement = new ComponentElement( "volatility", Tag.VOLATILITY.getText(),
            Tag.VOLATILITY.getText() );
    /**
     * Card keys: normalPanel and legPanel are registered in cardPanel under these names, and
     * updateCard picks one of them to show.
     */
    private static final String NORMAL_CARD = "normal content";

    private static final String PER_LEG_CARD = "per-leg content";

    /**
     * Daily and annual share one ButtonGroup, so at most one of them is selected; getVolType
     * reports NONE while neither is.
     */
    private final JRadioButton dailyRadio = Tag.DAILY.createRadioButton();

    private final JRadioButton annualRadio = Tag.ANNUAL.createRadioButton();

    /**
     * Bid-or-ask and average form a second ButtonGroup for the reference price type; when neither
     * is selected, saveToOrder and fillAttributes leave that type as it was.
     */
    private final JRadioButton bidOrAskRadio = Tag.BID_OR_ASK.createRadioButton();

    private final JRadioButton averageRadio = Tag.AVERAGE.createRadioButton();

    private final JPanel volTypePanel = Tag.VOLATILITY_TYPE.createPanel();

    private final CardLayout cardLayout = new CardLayout();

    private final JPanel cardPanel = new JPanel( cardLayout );

    /**
     * Final, so it is assigned in the constructor from the same target; loading, enabling,
     * checking and saving are forwarded to it.
     */
    private final SubPanel subPanel;

    private final AttributeField volatilityField = new AttributeField( Volatility.INSTANCE );

    /**
     * Takes the volatility field's place on the per-leg card, and its tooltip carries the leg
     * volatility table.
     */
    @SuppressWarnings( { "FieldCanBeLocal" })
    private final VolatilityInfoLabel volatilityInfoLabel = new VolatilityInfoLabel( this );

    /**
     * The delta-neutral order type, limited to these four choices; NONE, like an empty selection,
     * means no delta-neutral hedge for isDeltaNeutral.
     */
    private final OrderTypeEditor orderTypeCombo = new OrderTypeEditor( OrderTypes.NONE, OrderTypes.MARKET, OrderTypes.LIMIT, OrderTypes.RELATIVE );

    private final AttributeField deltaNeutralAuxPriceField =
            new AttributeField( DeltaNeutralAuxPrice.INSTANCE );

    private final AttributeField stockRangeLowerField = new AttributeField( StockRangeLower.INSTANCE );

    private final AttributeField stockRangeUpperField = new AttributeField( StockRangeUpper.INSTANCE );

    private final AttributeCheckBox continuousUpdateBox = new EnabledAttribComponent( this, ContinuousUpdate.INSTANCE );

    /**
     * Passed to requestContracts when the hedge row appears with no real contract selected, so the
     * answer can fill the hedge combo.
     */
    private final OptionListener optionListener = new LiquidityProviderListener( this );

    private final JPanel rangePanel = Tag.STOCK_RANGE.createPanel();

    private final JPanel refPricePanel = Tag.REFERENCE_PRICE.createPanel();

    /**
     * Hedge contract row; its visibility is switched by updateHedgeVisibility and alignPanels
     * reads it.
     */
    private final JPanel hedgeConidPanel = BorderFactory2.createPanel( 2 );
    private final ComboEditor hedgeContractCombo = new ComboEditor();

    /**
     * Reference futures row; updateRefFuturesVisibility shows it only while RefFuturesConid is
     * available, and alignPanels prefers it as the size reference.
     */
    private final JPanel refFuturesRowPanel = BorderFactory2.createPanel( 2 );
    private final ComboEditor refFuturesCombo  = new ComboEditor();

    @Override
    public Selector getSelector() {
        return Selectors.VOLATILITY;
    }

    private final JPanel northPanel = Tag.DELTA_NEUTRAL.createPanel();

    private final JPanel deltaNeutralPanel = BorderFactory2.createPanel( 3 );

    /**
     * Scratch object reused by collectAttributes, which clears and refills it on each call, so a
     * returned reference changes on the next call; fillAttributes copies it out with putAll.
     */
    private final Attributes attributes = new Attributes();

    private final ShortSaleView shortSaleSlotPanel;

    /**
     * Set from the order in loadFromOrder and read or written by helper classes through
     * accessVolType and accessSetVolType; saveToOrder's local of the same name hides it.
     */
    private VolType volType = VolType.NONE;

    AttributeField getVolatilityField() {
        return volatilityField;
    }

    /** The window the panel was built for, as the target of its requests. */
    public RequestTarget getTarget()
    {
        // Assumes the context is a RequestTarget; any other context fails here with a
        // ClassCastException.
        return (RequestTarget) getContext();
    }

    /** The view the ticket shows, which the volatility attributes are checked against. */
    private String getEntryMode() {
        return getContext().getLayoutType();
    }

    /** The separator between a leg's ratio and its contract in the leg volatility table. */
    private char getPriceFormat() {
        return ' ';
    }

    /** The width of the widest leg ratio of the order's combo, so that the leg labels line up. */
    private int getVolatilityFormat() {
        // Needs a combo contract on the order. Ratios 1, 12 and 3 give string lengths 1, 2 and 1,
        // so the result is 2; a combo with no legs gives 0.
        OrderOptions legs = getOrder().getComboContract().getLegs();
        int width = 0;
        for( int i = 0; i < legs.getLegCount(); i++ ) {
            width = Math.max( width, String.valueOf( legs.getLeg( i ).getRatio() ).length() );
        }
        return width;
    }

    public VolatilityPanel( RequestTarget target )
    {
        // Builds every row, then adds the sections to the panel in a fixed top-to-bottom order and
        // wires the listeners last.
        super( target, volatilityElement );

        subPanel = new SubPanel( target );

        hedgeContractCombo.setRenderer( ContractRenderer.INSTANCE );
        refFuturesCombo.setRenderer( ContractRenderer.INSTANCE );

        // Vol type radios sit side by side with a spacer between them.
        volTypePanel.setLayout( new BoxLayout( volTypePanel, BoxLayout.LINE_AXIS ) );
        volTypePanel.add( dailyRadio );
        volTypePanel.add( BorderFactory2.createSpacer() );
        volTypePanel.add( annualRadio );

        ButtonGroup volTypeGroup = new ButtonGroup();
        volTypeGroup.add( dailyRadio );
        volTypeGroup.add( annualRadio );

        deltaNeutralPanel.setLayout( new BoxLayout( deltaNeutralPanel, BoxLayout.PAGE_AXIS ) );

        JPanel orderPanel = BorderFactory2.createPanel( 2 );
        orderPanel.add( orderTypeCombo );
        orderPanel.add( BorderFactory2.createSpacer() );
        deltaNeutralPanel.add( createLabeledRow( Tag.DELTA_NEUTRAL_ORDER_TYPE, orderPanel ) );

        deltaNeutralPanel.add( BorderFactory2.createSpacer() );

        JPanel auxPriceRow = BorderFactory2.createPanel( 2 );
        auxPriceRow.add( deltaNeutralAuxPriceField );
        auxPriceRow.add( BorderFactory2.createSpacer() );

        deltaNeutralPanel.add( createLabeledRow( Tag.DELTA_NEUTRAL_AUX_PRICE, auxPriceRow ) );
        deltaNeutralPanel.add( BorderFactory2.createSpacer() );


        // Hedge row: label, combo, and an info icon whose tooltip is the help text for the
        // HedgeConid attribute.
        hedgeConidPanel.add( new LabelTag( Tag.HEDGE_CONTRACT ) );
        hedgeConidPanel.add( BorderFactory2.createSpacer() );
        hedgeConidPanel.add( hedgeContractCombo );
        JLabel hedgeConidInfoLabel = InfoIcons.createInfoLabel();
        hedgeConidInfoLabel.setToolTipText( AttributeHelp.getTooltip( HedgeConid.INSTANCE ) );
        hedgeConidPanel.add( Box.createHorizontalStrut( 3 ) );
        hedgeConidPanel.add( hedgeConidInfoLabel );
        hedgeConidPanel.add( BorderFactory2.createSpacer() );

        northPanel.setLayout( new BoxLayout( northPanel, BoxLayout.PAGE_AXIS ) );
        northPanel.add( BorderFactory2.wrap( deltaNeutralPanel, BorderLayout.WEST ) );

        northPanel.add( hedgeConidPanel );

        // The short sale view reports selections through ComboListener; the PanelRefreshListener
        // registered next makes changes to the target's short sale model reach this panel too.
        shortSaleSlotPanel = new ShortSaleView(
                new ComboListener( this ), true
        );
        getTarget().getShortSaleModel().addListener( new PanelRefreshListener( this ) );

        JPanel eastPanel = new JPanel();
        eastPanel.setLayout( new BoxLayout( eastPanel, BoxLayout.X_AXIS ) );
        eastPanel.add( shortSaleSlotPanel );
        eastPanel.add( BorderFactory2.createGlue() );
        northPanel.add( eastPanel );

        // Reference price section stacks the radio row above the reference futures row.
        refPricePanel.setLayout( new ColumnLayout( 1, true ) );

        JPanel radioPanel = BorderFactory2.createPanel( 2 );
        radioPanel.add( bidOrAskRadio );
        radioPanel.add( BorderFactory2.createSpacer() );
        radioPanel.add( averageRadio );

        refFuturesRowPanel.add( new LabelTag( Tag.REFERENCE_FUTURES ) );
        refFuturesRowPanel.add( BorderFactory2.createSpacer() );
        refFuturesRowPanel.add( refFuturesCombo );
        JLabel underInfoLabel = InfoIcons.createInfoLabel();
        underInfoLabel.setToolTipText( AttributeHelp.getTooltip( RefFuturesConid.INSTANCE ) );
        refFuturesRowPanel.add( Box.createHorizontalStrut( 3 ) );
        refFuturesRowPanel.add( underInfoLabel );
        refFuturesRowPanel.add( BorderFactory2.createSpacer() );

        refPricePanel.add( radioPanel );
        refPricePanel.add( refFuturesRowPanel );

        ButtonGroup refPriceGroup = new ButtonGroup();
        refPriceGroup.add( bidOrAskRadio );
        refPriceGroup.add( averageRadio );

        rangePanel.setLayout( new BoxLayout( rangePanel, BoxLayout.PAGE_AXIS ) );
        rangePanel.add( createRow( stockRangeLowerField ) );
        rangePanel.add( BorderFactory2.createSpacer() );
        rangePanel.add( createRow( stockRangeUpperField ) );

        // Six columns are enough width for the volatility value in the normal card.
        volatilityField.setColumns( 6 );
        JPanel normalPanel = createLabeledRow( Tag.VOLATILITY_VALUE, volatilityField );
        normalPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 0 ) );

        JPanel legPanel = createLabeledRow(
                new LegVolatilityCaption( volatilityField.getAttribute().getLabel(), volatilityInfoLabel ),
                volatilityInfoLabel );
        legPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 0 ) );

        // Normal and per-leg cards get the same size, so swapping cards in updateCard does not
        // shift the rest of the layout.
        BorderFactory2.matchSize( normalPanel, legPanel );

        cardPanel.add( normalPanel, NORMAL_CARD );
        cardPanel.add( legPanel, PER_LEG_CARD );
        // Starts on the normal card; updateCard switches to the per-leg card once the order has
        // per-leg volatilities.
        cardLayout.show( cardPanel, NORMAL_CARD );

        addComponent( cardPanel );

        addComponent( BorderFactory2.createSpacer() );
        addComponent( continuousUpdateBox );
        addComponent( Box.createVerticalStrut( 5 ) );

        addComponent( subPanel );
        addComponent( volTypePanel );
        addComponent( northPanel );
        addComponent( refPricePanel );
        addComponent( rangePanel );
        // Picking a delta-neutral order type lets PanelVisibilityListener refresh the dependent
        // rows.
        orderTypeCombo.addActionListener( new PanelVisibilityListener( this ) );

        // Called after the radios are built and grouped, so the shared VolTypeListener sees the
        // final buttons.
        installVolTypeListener();
    }


    private void installVolTypeListener() {
        VolTypeListener volTypeListener = new VolTypeListener( this );
        annualRadio.addActionListener( volTypeListener );
        dailyRadio.addActionListener( volTypeListener );
    }

    /**
     * The given listener hears volatility text edits, wrapped in a VolTypeDocumentListener, and
     * clicks on the daily and annual radios; the other controls do not notify it.
     */
    public void addChangeListener( ActionListener cmp ) {
        volatilityField.getDocument().addDocumentListener( new VolTypeDocumentListener( this, cmp ) );

        annualRadio.addActionListener( cmp );
        dailyRadio.addActionListener( cmp );
    }

    /**
     * Null and NONE both count as no delta-neutral order, so an empty combo never asks for a short
     * sale.
     */
    private static boolean isDeltaNeutral( OrderTypes orderType ) {
        return ( orderType != null )
                && ( orderType != OrderTypes.NONE );
    }


    /**
     * True only for a delta-neutral type whose short sale code, computed by the option model for
     * the order and the target's account, equals 50; the && skips that query when the type is not
     * delta-neutral.
     */
    private boolean isShortSaleRequired( OrderTypes orderType ) {
        return isDeltaNeutral( orderType )
                && getApplication().getOptionModel()
                          .getShortSaleCode( getOrder(),
                              getTarget().getAccount() )
                             == 50;
    }

    /**
     * Reacts to the special clearing setting. If special clearing is on, a short sale is required
     * and the model has no slot, it refreshes the short sale state and stops. Otherwise, with any
     * delta-neutral type selected, it clears the slot in the model and the view and then
     * refreshes. With NONE selected it does nothing.
     */
    public void onSpecialClearingChanged() {
        boolean specClearing = getTarget().getOrderSettings()
                .isSpecialClearing();
        boolean reset;

        OrderTypes orderTypes = (OrderTypes) orderTypeCombo .getSelectedItem();

        if( specClearing )
        {
            if ( isShortSaleRequired( orderTypes ) ) {
                if ( getTarget().getShortSaleModel().getSlot() != null ) {
                    reset = isDeltaNeutral( orderTypes );
                }
                else {
                    updateShortSale( false );
                    return;
                }
            }
            else {
                reset = isDeltaNeutral( orderTypes );
            }
        }
        else {
            reset=isDeltaNeutral( orderTypes );

        }

        if( reset ) {
            getTarget().getShortSaleModel().setSlot( (ShortSaleSlot)null );
            shortSaleSlotPanel.setSlot( (ShortSaleSlot)null );
            updateShortSale( false );
        }
    }

    /**
     * readValues is passed through to checkShortSale. Returns at once when the combo has no
     * selection, since every later step needs an order type.
     */
    private void updateShortSale( boolean readValues ) {
        OrderTypes orderType = (OrderTypes) orderTypeCombo.getSelectedItem();

        if( orderType == null ) {
            return;
        }

        // Under special clearing a failed short sale check drops the delta-neutral inputs: the
        // type goes to NONE, the aux price is emptied and disabled, and the hedge and layout steps
        // are skipped.
        if( getTarget().getOrderSettings().isSpecialClearing() ) {
            if( !getApplication().getOptionModel().checkShortSale( getOrder(),
                                              getTarget().getAccount(),  getTarget().getExchange(),
                                              getTarget().getClearingIntent(),  orderType, readValues ) )
            {
                clearDeltaNeutral();
                updateAuxPrice( false );

                return;
            }

            // On success the order's own slot is copied into the shared short sale model before
            // the view is refreshed from it.
            getTarget().getShortSaleModel().setSlot(  getOrder().getShortSaleSlot() );

            updateShortSaleView( orderType );
        }

        updateAuxPrice( isDeltaNeutral( orderType ) );

        // Layout is realigned only when the hedge row's visibility actually changed.
        if( updateHedgeVisibility(  isVolatilityOrder(), collectAttributes() )
                  ) {
            alignPanels();
        }
    }


    /**
     * The view shows the order's slot. The second flag is true only when a short sale is required
     * and the order has no slot yet. The view is visible only when a short sale is required and
     * special clearing is on.
     */
    private void updateShortSaleView( OrderTypes orderType ) {
        boolean specClearingMask = isShortSaleRequired( orderType );

        shortSaleSlotPanel.showSlot( getOrder() .getShortSaleSlot(),
                              specClearingMask && getOrder() .getShortSaleSlot() == null );

        shortSaleSlotPanel.setVisible( specClearingMask && getTarget().getOrderSettings().isSpecialClearing() );
    }

    @Override
    protected JPanel createSettingsPanel() {
        return new SettingsPanel( this );
    }

    /**
     * Reads the main order type from the ticket's order panel, not from this panel; most controls
     * here depend on it being VOL.
     */
    private boolean isVolatilityOrder() {
        return getTarget().getOrderPanel().getOrderTypeEditor().getOrderType() == OrderTypes.VOL;
    }


    /**
     * Copies the order into the controls. The delta-neutral type is set before updateShortSaleView
     * reads it, and the hedge combo is filled only when the option model reports hedge contracts.
     * FieldRefreshRunnable is queued on the event thread so it runs after this load, and the short
     * sale view is locked for submitted orders.
     */
    @Override
    public void loadFromOrder() {
        volatilityField.load( getContext(), getOrder() );
        stockRangeLowerField.load( getContext(), getOrder() );
        stockRangeUpperField.load( getContext(), getOrder() );
        deltaNeutralAuxPriceField.load( getContext(), getOrder() );
        continuousUpdateBox.load( getOrder() );
        OrderTypes orderType = getAttributes().getDeltaNeutralOrderType();
        orderTypeCombo.setOrderType( orderType );
        updateShortSaleView( orderType );
        subPanel.loadValues();
        volType = getAttributes().getVolType();
        dailyRadio.setSelected( getAttributes().getVolType() == VolType.DAILY );
        annualRadio.setSelected( getAttributes().getVolType() == VolType.ANNUAL );
        bidOrAskRadio.setSelected( getAttributes() .getRefPriceType() == RefPriceType.BID_OR_ASK );
        averageRadio.setSelected( getAttributes() .getRefPriceType() == RefPriceType.AVERAGE );

        OptionModel optionModel = getApplication().getOptionModel();

        // Hedge choices come from HedgingContractColumn, and the stored hedge conid is looked up
        // to preselect its contract.
        if( optionModel.hasHedgeContracts( getOrder() ) ) {
            HedgingContractColumn.fillCombo( hedgeContractCombo, getOrder(), getAttributes(), getContract() );
            OptionContract option = getApplication().getOptionModel().findContract( getAttributes().getHedgeConid() );
            hedgeContractCombo.setSelectedItem(option);
        }

        {
            // Unlike the hedge combo, the reference futures combo is always refilled, and the
            // stored reference futures conid is preselected.
            RefFuturesColumn.fillCombo( refFuturesCombo,
                                          getOrder(), getAttributes(),  getContract()
            );

            OptionContract option = optionModel.findContract( getAttributes().getRefFuturesConid() );
            refFuturesCombo.setSelectedItem(option);
        }

        loadRefFutures();
        SwingUtilities.invokeLater( new FieldRefreshRunnable( this ) );
        shortSaleSlotPanel.setLocked( getOrder() .getState() == FixOrderState.SUBMITTED );
        updateCard();
        alignPanels();
    }


    /**
     * Runs when a ticket field changes. Here delta means the main order type is VOL, and most
     * controls are enabled only then, some also needing their attribute to be editable. Defaults
     * are applied only to new VOL orders when fieldState is 4. Both visibility updates always run
     * because |= does not short-circuit, and layout is realigned only if either one changed
     * something.
     */
    @Override
    public void onFieldChanged( int fieldState )
    {
        boolean delta = isVolatilityOrder();
        // One attribute snapshot is built up front and shared by the editability checks below.
        Attributes profile = collectAttributes();

        setComponentEnabled( volatilityField, delta );
        setComponentEnabled( dailyRadio, delta );
        setComponentEnabled( annualRadio,  delta );

        setComponentEnabled( orderTypeCombo,
                      delta &&
                              DeltaNeutralOrderType.INSTANCE.isEditable( getOrder(),
                                                             profile, getContract() ) );

        updateAuxPrice( delta );

        continuousUpdateBox.updateEnabled( getOrder(),
                                       getContract(), getOrderType(), getEntryMode() );

        setComponentEnabled( bidOrAskRadio, delta );
        setComponentEnabled( averageRadio,  delta );

        boolean nonEmptyfuturesConid =
                RefFuturesConid.INSTANCE.isEditable( getOrder() , profile, getContract() );

        setComponentEnabled( refFuturesCombo,
                      delta && nonEmptyfuturesConid
        );

        setComponentEnabled( stockRangeLowerField, delta );
        setComponentEnabled( stockRangeUpperField,  delta );
        subPanel.updateState( fieldState );
        setEnabled (delta);

        if( delta && isNewOrder() ) {
            if ( fieldState == 4 ) {
                applyDefaults();
            }
        }

        // The delta-neutral choices are refreshed only for VOL orders on a combo contract.
        if (getOrderType() == OrderTypes.VOL) {
            if (getOrder().getComboContract()!=null) {
                DeltaNeutralOrderTypeColumn.update(orderTypeCombo, getOrder(), orderTypeCombo.isEnabled());
            }
        }

        boolean visibilityChanged = false;
        visibilityChanged |= updateHedgeVisibility( delta, profile );
        visibilityChanged |= updateRefFuturesVisibility( profile );

        // This second call overrides the first: the aux price field ends up enabled only for a
        // delta-neutral type whose attribute is editable.
        updateAuxPrice(isDeltaNeutral(orderTypeCombo.getOrderType()) )  ;

        updateShortSaleView( (OrderTypes) orderTypeCombo.getSelectedItem() );

        updateCard();

        if( visibilityChanged) {
            alignPanels();

        }


    }


    /**
     * Picks a size reference, the first visible of the reference futures row and the hedge row,
     * else the range panel. Its preferred size is cleared so it is recomputed, and the other
     * sections are then matched to it. With the range panel as reference it is matched only to
     * northPanel and no deferred layout pass is queued. The hedge row is not matched to northPanel
     * because northPanel contains it.
     */
    private void alignPanels() {
        JComponent aNorthPanel = refFuturesRowPanel.isVisible()
                                 ? refFuturesRowPanel
                                 :  hedgeConidPanel.isVisible()
                                     ? hedgeConidPanel
                                     : rangePanel;

        aNorthPanel.setPreferredSize( null );

        if( aNorthPanel != hedgeConidPanel ) {
            BorderFactory2.matchSize( aNorthPanel, northPanel );
        }

        if( aNorthPanel != rangePanel )
        {
            BorderFactory2.matchSize(  aNorthPanel, rangePanel );
            BorderFactory2.matchSize(  rangePanel, subPanel );
            BorderFactory2.matchSize(  rangePanel, volTypePanel );
            BorderFactory2.matchSize(  rangePanel, refPricePanel);
        }

        if( aNorthPanel != rangePanel )
        {
            SwingUtilities.invokeLater( new LayoutUpdateRunnable( this ) );
        }
    }

    /**
     * Refills the reference futures combo only for VOL orders, shows the row only while
     * RefFuturesConid is available, and clears refPricePanel's preferred size so its height is
     * recomputed; returns true only when visibility flipped.
     */
    private boolean updateRefFuturesVisibility( Attributes profile ) {
        boolean a_MicrofuturesVisibilityChanged = false;

        if( getOrderType() == OrderTypes.VOL) {
        RefFuturesColumn.fillCombo( refFuturesCombo, getOrder(), profile, getContract() );
        }

        boolean available = RefFuturesConid.INSTANCE.isAvailable( getOrder(), profile, getContract() );

        if( refFuturesRowPanel.isVisible() != available ) {
            refFuturesRowPanel.setVisible( available );
            refPricePanel.setPreferredSize( null );
            a_MicrofuturesVisibilityChanged = true;
        }
        return a_MicrofuturesVisibilityChanged;
    }

    /**
     * Enables the hedge combo when fxDelta holds and HedgeConid is editable, and shows the row
     * when HedgeConid is visible. On a change it clears northPanel's preferred size and returns
     * true.
     */
    private boolean updateHedgeVisibility( boolean fxDelta, Attributes profile ) {
        boolean hedgeConidVisibilityChanged = false;
                  setComponentEnabled( hedgeContractCombo,
                      fxDelta
                              &&  HedgeConid .INSTANCE.isEditable( getOrder(),
                                                    profile, getContract() ) );

        boolean hedgeVisibble=HedgeConid.INSTANCE.isVisible( getOrder(), profile, getContract() );

        if( hedgeConidPanel.isVisible() != hedgeVisibble) {

            hedgeConidPanel.setVisible( hedgeVisibble);
            northPanel.setPreferredSize( null );
            hedgeConidVisibilityChanged = true;

            // When the row appears with no real selection (null or a placeholder), the stored
            // hedge conid is looked up; an empty result starts a contract request answered through
            // optionListener, otherwise that contract is selected.
            if(hedgeVisibble) {
                Object selectedValue = hedgeContractCombo.getSelectedItem();
                if (selectedValue == null
                    || selectedValue instanceof PlaceholderItem) {
                    OptionContract option = getApplication().getOptionModel().findContract( getAttributes().getHedgeConid() );
                    if (OptionContract.isEmpty(option)) {
                        getApplication().getOptionModel().requestContracts( getOrder(), optionListener );
                    }
                    else {
                        hedgeContractCombo.setSelectedItem(option);
                    }
                }
            }
            else {
                // Hiding the row clears the selection, so collectAttributes and saveToOrder then
                // leave the hedge conid out.
                hedgeContractCombo.setSelectedItem(null);
            }
        }
        return hedgeConidVisibilityChanged;
    }

    /**
     * Fills gaps from the user's settings. Continuous update is set only while its box is enabled.
     * The vol type and the reference price type are each taken from settings only when neither of
     * their radios is selected, so a value loaded from the order is kept.
     */
    private void applyDefaults() {
        if( continuousUpdateBox.isEnabled() ) {
            // update with value from settings.
            continuousUpdateBox .setSelected(
                    getApplication().getSettings().getOrderSettings().isContinuousUpdateVolDefault() );
        }
        
        boolean isValueSelected = annualRadio.isSelected();
        if( !isValueSelected ) {
            isValueSelected = dailyRadio.isSelected();
            if( !isValueSelected ) {
                VolType a_volType = getApplication().getSettings().getVolatilitySettings().getVolType();
                dailyRadio.setSelected( a_volType == VolType.DAILY );
                annualRadio.setSelected( a_volType == VolType.ANNUAL );
            }
        }

        isValueSelected = averageRadio.isSelected();
        if( !isValueSelected ) {
            isValueSelected = bidOrAskRadio.isSelected();
            if( !isValueSelected ) {
                RefPriceType a_priceType = getApplication().getSettings().getVolatilitySettings().getRefPriceType();
                bidOrAskRadio.setSelected( a_priceType == RefPriceType.BID_OR_ASK );
                averageRadio.setSelected( a_priceType == RefPriceType.AVERAGE );
            }
        }
        loadRefFutures();
    }

    /**
     * Requests contracts only when the settings ask for reference futures, the attribute is
     * available and the current selection is not a futures contract; a null or placeholder
     * selection counts as not a future.
     */
    private void loadRefFutures() {
        if( getApplication().getSettings().getVolatilitySettings().isLoadRefFutures() ) {
            if( RefFuturesConid .INSTANCE.isAvailable( getOrder(),
                                                collectAttributes(), getContract() ) ) {
                if( !( refFuturesCombo.getSelectedItem() instanceof OptionContract ) ||
                        ( (OptionContract) refFuturesCombo.getSelectedItem() )
                                .getInstrumentType() != InstrumentType.FUTURE ) {
                    getApplication().getOptionModel()
                            .requestContracts( getOrder(), new ContractRefreshListener( this ) );
                }
            }
        }
    }

    /**
     * Double.MAX_VALUE stands for "no volatility" when the main order type is not VOL, or when the
     * field holds no valid number.
     */
    public double getVolatility() {
        try {
            return !isVolatilityOrder()
                   ? Double.MAX_VALUE
                   : Volatility.INSTANCE.parse(
                    volatilityField.getText(),
                                  getOrder() );
        } catch (FilterException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * Daily is checked before annual, so a daily selection wins. The result is NONE for non-VOL
     * orders or when neither radio is selected.
     */
    public VolType getVolType() {
        return !isVolatilityOrder()
               ? VolType.NONE
               :  dailyRadio.isSelected()
                   ? VolType.DAILY :
                   annualRadio.isSelected()
                       ? VolType.ANNUAL :
                       VolType.NONE;
    }

    /**
     * Null when the target has no combo info or the combo info has no combo order; callers treat
     * null as no leg volatilities.
     */
    private LegVolatilities getLegVolatilities() {
            if( getTarget().getComboInfo() == null  ) {
                return null;
            }

            ComboOrder leg=getTarget().getComboInfo().getComboOrder();
            if( leg == null  ) {
                return null;
            }

            return  ( leg).getLegVolatilities();

    }

    /**
     * updateCard runs first so the info label's visibility is current. The tooltip is rebuilt only
     * while the label shows. It is an HTML table built from the separator, the widest ratio width,
     * the current volatility and type, and the combo legs, or null when there are no leg
     * volatilities.
     */
    public void onLegVolatilityChanged()
    {
        updateCard();

        if( !volatilityInfoLabel.isVisible() ) {
            return;
        }
        LegVolatilities legVolatilities = getLegVolatilities();
                    volatilityInfoLabel.setToolTipText(
                legVolatilities == null
                        ? null
                        : legVolatilities.toHtmlTable(
                        getPriceFormat(),  getVolatilityFormat(),
                        getVolatility(), getVolType(),  getOrder().getComboContract().getLegs()
                )) ;
    }

    /**
     * The per-leg card is chosen only for a VOL combo order whose leg volatilities exist and are
     * per-leg. The field and info label are also shown or hidden explicitly, so only one of them
     * is visible whichever card is on top.
     */
    private void updateCard() {
        String card = NORMAL_CARD;

        if( isVolatilityOrder() && OptionModel.isComboOrder( getOrder() ) ) {
            LegVolatilities comboOrder = getLegVolatilities();
            if( comboOrder != null && comboOrder.isPerLeg() ) {
                card = PER_LEG_CARD;
                volatilityInfoLabel.setText( Tag.PER_LEG_VOLATILITY.getText() );
            }
        }

        if( PER_LEG_CARD.equals( card ) ) {
            volatilityInfoLabel.setVisible( true);

            volatilityField.setVisible( false );

        }
        else {
            volatilityInfoLabel.setVisible( false );
            volatilityField.setVisible( true);
        }

        cardLayout.show( cardPanel, card );
    }

 /**
  * For VOL combo orders it refreshes the leg volatilities and then redraws the card and tooltip;
  * it returns quietly when no leg volatilities exist.
  */
 private void applyLegVolatilities() {
        if( isVolatilityOrder() && OptionModel.isComboOrder( getOrder() ) ) {
            LegVolatilities comboOrder = getLegVolatilities();
            if (comboOrder == null) {
                return;
            }
            comboOrder.refresh();

            onLegVolatilityChanged();
        }
    }

    /**
     * The single volatility value is skipped when the combo supports leg volatility for this order
     * type and its legs carry their own values. Both range fields and the sub panel are always
     * checked, and the first FilterException stops validation.
     */
    @Override
    public void validateEntry() throws FilterException {
        boolean validateVolatility = true;

        if( OptionModel.isComboOrder( getOrder() ) &&
                Order.supportsLegVolatility(
                            getOrder().getComboContract(),
                            getOrderType()
                            ) ) {
            LegVolatilities legVolatilities = getLegVolatilities();
            if( legVolatilities != null && legVolatilities.hasOwnValues() ) {
                validateVolatility = false;
            }
        }

        if( validateVolatility ){
            volatilityField.validate( getOrder(), getContract(),
                                           getOrderType(), getEntryMode() );
        }

        stockRangeLowerField.validate( getOrder(), getContract(),
                                                   getOrderType(), getEntryMode() );
        stockRangeUpperField.validate( getOrder(), getContract(),
                                                   getOrderType(), getEntryMode() );
        subPanel.checkValues();
    }

    /**
     * Writes the controls to the order only for VOL orders; for any other order type it just
     * clears the reference contract.
     */
    @Override
    public void saveToOrder() throws FilterException {
        if( isVolatilityOrder() ) {
            Attributes profile = getAttributes();

            // The vol type, reference price type and formatted volatility are captured before
            // saving, so the check below can tell whether the volatility input changed.
            VolType volType = profile.getVolType();

            RefPriceType priceType = profile.getRefPriceType();

            String value = Formats.formatValueWithType(
                                profile.getVolatility(),
                                volType ,
                                true
            );


            volatilityField.save( getOrder(), getContext() );

            if( dailyRadio.isSelected() ) {
                getAttributes().setVolType(VolType.DAILY);
            } else if( annualRadio.isSelected() ) {
                getAttributes()
                        .setVolType( VolType.ANNUAL );
            }

            profile.setDeltaNeutralOrderType( orderTypeCombo.getOrderType() );

            // With no delta-neutral type the order's short sale slot is dropped.
            if( profile.getDeltaNeutralOrderType() == OrderTypes.NONE ) {
                getOrder().setShortSaleSlot((ShortSaleSlot) null);
            }

            deltaNeutralAuxPriceField.save( getOrder(), getContext() );

            continuousUpdateBox.save( getOrder() );

            if( bidOrAskRadio.isSelected() ) {
                profile.setRefPriceType( RefPriceType.BID_OR_ASK );
            } else if( averageRadio.isSelected() ) {
                profile.setRefPriceType( RefPriceType.AVERAGE );
            }

            stockRangeLowerField.save( getOrder(), getContext() );
            stockRangeUpperField.save( getOrder(), getContext() );

            subPanel.saveValues();

            // recalculate the price when the volatility input has changed
                if ( getOrder() .isPriced() &&
                (   isNewOrder() || !getAttributes().isModified()) &&
                    (
                            volType != profile.getVolType() || priceType != getAttributes().getRefPriceType()
                            || !AdjustmentSettings.isSame(Formats.formatValueWithType(
                            profile.getVolatility(),
                            volType ,
                                true
                            ), value
                    )
                    )) {

                    OptionQuote optionQuote = getApplication().getOptionModel().computeQuote( getOrder() );

                    // Double.MAX_VALUE from the quote means no price, so the order's price and
                    // volatility are then left as saved.
                    if ( optionQuote.getPrice() !=  Double.MAX_VALUE ) {
                        getOrder().setPrice( optionQuote.getPrice() );
                        profile.setVolatility( optionQuote.getVolatility() );
                    }


                }

            // A hedge conid is written only for a real, non-empty contract while HedgeConid is
            // editable; a placeholder or empty contract leaves the stored conid alone.
            Object selectedHedgeContract = hedgeContractCombo.getSelectedItem();
            if (selectedHedgeContract instanceof OptionContract ) {

                OptionContract hedgeOption = (OptionContract) selectedHedgeContract;

                if ( HedgeConid.INSTANCE.isEditable( getOrder(), getAttributes(), getContract())
                    && !OptionContract.isEmpty(hedgeOption)) {
                    getOrder().getAttributes().setHedgeConid(hedgeOption.getConid());

                }
            }

            Object selectedValue = refFuturesCombo.getSelectedItem();
            // Any OptionContract selection becomes the reference contract, here without the
            // futures-type check that collectAttributes applies.
            if (selectedValue instanceof OptionContract ) {
                OptionContract optionContract = (OptionContract) selectedValue ;
                getApplication().getOptionModel().setReferenceContract( getOrder(), optionContract );

            }



        }
        else {
            getApplication().getOptionModel().clearReferenceContract( getOrder() );
        }

    }

    /**
     * Enables the aux price field only when b holds and its attribute is editable. It also sets
     * the short sale view's visibility, by the same rule updateShortSaleView uses.
     */
    private void updateAuxPrice( boolean b ) {
        setComponentEnabled( deltaNeutralAuxPriceField, b && deltaNeutralAuxPriceField.getAttribute()
                .isEditable( getOrder(),
                                          collectAttributes(), getContract() ) );

        shortSaleSlotPanel.setVisible( getTarget().getOrderSettings().isSpecialClearing() && isShortSaleRequired( orderTypeCombo.getOrderType() ) );
    }


    /**
     * Rebuilds the shared snapshot: defaults from the main order type, entry mode and instrument,
     * then the delta-neutral type, a non-empty hedge conid, and a reference futures conid only
     * when the selection is a non-empty futures contract.
     */
    private Attributes collectAttributes() {

        attributes.clear();
         AttributeFiller.fill( attributes, getOrderType(), getEntryMode(),
                                       getInstrument() );
        attributes .setDeltaNeutralOrderType( (OrderTypes) orderTypeCombo
                .getSelectedItem() );

        Object selectedHedgeContract = hedgeContractCombo.getSelectedItem();

        if (selectedHedgeContract instanceof OptionContract ) {
            OptionContract optionContract = (OptionContract) selectedHedgeContract;

            if ( !OptionContract.isEmpty(optionContract)) {
                attributes.setHedgeConid(optionContract.getConid());
            }
        }



        Object selectedValue = refFuturesCombo.getSelectedItem();
        if (!( selectedValue instanceof OptionContract) ) {
            return attributes;
        }
        OptionContract optionContract = (OptionContract) selectedValue ;

        if ( !OptionContract.isEmpty(optionContract )) {
            if (optionContract.getInstrumentType()==InstrumentType.FUTURE) {
                attributes.setRefFuturesConid(optionContract.getConid());

            }
        }
        return attributes;
    }

    /**
     * Copies the snapshot into the caller's profile and adds the vol type, continuous update and
     * reference price type; the vol type is NONE for non-VOL orders.
     */
    public void fillAttributes( Attributes profile ) throws Exception {
        profile.putAll( collectAttributes() ) ;
        profile.setVolType( getVolType() );

        profile.setContinuousUpdate( continuousUpdateBox.isSelected() );

        if( bidOrAskRadio.isSelected() ) {
            profile.setRefPriceType( RefPriceType.BID_OR_ASK );
        } else if( averageRadio.isSelected() ) {
            profile.setRefPriceType( RefPriceType.AVERAGE );
        }
    }

    /**
     * Resets the delta-neutral inputs to no hedge and hides or empties the short sale view to
     * match.
     */
    private void clearDeltaNeutral() {
        orderTypeCombo.setOrderType( OrderTypes.NONE );
        deltaNeutralAuxPriceField.setText( "" );
        updateShortSaleView( OrderTypes.NONE );
    }

    /**
     * Package-level accessors below give the panel's helper classes access to its private fields
     * and methods.
     */
    static ComboEditor accessHedgeContractCombo(VolatilityPanel panel){
        return panel.hedgeContractCombo ;
    }

    static void accessClearDeltaNeutral(VolatilityPanel panel){
        panel.clearDeltaNeutral();
    }

    static JRadioButton accessDailyRadio(VolatilityPanel panel){
        return panel.dailyRadio ;
    }

    static JRadioButton accessAnnualRadio(VolatilityPanel panel){
        return panel.annualRadio ;
    }

    static VolType accessVolType(VolatilityPanel panel){
        return panel.volType ;
    }

    static AttributeField accessVolatilityField(VolatilityPanel panel){
        return panel.volatilityField ;
    }

    /**
     * Sets the panel's vol type and returns the value just assigned.
     */
    static VolType accessSetVolType(VolatilityPanel panel,VolType volType){
        return panel.volType = volType;
    }

    static void accessUpdateCard(VolatilityPanel panel){
        panel.updateCard();
    }

    static  ComboEditor accessRefFuturesCombo(VolatilityPanel panel){
        return panel.refFuturesCombo ;
    }
    static void accessApplyLegVolatilities(VolatilityPanel panel){
        panel.applyLegVolatilities();
    }

    /**
     * The flag becomes updateShortSale's readValues.
     */
    static void accessUpdateShortSale(VolatilityPanel panel, boolean states){
        panel.updateShortSale(states);
    }
    
}
