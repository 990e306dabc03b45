/*
 * Builds one shared registry of order-table columns and a pruned copy of it that depends on client
 * settings. initialize() creates the singleton once: addColumns() registers every column, some
 * only when a client feature is supported, and a layout is applied. copy2() then produces
 * sharedColumns, and columns are removed from it by id according to client flags and cross-type
 * visibility. The ids are taken as they stand. The order matters: sharedColumns can only be
 * derived after instance is fully populated and laid out.
 */
package jcolumn;

import feature.blotter.columns.AvgPriceColumn;
import feature.blotter.columns.BlotterCommissionColumn;
import feature.blotter.columns.BlotterCrossOrderLinkColumn;
import feature.blotter.columns.BlotterCrossRadioColumn;
import feature.blotter.columns.BlotterCrossTicketColumn;
import feature.blotter.columns.BlotterCrossTypeColumn;
import feature.blotter.columns.BlotterFacilitationPctColumn;
import feature.blotter.columns.FilledValueColumn;
import feature.blotter.columns.LeavesColumn;
import feature.blotter.columns.NotWorkingColumn;
import feature.blotter.columns.ReceiptTimeColumn;
import feature.blotter.columns.SharesAllocatedColumn;
import feature.blotter.columns.SharesFilledColumn;
import feature.blotter.columns.SolicitedColumn;
import feature.blotter.columns.TicketIDColumn;
import feature.blotter.columns.WorkingColumn;

import norrivio.attribs.CrossType;

import jcolumn.adjusted.AdjustedOrderType;
import jcolumn.adjusted.AdjustedStopLimitPriceColumn;
import jcolumn.adjusted.AdjustedStopPriceColumn;
import jcolumn.adjusted.AdjustedTrailingAmountColumn;
import jcolumn.adjusted.TriggerPriceColumn;
import jcolumn.cross.CrossOpenCloseColumn;
import jcolumn.cross.CrossOptionAccountColumn;
import jcolumn.cross.CrossQuantityColumn;
import jcolumn.cross.CrossSettlingAccountColumn;
import jcolumn.cross.CrossSettlingFirmColumn;
import jcolumn.cross.CrossTypeColumn;
import jcolumn.cross.FacilitationPctColumn;
import jcolumn.history.CompletedOrderTimeColumn;
import jcolumn.pegged.DeltaColumn;
import jcolumn.pegged.StockRangeLowerColumn;
import jcolumn.pegged.StockRangeUpperColumn;
import jcolumn.pegged.StockRefPriceColumn;
import jcolumn.quantity.QuantityTypeColumn;
import jcolumn.quantity.QuantityValueColumn;
import jcolumn.scale.ScaleIncrementColumn;
import jcolumn.scale.ScaleInitComponentSizeColumn;
import jcolumn.scale.ScaleProfitOffsetColumn;
import jcolumn.scale.ScaleSubsequentComponentSizeColumn;
import jcolumn.superuser.SolicitedCrossColumn;
import jcolumn.superuser.WorkThisOrderColumn;
import jcolumn.volatility.ContinuousUpdateColumn;
import jcolumn.volatility.DeltaNeutralAuxPriceColumn;
import jcolumn.volatility.DeltaNeutralOrderTypeColumn;
import jcolumn.volatility.HedgingContractColumn;
import jcolumn.volatility.RefFuturesColumn;
import jcolumn.volatility.ReferencePriceTypeColumn;
import jcolumn.volatility.VolatilityTypeColumn;

import mivalia.DontObfuscate;

import trader.alert.table.orders.AlertActionOnOrderColumn;

public class OrderColumns extends Columns implements DontObfuscate {
	/**
	 * Full column set, built once by initialize(); it stays null until the first call.
	 */
	public static OrderColumns instance;
	/**
	 * Pruned set derived from instance; it is also null until initialize() runs.
	 */
	public static OrderColumns sharedColumns;
	
	/**
	 * Returns the existing singleton rather than building a new Columns, so any caller of this
	 * hook gets the same object that initialize() populated.
	 */
	@Override
	protected Columns newColumns() {
	    return instance;
	}
	
	/**
	 * Must run before instance or sharedColumns is read. Repeat calls return at the guard, so
	 * client flags are read only on the first call and later changes to them are not reflected.
	 */
	public static void initialize() {
		// initialize columns
		if (instance != null) {
			return;
		}
		instance = new OrderColumns();
		// Columns must be registered before the layout is set and before copy2(), because the copy
		// starts from whatever instance holds at that point.
		instance.addColumns();
		instance.setLayout(Layout.DEFAULT);
		
		sharedColumns = (OrderColumns) instance.copy2();
		
		// remove some columns
        sharedColumns.getOrderColumn(ColumnSetIds.PRIMARY_GROUP);		
		
		// Removed unconditionally, so these four ids can appear in instance but never in
		// sharedColumns.
		sharedColumns.removeById(3590);
		sharedColumns.removeById(3181);
		sharedColumns.removeById(3179);
		sharedColumns.removeById(3182);
		
        sharedColumns.getOrderColumn(ColumnSetIds.SECONDARY_GROUP);
        sharedColumns.getOrderColumn(ColumnSetIds.TERTIARY_GROUP);
		
		sharedColumns.getOrderColumn(ColumnSetIds.COMMON_GROUP);

		// Every removal below reads a client flag only once, here during initialization.
		if (getClient().isColumn3470Hidden()) {
			sharedColumns.removeById(3470);
		}
		
		if (!getClient().isColumn3055Enabled()) {
			sharedColumns.removeById(3055);
		}
		
		if (!getClient().isColumn3500Enabled()) {
			sharedColumns.removeById(3500);
		}

		// Removed only when the column is neither enabled nor allowed; either flag alone keeps it.
		if (!getClient().isColumn3690Enabled() && !getClient().isColumn3690Allowed()) {
			sharedColumns.removeById(3690);
		}

		// Together with the next check, both ids are dropped if they are not enabled or if they
		// are hidden. So enabled-but-hidden also removes them.
		if (!getClient().areColumns3070And3080Enabled()) {
			sharedColumns.removeById(3070);
			sharedColumns.removeById(3080);
		}

		if (getClient().areColumns3070And3080Hidden()) {
			sharedColumns.removeById(3070);
			sharedColumns.removeById(3080);
		}
		
		// 3040 survives when either flag is on. For example, with 3050 enabled and 3040 disabled,
		// this condition is false and 3040 stays, while the next check keeps 3050 as well.
		if (!getClient().isColumn3050Enabled() && !getClient().isColumn3040Enabled()) {
			sharedColumns.removeById(3040);
		}

		if (!getClient().isColumn3050Enabled()) {
			sharedColumns.removeById(3050);
		}
		
		if (!getClient().isColumn3650Enabled()) {
			sharedColumns.removeById(3650);
		}
		
		// This flag is read from the column settings object, not directly from the client as the
		// others are.
		if (!getClient().getSettings().getColumnSettings().isColumn3685Enabled()) {
			sharedColumns.removeById(3685);
		}
		
		// Hide all invisible attribute columns
		for (int j = 0; j < CrossType.TYPES.length; j++) {
			// Each cross type whose isVisible() is false loses its column by the id that the type
			// reports. Visible types keep theirs.
			if (!CrossType.TYPES[j].isVisible()) {
				sharedColumns.removeById(CrossType.TYPES[j].getColumnId());
			}
		}
		
		sharedColumns.getOrderColumn(ColumnCodec.ORDER_GROUP);
	}

	/**
	 * Registration order follows the add calls, and some columns are conditional. For example, the
	 * initial-size and increment scale columns are always added, but the subsequent-size and
	 * profit-offset columns only when supportsScaleOrders() is true.
	 */
	public void addColumns() {
		add(new AccountColumn());
		add(new ActionColumn());
		add(new AdjustedOrderType());
		add(new AdjustedStopLimitPriceColumn());
		add(new AdjustedStopPriceColumn());
		add(new AdjustedTrailingAmountColumn());

		add(new AlertActionOnOrderColumn());

		add(new AllOrNoneColumn());
		
		add(new BasisPointsColumn());
		add(new BlockOrderColumn());
		add(new CancelOrderColumn());
		add(new CommissionPolicyColumn());

		// The column is absent from instance, and therefore from anything copied from it, when the
		// feature is off.
		if (getClient().getFeatures().showsCompletedOrderTime()) {
			add(new CompletedOrderTimeColumn());
		}
		
		add(new ContinuousUpdateColumn());
		add(new ConsiderCostColumn());
		
		add(new ClearingAccountColumn());
		
		add(new CrossTypeColumn());
		add(new CrossOpenCloseColumn());
		add(new CrossOptionAccountColumn());
		add(new CrossSettlingAccountColumn());
		add(new CrossSettlingFirmColumn());
		add(new CrossQuantityColumn());
		
		add(new DeltaColumn());
		
		add(new DeltaNeutralAuxPriceColumn());
		add(new DeltaNeutralOrderTypeColumn());
		add(new DiscretionaryColumn());
		add(new DummyColumn());

		add(new ExecutionPriceColumn());
		add(new ExpireDateColumn());
		add(new ExpireTimeColumn());
		
		add(new FacilitationPctColumn());
		add(new FAMethodColumn());
		add(new FavorPriceImprovementsColumn());

		add(new GoodAfterTime());
		
		add(new HedgingContractColumn());
		add(new HiddenColumn());
		add(new HidePenniesColumn());
		
		add(new LargeShareholderColumn());
		add(new LeavesColumn());
		add(new LimitPriceOffsetColumn());
		add(new MinQuantityColumn());
		
		add(new ScaleInitComponentSizeColumn());
		add(new AddLiquidityColumn());
		
		if (getClient().supportsScaleOrders()) {
			add(new ScaleSubsequentComponentSizeColumn());
		}
		
		add(new ScaleIncrementColumn());
		
		if (getClient().supportsScaleOrders()) {
			add(new ScaleProfitOffsetColumn());
		}
		
		if (getClient().supportsRoutingStrategy()) {
			add(new RoutingStrategyColumn());
		}
		
		add(new NonGuaranteedColumn());
		add(new NysePriorityColumn());
		add(new OCAGroupColumn());
		
		add(new OpenCloseColumn());
		add(new OptionAcctColumn());

		add(new OrdVolatilityColumn());
		add(new OrderDescriptionColumn());
		add(new OrderDestColumn());
		add(new OrderExchColumn());
		add(new OrderRefColumn());
		add(new OrderTypeColumn());
		add(new OrderUnderlyingColumn());
		add(new OtherPriceColumn());
		add(new CurrentPriceColumn());
		add(new PctChangeColumn());
		add(new PercentOffsetColumn());
		add(new PriceColumn());
		add(new QuantityColumn());
		
		add(new FxSideColumn());
		add(new FxQuantityColumn());
		add(new FxCurrencyColumn());
		
		add(new QuantityTypeColumn());
		add(new QuantityValueColumn());
		add(new ReferencePriceTypeColumn());
		
		if (getClient().getFeatures().supportsRefFutures()) {
			add(new RefFuturesColumn());
		}
		
		add(new ReservedSizeColumn());
		
		add(new RoutedOrderIdColumn());
		add(new SettlingFirmColumn());
		add(new SolicitationColumn());
		// Routed through the visibility filter, so an invisible attribute never gets a column
		// here.
		addAttributeColumn(new SolicitedCrossColumn());
		add(new SoftDollarsColumn());
		add(new StatusColumn());
		add(new StockRangeLowerColumn());
		add(new StockRangeUpperColumn());
		add(new StockRefPriceColumn());
		add(new StopPriceColumn());
		add(new SubmitterColumn());
		add(new SweepToFillColumn());
		// Two SymbolColumn entries are registered, each constructed with the same number for both
		// arguments: 3005 and 3000.
		add(new SymbolColumn(3005, 3005));
		add(new SymbolColumn(3000, 3000)); // the first order column of the column sets
		add(new TIFColumn());
		add(new TotalQuantityColumn());
		add(new TrailingKeyColumn());
		add(new TransOrderColumn());
		add(new TransmittedQuantityColumn());		
		add(new TriggerMethodColumn());
		add(new TriggerPriceColumn());
		add(new UserDefinedPercentageColumn());
		add(new UserNameColumn());
		add(new VolatilityTypeColumn());
		addAttributeColumn(new WorkThisOrderColumn());

		// blotter columns
		add(new AutoExpireColumn());
		add(new AvgPriceColumn());
		add(new BlotterCommissionColumn());
		
		if (getClient().getFeatures().supportsPriorityCustomer()) {
			add(new PriorityCustomerColumn());
		}
		
		if (getClient().getFeatures().supportsCustomerAccount()) {
			add(new CustomerAccountColumn());
		}
		
		add(new FilledValueColumn());
		
		add(new NotWorkingColumn());
		add(new ReceiptTimeColumn());
		add(new SharesFilledColumn());
		add(new SolicitedColumn());
		add(new WorkingColumn());
		
		// shares allocated
		add(new SharesAllocatedColumn());

		// blotter cross columns
		add(new TicketIDColumn());
		add(new BlotterCrossTicketColumn());
		add(new BlotterCrossRadioColumn());
		add(new BlotterCrossOrderLinkColumn());
		add(new BlotterCrossTypeColumn());
		add(new BlotterFacilitationPctColumn());
		
		add(new SLBOrderExpandCollapseColumn());
		add(new SlbLotIdOrderColumn());
	}

	/**
	 * Adds the column only when its attribute reports isVisible(). Otherwise the column is dropped
	 * silently, with no error.
	 */
	private void addAttributeColumn(AttributeColumn column) {
		if (column.getAttribute().isVisible()) {
			super.add(column);
		}
	}

	/**
	 * Constant name returned regardless of content or state.
	 */
	public String getTypeName() {
		return "OrderColumns";
	}
}
