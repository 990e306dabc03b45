/*
 * Shows and edits the cross part of an order ticket: cross type, open/close, option account,
 * clearing firm and account, facilitation percentage, cross quantity, stock leg, and a liquidity
 * worksheet table backed by a LiquidityTableModel. The constructor builds the controls, loads them
 * from the order, and only then attaches listeners. From then on, changes to cross type, ticket
 * size, limit price, side, stock leg and the table call back into the panel, often through
 * invokeLater tasks. onFieldChanged decides which controls show and are enabled, and whether the
 * worksheet is bound to the order. validateEntry and confirmOrder check the entries, and
 * saveToOrder writes them to the order and commits the worksheet to the LiquidityManager.
 */
package trader.order.entry;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.CrossOpenClose;
import norrivio.attribs.CrossOptionAccount;
import norrivio.attribs.CrossQuantity;
import norrivio.attribs.CrossSettlingAccount;
import norrivio.attribs.CrossSettlingFirm;
import norrivio.attribs.CrossType;
import norrivio.attribs.FacilitationPct;
import norrivio.attribs.holder.AttributeDefaults;
import norrivio.components.AttributeComboBox;
import norrivio.components.AttributeTextField;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import feature.selector.FeatureFlags;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceType;
import jclient.Order;

import jalrorio.HedgeLeg;
import jalrorio.OrderOptions;

import jfix.FixCodes;
import jfix.FixCrossType;
import jfix.FixOpenClose;
import jfix.FixOptionAccount;
import jfix.FixOrderState;

import ji18n.Language;

import syvivio.AttributeSet;
import syvivio.OrderCapabilities;
import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import jtable.basic.EditState;

import veldaren.ComboEditor;

import jutils.AdjustmentSettings;
import jutils.NumberField;

import trader.common.BorderFactory2;
import trader.common.ClearingAccounts;
import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.document.DecimalDocument;
import trader.common.document.FieldDocument;
import trader.common.document.IntegerDocument;
import trader.common.tag.Tags;
import trader.order.PriceCalculator;
import trader.order.Unit;
import trader.order.cross.CrossTypeComboBox;
import trader.order.cross.LiquidityListener;
import trader.order.cross.LiquidityManager;
import trader.order.cross.xml.OrderLiquidityProvider;
import trader.order.cross.LiquidityTableModel;
import trader.order.cross.WorksheetHeader;

public class CrossOrderPanel extends EntryFlags
{
    /**
     * Handed to the base constructor as this section's element, built from the key "cross" and two
     * localized labels.
     */
    public static final ComponentElement ELEMENT = new ComponentElement( "cross", Language.get( "Cross" ), Language.get( "Liquidity_Side" ) );

    /**
     * The entry layout that cross orders open in: the bob layout, the one that holds this section
     * (the Cross view of the entry window).
     */
    public static final String ENTRY_TYPE = EntryPanel.BOB_TYPE;

    /**
     * The selected FixCrossType drives everything else: which controls show, whether the worksheet
     * is bound, and what saveToOrder writes.
     */
    private final CrossTypeComboBox crossTypeCombo = new CrossTypeComboBox( CrossType.INSTANCE );
    private final AttributeTextField settlingFirmField = new AttributeTextField( CrossSettlingFirm.INSTANCE );
    private final AttributeTextField settlingAccountField = new AttributeTextField( CrossSettlingAccount.INSTANCE );
    /**
     * Shown only when the cross is not a liquidity cross, and only added to the form when the
     * attribute is supported.
     */
    private final AttributeComboBox openCloseCombo = new AttributeComboBox( CrossOpenClose.INSTANCE );
    private final AttributeComboBox optionAccountCombo = new AttributeComboBox( CrossOptionAccount.INSTANCE );
    /**
     * Gets a DecimalDocument in the constructor; validateEntry parses and validates its text.
     */
    private final AttributeTextField facilitationPctField = new AttributeTextField( FacilitationPct.INSTANCE );
    /**
     * Gets an IntegerDocument in the constructor; a parsed value of 0 makes saveToOrder store no
     * cross at all.
     */
    private final AttributeTextField quantityField = new AttributeTextField( CrossQuantity.INSTANCE );
    /**
     * Holds exactly the two StockLegItem entries; it is visible only for combo orders with a hedge
     * leg and a chosen cross type.
     */
    private final ComboEditor stockLegCombo = new ComboEditor();

    private final ComponentPanel formPanel;
    /**
     * Read once from the LiquidityManager at construction. It gates every liquidity cross and
     * makes the cross quantity field read-only.
     */
    private final boolean crossEnabled;
    /**
     * Bound to an order by setOrderId; an id of 0 means unbound. Refresh and recalculate calls run
     * only when its id matches the current order's id.
     */
    private final LiquidityTableModel crossModel;
    private final EditState crossTable;
    private final JScrollPane tableScrollPane;
    /**
     * Its visibility follows isLiquidityCross: onFieldChanged shows it, and binds or unbinds the
     * model, only when that result changes.
     */
    private final JComponent worksheetPanel;

    /**
     * Shares the ticket size field's document in the constructor, so typing in either field
     * changes both.
     */
    private final NumberField sizeField = new NumberField( 8 );

    /**
     * Reused by onFieldChanged, which clears it and refills it from the current order type,
     * destination and side. updateAttributeField then reads it.
     */
    private Attributes attributes = new Attributes();
    /**
     * The stock leg code kept between calls; '0' means none. loadFromOrder reads it from the leg
     * settings, updateStockLeg turns '0' into '2' when the combo is editable, and
     * onStockLegChanged stores the user's pick.
     */
    private char liquidityCode = '0';
    /**
     * The side code, refreshed from the ticket state when the side changes; applyBestPrice treats
     * '1' as a buy.
     */
    private char sideCode = '0';

    /**
     * Passed to the model's refresh, recalculate and addLiquidityListener calls, so the model
     * reports back through a CrossOrderContext that wraps this panel.
     */
    private final LiquidityListener liquidityListener = new CrossOrderContext(this);

    /**
     * Created once per panel and handed out by getRefreshTask.
     */
    private final Runnable refreshTask = new RefreshRunnable( this);

    /**
     * Kept in a field because addListeners registers this exact instance on the limit price
     * document.
     */
    private final DocumentListener limitPriceListener = new LimitPriceListener( this);

    /** The window the panel was built for, as the target of its requests. */
    public RequestTarget getTarget()
    {
        // A context that is not a RequestTarget makes this cast throw ClassCastException.
        return (RequestTarget) getContext();
    }

    /** The ticket the section is part of. */
    public RequestTarget getOrderTicket()
    {
        return getTarget();
    }

    /**
     * Optional controls are added only when their attribute is supported. Both text fields get
     * their documents before they are added. loadFromOrder runs before addListeners, so loading
     * the order does not fire this panel's own handlers.
     */
    public CrossOrderPanel( RequestTarget target )
    {
        super( target, ELEMENT );
        crossEnabled = LiquidityManager.getInstance().isEnabled();
        formPanel = new ComponentPanel( true );
        formPanel.add( "Cross_Type", crossTypeCombo );
        if( CrossOpenClose.INSTANCE.isSupported() )
        {
            formPanel.add( "Cross_Open_Close", openCloseCombo );
        }
        if( CrossOptionAccount.INSTANCE.isSupported() )
        {
            formPanel.add( "Cross_Option_Account", optionAccountCombo );
        }
        if( CrossSettlingFirm.INSTANCE.isSupported() )
        {
            formPanel.add( "Cross_Clearing", settlingFirmField );
        }
        if( CrossSettlingAccount.INSTANCE.isSupported() )
        {
            formPanel.add( "Cross_Account", settlingAccountField );
        }
        installDocument( this.facilitationPctField, new DecimalDocument( 6, false, false, true ) );
        installDocument( this.quantityField, new IntegerDocument( 10, !crossEnabled ) );
        formPanel.add( "Facilitation_Percentage", facilitationPctField );
        formPanel.add( "Cross_Quantity", quantityField );
        formPanel.add( "Stock_Leg", stockLegCombo );
        stockLegCombo.addItem( StockLegItem.FIRST );
        stockLegCombo.addItem( StockLegItem.SECOND );

        // The model is created with true. The table uses the model's own columns and allows a
        // single selected row.
        crossModel = LiquidityTableModel.create( true );
        crossTable = new EditState( crossModel, crossModel.getColumns() );
        crossTable.putClientProperty("JtsTableUI.shouldRenderSelection", Boolean.TRUE);
        crossTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        crossTable.getTableHeader().setReorderingAllowed( false );
        crossTable.setFont( AppContext.getInstance().getTableFont() );
        tableScrollPane = new JScrollPane( crossTable );
        final WorksheetHeader header = new WorksheetHeader( crossModel, crossTable );
        // The worksheet header's titled border wraps around the scroll pane's existing border
        // rather than replacing it.
        tableScrollPane.setBorder( BorderFactory.createCompoundBorder( header.createBorder( Language.get( "Liquidity_worksheet" ) ), tableScrollPane.getBorder() ) );
        worksheetPanel = BorderFactory2.wrap( BorderFactory2.wrap( tableScrollPane, BorderLayout.CENTER ), BorderLayout.NORTH );
        formPanel.add( "Quantity", sizeField );
        // Taking the ticket's document means this field adds no state of its own; the ticket's
        // size section stays the single source of the size.
        sizeField.setDocument( target.getSizeSection().getSizeField().getTextDocument() );
        loadFromOrder();
        formPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 10, 0 ) );
        getContentPanel().setLayout( new BorderLayout() );
        getContentPanel().add( formPanel, BorderLayout.NORTH );
        getContentPanel().add( worksheetPanel );
        setLayout( new BorderLayout() );
        // removeAll drops any children the base class added, so the content panel becomes the only
        // child.
        removeAll();
        addImpl( getContentPanel(), null, 0 );
        addListeners();
    }

    /**
     * Each helper receives this panel and reaches its private handlers through the static call
     * methods at the end of the class. The limit price listener is the field instance, so it can
     * be identified later.
     */
    private void addListeners()
    {
        crossTypeCombo.addActionListener( new CrossTypeListener(this) );
        getTarget().getSizeSection().getSizeField().getTextDocument().addDocumentListener( new DocumentChangeListener(this) );
        getTarget().getPriceSection().getLimitPriceField().getTextDocument().addDocumentListener( limitPriceListener );
        crossModel.addCountChangeListener( new CountChangeListener(this) );
        crossModel.addTableModelListener( new CrossTableModelListener(this) );
        stockLegCombo.addActionListener( new StockLegListener(this) );
        getTarget().getTicketState().addActionListener( new ClientListener(this) );
    }

    /**
     * The side is read before updateStockLeg runs. A new order whose instrument is ready gets a
     * deferred PanelRefreshTask after the current event finishes.
     */
    private void onSideChanged()
    {
        sideCode = getTarget().getTicketState().getSide();
        updateStockLeg();
        // The model's order id is 0 whenever the worksheet is unbound (loadFromOrder,
        // onFieldChanged and reset set it), so this refresh runs only while the worksheet belongs
        // to this order.
        if( crossModel.getOrderId() == getOrder().getOrderId() )
        {
            crossModel.refresh( liquidityListener );
        }
        final Order order = getOrder();
        final Instrument2 instrument2 = order.getInstrument();
        if( instrument2 == null || instrument2.isReady() == false )
        {
            return;
        }
        if( order.getState() == FixOrderState.NEW )
        {
            SwingUtilities.invokeLater( new PanelRefreshTask(this) );
        }
    }

    /**
     * For sideCode '1' the price comes from ASK, and for any other side from BID, taken with
     * offset 0 in absolute units. Double.MAX_VALUE is the result for no usable price, and then the
     * limit price field is left as it is.
     */
    private void applyBestPrice()
    {
        // a buy order takes the ask side of the quote
        final PriceType priceType = sideCode == '1' ? PriceType.ASK : PriceType.BID;
        final double bestPrice = PriceCalculator.getPrice( priceType, 0, Unit.ABSOLUTE, sideCode, getOrder().getInstrument() );
        if( bestPrice != Double.MAX_VALUE )
        {
            final String bestPriceText = getContext().getMarketRules() == null ? Double.toString( bestPrice ) : getContext().getMarketRules().formatPrice( bestPrice, getOrder() );

            // Setting the limit price changes the document that limitPriceListener watches on the
            // ticket.
            getTarget().getPriceSection().getLimitPriceField().setValue( bestPrice );
        }
    }

    /**
     * Sets the document, has each later change refresh this field, and runs a first refresh so the
     * field starts in its checked state.
     */
    private void installDocument( final JTextField field, FieldDocument document )
    {
        field.setDocument( document );
        document.addChangeListener( new FieldRefreshListener( this, field ) );
        document.refresh( true );
    }

    /**
     * A disabled field only gets the disabled background. An enabled one is refreshed by its
     * document, which must be a FieldDocument as installDocument sets it.
     */
    private void refreshField( final JTextField field )
    {
        if( field.isEnabled() == false )
        {
            field.setBackground( BorderFactory2.DISABLED_BACKGROUND );
        }
        else
        {
            ( (FieldDocument)field.getDocument() ).refresh( true );
        }
    }

    /**
     * The worksheet refresh is deferred to a later event instead of running inside the document
     * notification.
     */
    private void onOrderSizeChanged()
    {
        SwingUtilities.invokeLater( new WorksheetRefreshTask(this) );
    }

    /**
     * Nothing is recalculated while the worksheet is hidden or the model is bound to another
     * order.
     */
    private void onLmtPriceChanged()
    {
        if( worksheetPanel.isVisible() == false )
        {
            return;
        }
        if( crossModel.getOrderId() == getOrder().getOrderId() )
        {
            crossModel.recalculate( liquidityListener );
        }
    }

    /**
     * CROSS and LIQUIDITY_CROSS are the cross types; anything else, NONE included, lifts the
     * time-in-force restriction. A limit order already at time in force '4' only re-runs
     * onFieldChanged. A non-limit order may first need the user's confirmation.
     */
    private void onCrossTypeChanged( boolean askConfirmation )
    {
        final FixCrossType crossType = (FixCrossType)crossTypeCombo.getSelectedItem();
        final boolean cross = crossType == FixCrossType.CROSS || crossType == FixCrossType.LIQUIDITY_CROSS;
        if( cross )
        {
            final boolean limitOrderType = getOrderType() == OrderTypes.LIMIT;
            // a cross is a limit order of the cross time in force (code '4', as selectCrossOrderType sets it)
            final boolean buySide = getTif() == '4' ? true : false;
            if( limitOrderType && buySide )
            {
                // Any index but 1 makes onFieldChanged skip the clearing account and cross type
                // repopulation.
                onFieldChanged( 5 );
                return;
            }
            if( limitOrderType == false && askConfirmation )
            {
                final String message = Tags.CROSS_TYPE_CONFIRM.format( new String[] {
                        crossTypeCombo.getSelectedItem().toString()
                } );
                if( AdjustmentSettings.confirm( SwingUtilities.getWindowAncestor( crossTypeCombo ), message,
                        1 ) == false )
                {
                    // Declining returns the selector to the attribute's default and leaves the
                    // order type and time in force untouched.
                    crossTypeCombo.setSelectedItem( CrossType.INSTANCE.getDefaultValue() );
                    return;
                }
            }
            // A limit order keeps its type and only gets the cross time in force. A non-limit
            // order of any time in force but '4' is switched to LIMIT first. Of time in force '4'
            // LIMIT is only added to the selector, not selected.
            if( limitOrderType )
            {
                selectCrossOrderType();
            }
            else if( buySide == false )
            {
                getTarget().getPriceSection().getOrderTypeSelector().selectType( OrderTypes.LIMIT );
                selectCrossOrderType();
            }
            else
            {
                getTarget().getPriceSection().getOrderTypeSelector().include( OrderTypes.LIMIT );
            }
        }
        else
        {
            getTarget().getTimeInForceSection().setRestricted( false );
            onFieldChanged( 5 );
        }
    }

    /**
     * Selects time in force '4' by its description text, after lifting the restriction. If the
     * combo's model is not a DefaultComboBoxModel, nothing changes.
     */
    private void selectCrossOrderType()
    {
        final String limitAllOrNone = FixCodes.describe( '4' );
        final ComboBoxModel model = getTarget().getTimeInForceSection().getComboBox().getModel();
        if( model instanceof DefaultComboBoxModel == false )
        {
            return;
        }
        getTarget().getTimeInForceSection().setRestricted( false );
        getTarget().getTimeInForceSection().getComboBox().selectValue( limitAllOrNone );
    }

    private boolean isStockLegVisible()
    {
        // The && chain reaches getComboInfo only for combo orders with a cross type other than
        // null or NONE, and it requires a hedge leg.
        return getOrder().isCombo() && crossTypeCombo.getSelectedItem() != null && crossTypeCombo.getSelectedItem() != FixCrossType.NONE && getOrder().getInstrument().getComboInfo().getHedgeLeg()!=null;

    }

    /**
     * Editable only under the same conditions as visibility, plus a hedge leg that does not belong
     * to the ticket's account. For example, a combo cross whose hedge leg belongs to the ticket
     * account gives false, so the combo shows but is disabled.
     */
    private boolean isStockLegEditable()
    {
        boolean paySide;
        if( getOrder().isCombo() && crossTypeCombo.getSelectedItem() != null
                && crossTypeCombo.getSelectedItem() != FixCrossType.NONE )
        {
            final HedgeLeg crossAndPay = getOrder().getInstrument().getComboInfo().getHedgeLeg();
            if( crossAndPay == null )
            {
                paySide = false;
            }
            else
            {
                paySide = crossAndPay.belongsTo( getTarget().getAccount() ) == false;
            }
        }
        else
        {
            paySide = false;
        }
        return paySide;
    }

    /**
     * The stock leg the user picked is kept as the leg code, while the combo is editable; no pick
     * leaves the code as it was.
     */
    private void onStockLegChanged()
    {
        final Object leg = stockLegCombo.getSelectedItem();
        // A disabled combo or a null selection leaves liquidityCode unchanged, so a selection set
        // by program code while the combo is disabled is not stored.
        if( stockLegCombo.isEnabled() && leg instanceof StockLegItem )
        {
            liquidityCode = ( (StockLegItem)leg ).getCode();
        }
    }

    /**
     * A hidden combo keeps its selection. An editable one shows liquidityCode, with '0' first
     * replaced by '2'; for example, code '0' becomes '2' and StockLegItem.fromCode('2') is
     * selected. A read-only one is cleared.
     */
    private void updateStockLeg()
    {
        final boolean visible = isStockLegVisible();
        stockLegCombo.setVisible( visible );
        if( visible == false )
        {
            return;
        }
        final boolean paySide = isStockLegEditable();
        stockLegCombo.setEnabled( paySide );
        if( paySide )
        {
            liquidityCode = liquidityCode != '0' ? liquidityCode : '2';
            stockLegCombo.setSelectedItem( StockLegItem.fromCode( liquidityCode ) );
            return;
        }
        stockLegCombo.setSelectedItem( null );
    }

    @Override
    public void loadFromOrder()
    {
        // Cross types are repopulated before the selection is loaded, so the order's cross type
        // can be found among the items. The option account items are rebuilt while its current
        // selection is kept.
        final Order order = getOrder();
        CrossType.populate( order.getInstrument(), crossTypeCombo, order, getAttributeSet() );
        crossTypeCombo.load( order );
        openCloseCombo.load( order );
        refreshClearingAccounts();
        settlingAccountField.load( order.getMarketRules(), order );
        settlingFirmField.load( order.getMarketRules(), order );
        facilitationPctField.load( order.getMarketRules(), order );
        quantityField.load( order.getMarketRules(), order );
        // A liquidity cross binds the model to this order: it sets the order id, context and
        // providers, registers the listener, activates the model and refreshes it. Any other cross
        // unbinds the model by setting id 0.
        if( isLiquidityCross( order.getAttributes() ) )
        {
            crossModel.setOrderId( getOrder().getOrderId() );
            crossModel.setContext( getContext() );
            crossModel.setProviders( LiquidityManager.getInstance().getProviders( order.getOrderId() ) );
            crossModel.addLiquidityListener( liquidityListener );
            crossModel.setActive( true );
            crossModel.refresh( liquidityListener );
            sizeField.setVisible( getTarget().isSizeFieldHidden() == false );
        }
        else
        {
            crossModel.setOrderId( 0 );
        }
        // liquidityCode is reset before it is read from the legs, and it must be set before
        // updateStockLeg uses it.
        liquidityCode = '0';
        if( getOrder().isCombo() )
        {
            final int hedgeInstrId = getOrder().getInstrument().getComboInfo().getHedgeLegIndex();
            // A negative hedge leg index means no hedge leg, and the check also keeps the array
            // access in range. For example, index 1 takes the second entry of getStockLegCodes.
            if( hedgeInstrId >= 0 )
            {
                liquidityCode = getOrder().getLegSettings().getStockLegCodes( getComboLegs() )[ hedgeInstrId ];
            }
        }
        updateStockLeg();
        sideCode = order.getSide();
    }

    /** The legs of the combo the order trades. */
    private OrderOptions getComboLegs()
    {
        return getOrder().getComboContract().getLegs();
    }

    @Override
    public void onFieldChanged( int changedIndex )
    {

        // These attrs describe the cross defaults; the attributes field, filled below, describes
        // the order as it stands.
        final Attributes attrs = new Attributes();

        // attrs is filled as a LIMIT order of code '4', not the current order, so
        // CrossType.isEnabled below is checked against those defaults whatever the user has
        // picked.
        AttributeDefaults.fill( attrs, OrderTypes.LIMIT, getDestination(), '4' );
        // Only index 1 rebuilds the clearing accounts and the cross type list; onCrossTypeChanged
        // passes 5, which skips both.
        if( changedIndex == 1 )
        {
            refreshClearingAccounts();
            CrossType.populate( getOrder().getInstrument(), crossTypeCombo, getOrder(), getAttributeSet() );
        }
        attributes.clear();

        AttributeDefaults.fill( attributes, getOrderType(), getDestination(), getSide() );

        final boolean orderLimit = getOrderType() == OrderTypes.LIMIT ? true : false;
        // buySide is true when the time in force is '4', the cross time in force that
        // selectCrossOrderType sets.
        final boolean buySide = getTif() == '4' ? true : false;
        final boolean hasCrossType = crossTypeCombo.getSelectedItem() != CrossType.INSTANCE.getDefaultValue() &&
                crossTypeCombo.getSelectedItem() != null;
        boolean crossAllowed;
        // An order already at LIMIT with time in force '4' keeps its cross type, and availability
        // follows the defaults alone.
        if( orderLimit && buySide )
        {
            crossAllowed = CrossType.INSTANCE.isEnabled( getOrder(), attrs, getAttributeSet() );
        }
        else
        {
            // Otherwise a chosen cross type is cleared. When the cross type is enabled for those
            // defaults the user is asked first, and declining defers a ResetTask and leaves the
            // rest of this method undone.
            if( hasCrossType )
            {
                if( CrossType.INSTANCE.isEnabled( getOrder(), attrs, getAttributeSet() ) )
                {
                    if( AdjustmentSettings.confirm( getTarget().getParentWindow(),
                            Language.get( "Cross_order_reset" ),
                            1 ) == false )
                    {
                        SwingUtilities.invokeLater( new ResetTask(this) );
                        return;
                    }
                }
                crossTypeCombo.setSelectedItem( CrossType.INSTANCE.getDefaultValue() );
            }
            crossAllowed = CrossType.INSTANCE.isEnabled( getOrder(), attrs, getAttributeSet() );
        }

        if( crossAllowed )
        {
            // The CROSS_ORDERS feature flag can still turn off a cross the attribute rules allow.
            crossAllowed = AppContext.getInstance().getFeatures().isEnabled( FeatureFlags.CROSS_ORDERS );
        }

        if( crossAllowed == false )
        {
            crossTypeCombo.setSelectedItem( CrossType.INSTANCE.getDefaultValue() );
        }

        final FixCrossType selectedCrossType = (FixCrossType)crossTypeCombo.getSelectedItem();
        // A null selection is stored as the attribute's default value, so attributes always
        // carries a cross type.
        attributes.setCrossType( selectedCrossType != null ? selectedCrossType : (FixCrossType)CrossType.INSTANCE.getDefaultValue() );

        // visible means the worksheet is shown; the classic cross fields are then hidden, because
        // a liquidity cross takes their values from the selected provider.
        final boolean visible = isLiquidityCross( attributes );
        openCloseCombo.setVisible( visible == false );
        optionAccountCombo.setVisible( visible == false );
        settlingAccountField.setVisible( visible == false );
        settlingFirmField.setVisible( visible == false );

        // Each attribute can disable its field again, and updateAttributeField hides any field it
        // disables.
        if( visible == false )
        {
            updateAttributeField( openCloseCombo, CrossOpenClose.INSTANCE );
            updateAttributeField( optionAccountCombo, CrossOptionAccount.INSTANCE );
            updateAttributeField( settlingAccountField, CrossSettlingAccount.INSTANCE );
            updateAttributeField( settlingFirmField, CrossSettlingFirm.INSTANCE );
            updateAttributeField( optionAccountCombo, CrossOptionAccount.INSTANCE );
            updateAttributeField( settlingAccountField, CrossSettlingAccount.INSTANCE );
            updateAttributeField( settlingFirmField, CrossSettlingFirm.INSTANCE );
        }

        updateAttributeField( facilitationPctField, FacilitationPct.INSTANCE );
        updateAttributeField( quantityField, CrossQuantity.INSTANCE );
        refreshField( facilitationPctField );
        // With liquidity crossing enabled, the quantity field is greyed and read-only and skips
        // its document refresh.
        if( crossEnabled )
        {
            quantityField.setBackground( BorderFactory2.DISABLED_BACKGROUND );
            quantityField.setEditable( false );
        }
        else
        {
            refreshField( quantityField );
        }
        // The model is bound or unbound only when the worksheet's visibility actually changes, so
        // repeated calls do not refresh it each time.
        if( worksheetPanel.isVisible() != visible )
        {
            worksheetPanel.setVisible( visible );
            if( visible )
            {
                crossModel.setOrderId( getOrder().getOrderId() );
                crossModel.setContext( getContext() );
                crossModel.setProviders( LiquidityManager.getInstance().getProviders( getOrder().getOrderId() ) );
                crossModel.refresh( liquidityListener );
            }
            else
            {
                crossModel.setOrderId( 0 );
            }
        }
        // The size field shows only with the worksheet, and only when the ticket does not hide it.
        sizeField.setVisible( visible && getTarget().isSizeFieldHidden() == false );
        updateStockLeg();
        if( crossAllowed )
        {
            // A panel not yet placed in a window gets a deferred ViewRefreshTask.
            if( SwingUtilities.getWindowAncestor( this ) == null )
            {
                SwingUtilities.invokeLater( new ViewRefreshTask(this) );
            }
        }
        setEnabled( crossAllowed );
    }

    /**
     * Unsupported attributes are skipped and keep their state. Supported ones are enabled by the
     * attribute's rule against the attributes field, and hidden when disabled.
     */
    private void updateAttributeField( final JComponent field, final Attribute attribute )
    {
        if( attribute.isSupported() )
        {
            setComponentEnabled( field, attribute.isEnabled( getOrder(), attributes, getAttributeSet() ) );
            field.setVisible( field.isEnabled() );
        }
    }

    private boolean isCrossActive()
    {
        return isCrossAvailable( getOrder(), getAttributeSet() );
    }

    /**
     * Returns quietly when crossing is unavailable for the order. The model stays inactive while
     * the table edit is committed and the checks run, and the finally block reactivates it even
     * when a ValidationException escapes.
     */
    @Override
    public void confirmOrder() throws ValidationException
    {
        if( isCrossActive() == false )
        {
            return;
        }
        crossModel.setActive( false );
        try
        {
            crossTable.commitEdit();
            if( worksheetPanel.isVisible() )
            {
                final int crossingQuantity = getOrderQuantity();
                final int commitedQuantity = crossModel.getCommittedQuantity();

                // For example, 300 committed against an order quantity of 500 shows the warning
                // with 300 and 500. Declining throws a ValidationException with an empty message.
                if( commitedQuantity < crossingQuantity )
                {
                    final String message = AdjustmentSettings.format(
                            Language.get( "Cross_committed_size_warning" ),
                            new String[] {
                                    commitedQuantity + "",
                                    crossingQuantity + ""
                            } );

                    FilterException.highlight( crossTable );
                    if( AdjustmentSettings.confirm( SwingUtilities.getWindowAncestor( worksheetPanel ), message,
                            1 ) == false )
                    {
                        throw new ValidationException( "" );
                    }
                }
            }
            if( quantityField.isEnabled() )
            {
                final int crossingQuantity = getOrderQuantity();
                try
                {
                    final int quantity = CrossQuantity.INSTANCE.parse( quantityField.getText() );

                    // A cross quantity of 0 is confirmed with the whole order quantity in the
                    // message; saveToOrder then stores no cross.
                    if( quantity == 0 )
                    {
                        final int commitedQuantity = crossingQuantity;

                        final String message = AdjustmentSettings.format(
                                Language.get( "Cross_committed_size_zero_warning" ),
                                new String[] {
                                    commitedQuantity + ""
                                } );

                        FilterException.highlight( crossTable );
                        if( AdjustmentSettings.confirm( SwingUtilities.getWindowAncestor( worksheetPanel ), message,
                                1 ) == false )
                        {
                            throw new ValidationException( "" );
                        }
                    }
                }
                catch( FilterException e )
                {
                }
            }
        }
        finally
        {
            crossModel.setActive( true );
        }
    }

    /** An empty or invalid field of a cross that the section shows and marks as required is refused. */
    private void checkRequired( final JTextField field, final Attribute attribute ) throws FilterException
    {
        if( hasCrossType() && field.isEnabled() && field.isVisible() && ( (FieldDocument)field.getDocument() ).isValid() == false )
        {
            throw new FilterException( Language.get( "Invalid_value" ) + " " + attribute.getLabel(), field );
        }
    }

    /**
     * True only for an enabled field whose text parses to 0. A disabled field or unparseable text
     * gives false.
     */
    private boolean isZeroCrossQuantity()
    {
        boolean zeroSize;
        if( quantityField.isEnabled() )
        {
            try
            {
                zeroSize = CrossQuantity.INSTANCE.parse( quantityField.getText() ) == 0;
            }
            catch( FilterException e )
            {
                zeroSize = false;
            }
        }
        else
        {
            zeroSize = false;
        }
        return zeroSize;
    }

    /**
     * Checks run in a fixed order and the first failure is thrown: required fields, facilitation
     * percentage, allocated quantity, then either the liquidity providers or the open/close and
     * option account selections. The finally block always reactivates the model.
     */
    @Override
    public void validateEntry() throws FilterException
    {
        if( isCrossActive() == false )
        {
            return;
        }
        crossModel.setActive( false );
        try
        {
            crossTable.commitEdit();
            final Order order = getOrder();
            // a cross takes the fields its section marks as required (their documents)
            checkRequired( facilitationPctField, FacilitationPct.INSTANCE );
            checkRequired( quantityField, CrossQuantity.INSTANCE );
            if( facilitationPctField.isEnabled() )
            {
                try
                {
                    FacilitationPct.INSTANCE.validate( FacilitationPct.INSTANCE.parse( facilitationPctField.getText() ), order, getOrderType() );
                }
                catch( FilterException fe )
                {
                    // The parser's reason is kept, but the exception is rethrown with the
                    // facilitation field attached.
                    throw new FilterException( fe.getReason(), facilitationPctField );
                }
            }
            if( quantityField.isEnabled() )
            {
                final int crossingQuantity = getOrderQuantity();
                if( worksheetPanel.isVisible() )
                {
                    final int commitedQuantity = crossModel.getAllocatedQuantity();

                    // For example, 600 allocated in the worksheet against an order of 500 fails
                    // with both numbers; equal or smaller amounts pass.
                    if( commitedQuantity > crossingQuantity )
                    {
                        throw new FilterException( AdjustmentSettings.format(
                                Language.get( "Cross_committed_size_invalid" ),
                                new String[] {
                                        commitedQuantity + "",
                                        crossingQuantity + ""
                                } ), crossTable );
                    }
                }
            }
            // A fresh Attributes with only the cross type lets isLiquidityCross judge the current
            // selection rather than the order's stored attributes.
            final Attributes attributes = new Attributes();
            attributes.setCrossType( (FixCrossType)crossTypeCombo.getSelectedItem() );
            if( isLiquidityCross( attributes ) )
            {
                final OrderLiquidityProvider[] lps = crossModel.getZeroProratedProviders();
                // Any provider prorated to zero fails the entry, and the message lists all such
                // providers by name.
                if( lps.length > 0 )
                {
                    final String[] names = new String[lps.length];
                    for( int i = 0; i < names.length; i++ )
                    {
                        names[i] = lps[i].getName();
                    }
                    throw new FilterException( AdjustmentSettings.format(
                            Language.get( "Cross_LP_prorated_zero" ), new String[] {
                                AdjustmentSettings.join( names )
                            } ), crossTable );
                }
                else
                {
                    final OrderLiquidityProvider lp = crossModel.getSelectedProvider();
                    // With a zero cross quantity no provider is needed. Otherwise a selected
                    // provider with an option account is required, and '\0' marks a missing option
                    // account.
                    if( isZeroCrossQuantity() == false )
                    {
                        if( lp == null )
                        {
                            throw new FilterException( Language.get( "Select_the" ) + " " +
                                    Language.get( "Liquidity_Provider" ), crossTable );
                        }
                        else if( lp.getOptionAccount() == '\0' )
                        {
                            throw new FilterException( Language.get( "Select_the" ) + " " +
                                    lp.getName() + " " + CrossOptionAccount.INSTANCE.getLabel(), crossTable );
                        }
                    }
                }
            }
            else
            {
                if( CrossOpenClose.INSTANCE.isSupported() )
                {
                    if( openCloseCombo.isEnabled() )
                    {
                        // A null selection counts as NONE, so an empty combo fails like an
                        // explicit NONE.
                        final FixOpenClose openClose = openCloseCombo.getSelectedItem() == null ? FixOpenClose.NONE
                                : (FixOpenClose)openCloseCombo.getSelectedItem();
                        if( openClose == FixOpenClose.NONE )
                        {
                            throw new FilterException( Language.get( "Select_the" ) + " " +
                                    CrossOpenClose.INSTANCE.getLabel(), crossTable );
                        }
                    }
                }
                if( CrossOptionAccount.INSTANCE.isSupported() )
                {
                    if( optionAccountCombo.isEnabled() )
                    {
                        final FixOptionAccount optionAcc = optionAccountCombo.getSelectedItem() == null ?
                            FixOptionAccount.NONE : (FixOptionAccount)optionAccountCombo.getSelectedItem();
                        if( optionAcc == FixOptionAccount.NONE )
                        {
                            throw new FilterException( Language.get( "Select_the" ) + " " +
                                    CrossOptionAccount.INSTANCE.getLabel(), crossTable );
                        }
                    }
                }
            }
        }
        finally
        {
            crossModel.setActive( true );
        }
    }

    /**
     * A zero cross quantity stores cross type NONE, applies it, and skips every other field.
     * Otherwise a liquidity cross takes open/close, option account and clearing values from the
     * selected provider, and any other cross takes them from the controls. attrsVisible is reused
     * as a scratch flag for each supported-attribute check.
     */
    @Override
    public void saveToOrder() throws FilterException
    {
        boolean attrsVisible;
        crossModel.setActive( false );

        final Order order = getOrder();
        final MarketRules marketRules = order.getMarketRules();

        crossTable.commitEdit();

        if( quantityField.isEnabled() && isZeroCrossQuantity() )
        {
            order.getAttributes().setCrossType( FixCrossType.NONE );
            CrossType.INSTANCE.applyTo( order );
            return;
        }
        else
        {
            crossTypeCombo.save( order );
            attrsVisible = isLiquidityCross( order.getAttributes() );
        }

        if( attrsVisible )
        {
            final OrderLiquidityProvider lp = crossModel.getSelectedProvider();

            if( lp != null )
            {
                attrsVisible = CrossOpenClose.INSTANCE.isSupported();
                if( attrsVisible )
                {
                    // The provider's open/close flag maps true to OPEN and false to CLOSE.
                    order.getAttributes().setOpenClose( lp.isOpenClose() ? FixOpenClose.OPEN : FixOpenClose.CLOSE );
                }
                attrsVisible = CrossOptionAccount.INSTANCE.isSupported();
                if( attrsVisible )
                {
                    // The provider's one-character option account code goes to
                    // FixOptionAccount.fromCode as a string.
                    order.getAttributes().setOptionAccount( FixOptionAccount.fromCode( String.valueOf( lp.getOptionAccount() ) ) );
                }
                attrsVisible = CrossSettlingAccount.INSTANCE.isSupported();
                if( attrsVisible )
                {
                    order.getAttributes().setSettlingAccount( lp.getClearingAccount() );
                }
                attrsVisible = CrossSettlingFirm.INSTANCE.isSupported();
                if( attrsVisible )
                {
                    order.getAttributes().setSettlingFirm( lp.getClearingFirm() );
                }
            }
            else
            {
                // Without a selected provider only a warning is issued; the remaining fields are
                // still saved.
                AdjustmentSettings.warn( "Cannot identify clearing provider for the cross order" );
            }
        }
        else
        {
            attrsVisible = CrossOpenClose.INSTANCE.isSupported();
            if( attrsVisible )
            {
                openCloseCombo.save( order );
            }
            attrsVisible = CrossOptionAccount.INSTANCE.isSupported();
            if( attrsVisible )
            {
                optionAccountCombo.save( order );
            }
            attrsVisible = CrossSettlingAccount.INSTANCE.isSupported();
            if( attrsVisible )
            {
                settlingAccountField.save( order, marketRules );
            }
            attrsVisible = CrossSettlingFirm.INSTANCE.isSupported();
            if( attrsVisible )
            {
                settlingFirmField.save( order, marketRules );
            }
        }

        facilitationPctField.save( order, marketRules );
        quantityField.save( order, marketRules );

        CrossType.INSTANCE.applyTo( order );
        // An enabled stock leg combo stores its code, or '0' with nothing selected. A disabled one
        // stores '0' for combos, and non-combo orders keep their leg settings.
        attrsVisible = stockLegCombo.isEnabled();
        if( attrsVisible )
        {
            final StockLegItem leg = (StockLegItem)stockLegCombo.getSelectedItem();
            if( leg == null )
            {
                getOrder().getLegSettings().setStockLeg( '0' );
            }
            else
            {
                getOrder().getLegSettings().setStockLeg( leg.getCode() );
            }
        }
        else if( getOrder().isCombo() )
        {
            getOrder().getLegSettings().setStockLeg( '0' );
        }

        if( isLiquidityCross( order.getAttributes() ) == false )
        {
            return;
        }
        try
        {
            // The model is committed against the providers for this order id, and any failure is
            // rethrown as a FilterException on the table. The LiquidityManager is saved only after
            // a successful commit.
            crossModel.commit( LiquidityManager.getInstance().getProviders( getOrder().getOrderId() ) );
        }
        catch( Exception e )
        {
            throw new FilterException( e.getMessage(), crossTable );
        }

        LiquidityManager.getInstance().save();
    }

    /**
     * Requires crossEnabled. LIQUIDITY_CROSS always qualifies, CROSS only when the instrument
     * supports a worksheet for the attribute set, and any other type never does.
     */
    private boolean isLiquidityCross( final Attributes attributes )
    {
        final boolean crossable;
        if( crossEnabled && attributes.getCrossType() == FixCrossType.LIQUIDITY_CROSS )
        {
            crossable = true;
        }
        else if( crossEnabled && attributes.getCrossType() == FixCrossType.CROSS )
        {
            crossable = CrossType.isWorksheetSupported( getOrder().getInstrument(), getAttributeSet() );
        }
        else
        {
            crossable = false;
        }
        return crossable;
    }

    /**
     * null and NONE both count as no cross type.
     */
    public boolean hasCrossType()
    {
        final Object crossType = crossTypeCombo.getSelectedItem();
        return crossType != null && crossType != FixCrossType.NONE;
    }

    /**
     * Writes only the cross type, with a null selection stored as NONE.
     */
    public void applyCrossType( final Attributes attributes )
    {
        FixCrossType crossType = (FixCrossType)crossTypeCombo.getSelectedItem();
        crossType = crossType != null ? crossType : FixCrossType.NONE;
        attributes.setCrossType( crossType );
    }

    /**
     * Only unbinds the worksheet model from the order; the controls keep their values.
     */
    @Override
    public void reset()
    {
        crossModel.setOrderId( 0 );
    }

    /**
     * The selection is read before the items are rebuilt and set again afterwards. The combo is
     * enabled only when the panel is editable and there are at least two accounts to choose from.
     */
    private void refreshClearingAccounts()
    {
        final Object selectedItem = optionAccountCombo.getSelectedItem();
        final List accounts = ClearingAccounts.getAccounts();
        ( (CrossOptionAccount)optionAccountCombo.getAttribute() ).fillItems( optionAccountCombo, accounts );
        optionAccountCombo.setSelectedItem( selectedItem );
        setComponentEnabled( optionAccountCombo, isEditable() && optionAccountCombo.getItemCount() >=2 );
    }

    /**
     * Also false while the selector is disabled, even with a cross type selected.
     */
    public boolean isCrossTypeEnabled()
    {
        return crossTypeCombo.isEnabled() && crossTypeCombo.getSelectedItem() != null &&
                crossTypeCombo.getSelectedItem() != FixCrossType.NONE;
    }

    /**
     * A null order gives false. Otherwise the checks run in order and stop at the first false: the
     * application allows crossing, the CROSS_ORDERS flag is on, and the instrument allows crossing
     * for the role. canUseCross passes a null role.
     */
    public static boolean isCrossAvailable( final Order order, final AttributeSet role )
    {
        boolean enabled;
        if( order != null )
        {
            enabled = AppContext.getInstance().isCrossingAllowed();
            if( enabled )
            {
                enabled = AppContext.getInstance().getFeatures().isEnabled( FeatureFlags.CROSS_ORDERS );
            }
            if( enabled )
            {
                enabled = CrossType.isCrossAllowed( order.getInstrument(), role );
            }
        }
        else
        {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Whether the entry window offers the cross section for the order: the order's capabilities
     * include the cross order type and crossing is available for the order.
     */
    public static boolean canUseCross( final Order order, final OrderCapabilities capabilities )
    {
        // Null capabilities give false before the cross type is looked up.
        return capabilities != null && capabilities.getTypes().contains( OrderTypes.CROSS )
                && isCrossAvailable( order, null );
    }

    /**
     * Static accessors let the helper listener and task classes reach private members.
     */
    static void callHandleTypeChange( CrossOrderPanel panel, boolean askConfirmation )
    {
        panel.onCrossTypeChanged( askConfirmation );
    }

    static void callOrderSizeChanged( CrossOrderPanel panel )
    {
        panel.onOrderSizeChanged();
    }

    static void callLmtPriceChanged( CrossOrderPanel panel )
    {
        panel.onLmtPriceChanged();
    }

    static void callRefreshField( CrossOrderPanel panel, JTextField field )
    {
        panel.refreshField( field );
    }

    static void callUpdateStockLeg( CrossOrderPanel panel )
    {
        panel.updateStockLeg();
    }

    static void callSideChanged( CrossOrderPanel panel )
    {
        panel.onSideChanged();
    }

    static void callStockLegChanged( CrossOrderPanel panel )
    {
        panel.onStockLegChanged();
    }

    /**
     * Returns the same Runnable each time, created once with the panel.
     */
    static Runnable getRefreshTask( CrossOrderPanel panel )
    {
        return panel.refreshTask;
    }

    /** A new order whose instrument is ready starts at the best price on its side. */
    static void refreshPanel( CrossOrderPanel panel )
    {
        panel.applyBestPrice();
    }

    /**
     * Gives helpers the worksheet model, including its binding to the current order id.
     */
    static LiquidityTableModel getCrossModel( CrossOrderPanel panel )
    {
        return panel.crossModel;
    }

    /**
     * Gives helpers the cross quantity field itself, including its document.
     */
    static AttributeTextField getQuantityField( CrossOrderPanel panel )
    {
        return panel.quantityField;
    }

    static JComponent getWorksheetPanel( CrossOrderPanel panel )
    {
        return panel.worksheetPanel;
    }

    static EditState getCrossTable( CrossOrderPanel panel )
    {
        return panel.crossTable;
    }
}
