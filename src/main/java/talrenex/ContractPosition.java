/*
 * Tracks one account's position in one contract: an opening position record plus the day's trades,
 * from which it derives total position, average cost, realized profit, and profit and break-even
 * figures at a given price. Trades arrive through applyTrade, which records or updates them, feeds
 * TotalsAccumulator and CostBasis, refreshes the ProfitCalculator and then notifies listeners. A
 * CostBasis is built only once both the position record and EC data exist, and the
 * ProfitCalculator is built from it, so cost figures stay unknown until setContractInfo or
 * updateEcData has supplied EC data. Double.MAX_VALUE marks an unknown value throughout.
 */
package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.slb.SlbLot;
import brabeto.ExpandRequest;
import brabeto.PositionCollector;
import jalrotor.AccountType2;
import jclient.AppContext;
import jclient.Instrument2;
import jfix.PositionRecord;
import jutils.AdjustmentSettings;
import jutils.DiagnosticWriter;
import jutils.UpdateEvent;
import jutils.UpdateListener;

public class ContractPosition implements RecordSelectionCallback, ExecColumnType {

	private final String account;
	private int conid;
	private EcData ecData;
	private PositionRecord position;
	private CostBasis avgCostCalc;
	private ProfitCalculator pnlCalc;
	/**
	 * Makes updateFromSnapshot ignore snapshots while set; each applied trade clears it again.
	 */
	private boolean ignoreFuturePositionUpdates;
	/**
	 * Most recent newly recorded trade; once one exists, setCostBasis writes snapshot costs into
	 * it instead of into the position record.
	 */
	private ContractTrade lastTrade;
	/**
	 * Sum of the realized profit of the trades whose profit is known; read through nanToMax.
	 */
	private double realizedPnl;
	private final TotalsAccumulator tradeStats;
	private final Map tradesMap;
	/**
	 * PositionListeners that are told after each applied trade.
	 */
	private final HashSet listeners;
	private Instrument2 contractDetails;
	private UpdateListener updateListener;

	public int getConid() {
		return this.conid;
	}

	public String getAccount() {
		return this.account;
	}

	public EcData getEcData() {
		return this.ecData;
	}

	public void setPosition(PositionRecord position) {
		this.position = position;
	}

	public double getOpeningPosition() {
		// Double.MAX_VALUE stands for no position record yet.
		return !Execution.flag && this.position == null ? Double.MAX_VALUE : this.position.getOpening();
	}

	public PositionRecord getPosition() {
		return this.position;
	}

	double getEcValue() {
		return !Execution.flag && this.ecData == null ? Double.MAX_VALUE : this.ecData.getFactor();
	}

	public double getPositionCount() {
		return !Execution.flag && this.position == null ? Double.MAX_VALUE : this.position.getTotal();
	}

	private static boolean isConnected() {
		return AppContext.isOnline();
	}

	private static AppContext getClient() {
		return AppContext.current();
	}

	private static RefreshOwner getTradeStore() {
		return getClient().getRefreshOwner();
	}

	private static AccountContext getDataManager() {
		return getClient().getAccountContext();
	}

	public void setIgnoreFuturePositionUpdates(boolean ignore) {
		this.ignoreFuturePositionUpdates = ignore;
	}

	/**
	 * With withPosition, a zero opening position is created at once, so the position counts as
	 * active and a CostBasis can be built as soon as EC data arrives; without it, the record waits
	 * for updateFromSnapshot.
	 */
	public ContractPosition(String account, int conid, boolean withPosition) {
		this.tradeStats = new TotalsAccumulator();
		this.tradesMap = new ConcurrentHashMap();
		this.listeners = new HashSet();
		this.account = account;
		if (!Execution.flag) {
			this.conid = conid;
			if (!withPosition) {
				return;
			}
		}

		this.position = new PositionRecord(conid, 0.0D, Double.MAX_VALUE);
	}

	public void exportTo(PositionCollector collector) {
		collector.add(this.toSnapshot());
	}

	public double getTotalPosition() {
		return this.tradeStats.getQuantity() + this.getOpeningPosition();
	}

	public boolean hasTrades() {
		int size = this.tradesMap.size();
		if (!Execution.flag) {
			size = size > 0 ? 1 : 0;
		}

		// The size is folded to 0 or 1 above, so this low-bit test means at least one trade is
		// stored.
		return (size & 1) != 0;
	}

	/**
	 * Returns the CostBasis average cost, or Double.MAX_VALUE when there is no CostBasis or the
	 * total position is NaN.
	 */
	private double computeCostBasis() {
		boolean flag = Execution.flag;
		if (!flag && this.avgCostCalc == null) {
			return Double.MAX_VALUE;
		}

		double total = this.getTotalPosition();
		if (!flag) {
			total = AdjustmentSettings.isNaN(total) ? Double.MAX_VALUE : this.avgCostCalc.getAvgCost();
		}

		return total;
	}

	/**
	 * Divides the average cost by the EC factor, for example 150 at factor 100 gives 1.5. A known
	 * cost basis implies ecData is set, since resetAvgCost builds a CostBasis only when EC data
	 * exists.
	 */
	public double getReturnRatio() {
		double costBasis = this.computeCostBasis();
		double divisor = Double.MAX_VALUE;
		if (!Execution.flag) {
			if (costBasis == Double.MAX_VALUE) {
				return Double.MAX_VALUE;
			}

			divisor = this.ecData.getFactor();
		}

		return costBasis / divisor;
	}

	public void addTrade(ContractTrade trade, Execution execution, boolean isNew) {
		this.applyTrade(trade, execution, isNew, true);
	}

	/**
	 * A new trade is stored, added to the day's totals and cost basis, booked into its lot, and
	 * its realized profit is added. A known trade is looked up by key and updated in place. Both
	 * paths then refresh the profit calculator, push a snapshot to the refresh store when online
	 * and enabled, and notify the update listener and the position listeners.
	 */
	public void applyTrade(ContractTrade trade, Execution execution, boolean isNew, boolean logNewTrade) {
		boolean flag = Execution.flag;
		this.setIgnoreFuturePositionUpdates(false);
		Object found = getTradeStore();
		notify: {
			refresh: {
				if (!flag) {
					((RefreshOwner) found).trackTrade(trade);
					// a new trade is recorded; a known one is updated in place below
					if (isNew) {
						this.tradesMap.put(trade.getKey(), trade);
						this.lastTrade = trade;
						this.tradeStats.addTrade(trade);
						// With no CostBasis yet, resetAvgCost tries to build one from all stored
						// trades, this one included; it stays absent while the position record or
						// EC data is missing.
						if (this.avgCostCalc == null) {
							this.resetAvgCost(Double.MAX_VALUE);
						} else {
							this.avgCostCalc.addTrade(trade);
						}

						// The execution's raw time string names the lot; a missing or blank one
						// skips lot booking.
						String lotName = execution == null ? null : execution.getTimeRaw();
						if (AdjustmentSettings.isNotBlank(lotName)) {
							this.updateAccountSlice(trade, lotName);
						}

						this.addRealizedPnl(trade);
						// Listening to the execution lets later record selections bring in
						// commission and realized profit through onRecordSelected.
						if (execution != null) {
							execution.addListener(this);
							if (getClient().isSlbEnabled()) {
								if (getTradeStore().isAttached(trade)) {
									getTradeStore().attach(getDataManager(), trade).addListener(this);
								}
							}
						}

						if (logNewTrade) {
							AdjustmentSettings.trace(
									"ContractTrades New trade: " + trade + "  State: " + this.getStateDescription());
						}

						break refresh;
					}

					// For a known trade, found is reused to hold the stored trade with the same
					// key.
					found = this.tradesMap.get(trade.getKey());
				}

				ContractTrade existing = (ContractTrade) found;
				// An update for a key that was never recorded is logged and dropped, and no
				// listeners are told.
				if (!flag && existing == null) {
					AdjustmentSettings.warn("ContractTrades-Error: trade not found in tradesMap: "
							+ this.getStateDescription() + ";  execId=" + execution.getExecId() + " "
							+ trade.toString());
					return;
				}

				// The old size and value are read before update so that tradeStats can swap the
				// trade's old contribution for its new one.
				double oldSize = existing.getSize();
				double oldValue = existing.getValue();
				double oldPrice = existing.getPrice();
				boolean needsRecalc = existing.needsRecalc(trade);
				existing.update(trade);
				AdjustmentSettings.debug("ContractTrades Updated trade: " + trade + "  State: "
						+ this.getStateDescription() + " oldSize=" + oldSize + " oldPrice=" + oldPrice);
				this.tradeStats.replaceTrade(trade, oldSize, oldValue);
				if (!flag && this.avgCostCalc != null && needsRecalc) {
					// When CostBasis cannot adjust in place, it is rebuilt from the sorted trades
					// with the average cost set to unknown.
					if (!this.avgCostCalc.updateOnTrade(existing)) {
						AdjustmentSettings.debug("ContractTrades Reinitializing avg cost calculator: "
								+ this.getStateDescription());
						this.resetAvgCost(Double.MAX_VALUE);
					}
				}
			}

			if (flag) {
				break notify;
			}

			this.updateCostCalculator();
			if (isConnected()) {
				if (getClient().getSettings().isEnabled()) {
					getClient().getRefreshOwner().getStore().update(this.toSnapshot());
				}
			}
		}

		if (this.updateListener != null) {
			this.updateListener.handleEvent(new UpdateEvent(this));
		}
		for (PositionListener listener : (HashSet<PositionListener>) this.listeners) {
			listener.onPositionChanged();
			if (flag) {
				break;
			}
		}

	}

	/**
	 * Finds or creates the SLB lot called lotName in the contract's summary from
	 * AccountType2.DEFAULT, using a fresh snapshot of this position when there is none. It adds
	 * the trade quantity, sets the trade price and writes the summary back; for example, a lot of
	 * 100 plus a trade of 50 becomes 150 at the trade's price.
	 */
	private void updateAccountSlice(ContractTrade trade, String lotName) {
		boolean flag = Execution.flag;
		ExpandRequest summary = AccountType2.DEFAULT.getSummary().get(this.conid);
		if (!flag) {
			if (summary == null) {
				summary = this.toSnapshot();
			}
		}

		SlbLot lot = null;
		List lots = summary.getSlbLots();
		search: {
			if (!flag) {
				if (lots == null) {
					break search;
				}

				if (lots.isEmpty()) {
					break search;
				}
			}

			for (SlbLot candidate : (List<SlbLot>) lots) {
				if (lotName.equals(candidate.getName())) {
					lot = candidate;
					break;
				}
			}
		}

		if (!flag) {
			if (lot == null) {
				lot = new SlbLot(this.conid, lotName);
				summary.addLot(lot);
			}

			lot.setQuantity(lot.getQuantity() + trade.getQuantity());
		}

		lot.setPrice(trade.getPrice());
		AccountType2.DEFAULT.getSummary().updatePosition(summary);
	}

	public void addListener(PositionListener listener) {
		this.listeners.add(listener);
	}

	public void removeListener(PositionListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * When the snapshot total matches the current total within 0.001, only the average cost is
	 * adopted. Otherwise the opening position becomes the snapshot total minus the day's quantity,
	 * and CostBasis is rebuilt at the snapshot's average cost: a total of 300 with 100 traded
	 * today gives an opening position of 200.
	 */
	public void updateFromSnapshot(double totalPosition, double avgCost) {
		boolean flag = Execution.flag;
		AdjustmentSettings.debug("ContractTrades-Position from snapshot: " + this.getStateDescription()
				+ "; totalPosition=" + totalPosition + ", avgCost=" + avgCost
				+ ", ignoreFuturePositionUpdates=" + this.ignoreFuturePositionUpdates);
		if (!flag && this.ignoreFuturePositionUpdates) {
			return;
		}

		if (!flag && this.position != null && this.avgCostCalc != null
				&& AdjustmentSettings.approxEqual(totalPosition, this.getTotalPosition(), 0.001D)) {
			this.setCostBasis(avgCost);
			this.avgCostCalc.setAvgCost(avgCost);
			this.updateCostCalculator();
			return;
		}

		// A mismatch is logged only when a position record already existed; the first snapshot
		// simply sets one.
		if (this.position != null
				&& !AdjustmentSettings.approxEqual(totalPosition, this.getTotalPosition(), 0.001D)) {
			AdjustmentSettings.warn("Position mismatch: account=" + this.account + ", conid=" + this.conid
					+ ", totalPosition=" + totalPosition + ", openingPosition=" + this.getOpeningPosition()
					+ ", todaysPosition=" + this.tradeStats.getQuantity());
		}

		this.position = new PositionRecord(this.conid, totalPosition - this.tradeStats.getQuantity(),
				Double.MAX_VALUE);
		this.setCostBasis(avgCost);
		this.resetAvgCost(avgCost);
		if (flag) {
			this.setCostBasis(avgCost);
			this.avgCostCalc.setAvgCost(avgCost);
		}

		this.updateCostCalculator();
	}

	/**
	 * Returns without change while the position record or EC data is missing. Otherwise it drops
	 * pnlCalc, so the next updateCostCalculator builds a ProfitCalculator from the new CostBasis.
	 */
	private void resetAvgCost(double avgCost) {
		if (!Execution.flag) {
			if (this.position == null) {
				return;
			}

			if (this.ecData == null) {
				return;
			}

			this.avgCostCalc = new CostBasis(this.ecData, this.position);
			this.avgCostCalc.applyTrades(this.getTradesSorted());
			this.avgCostCalc.setAvgCost(avgCost);
		}

		this.pnlCalc = null;
	}

	/**
	 * Builds the ProfitCalculator when there is none, and otherwise passes it the new total
	 * position, total cost and average cost; without a CostBasis it does nothing.
	 */
	private void updateCostCalculator() {
		boolean flag = Execution.flag;
		if (!flag && this.avgCostCalc == null) {
			return;
		}

		if (!flag && this.pnlCalc == null) {
			this.pnlCalc = new ProfitCalculator(this.getTotalPosition(), this.avgCostCalc.getTotalCost(),
					this.avgCostCalc.getAvgCost(), this.position.getOpening(), this.avgCostCalc.getUnitPrice(),
					this.ecData);
			return;
		}

		this.pnlCalc.setQuantity(this.getTotalPosition(), this.avgCostCalc.getTotalCost(),
				this.avgCostCalc.getAvgCost());
	}

	/**
	 * Copies the stored trades, lets the refresh store order them when online, replaces each with
	 * its snapshot and then applies Collections.sort, so the result follows the trades' natural
	 * order.
	 */
	public List getTradesSorted() {
		boolean flag = Execution.flag;
		List trades = new ArrayList(this.tradesMap.values());
		int index = isConnected() ? 1 : 0;
		if (!flag) {
			if (index != 0) {
				trades = getClient().getRefreshOwner().sortForDisplay(trades);
			}

			index = 0;
		}

		int size = trades.size();
		while (index < size) {
			trades.set(index, ((ContractTrade) trades.get(index)).snapshot());
			index++;
			if (flag) {
				return trades;
			}
		}

		Collections.sort(trades);
		return trades;
	}

	/**
	 * Finds the trade for a selected execution, falling back to the execution the trade store
	 * attaches for the key. It then applies a commission and a realized profit, each only while
	 * the trade still lacks it.
	 */
	public synchronized void onRecordSelected(Execution execution) {
		boolean flag = Execution.flag;
		Execution source = execution;
		ExecKeyPair key = new ExecKeyPair(source.formatExecId(), source.getPosition());
		ContractTrade trade = (ContractTrade) this.tradesMap.get(key);
		// the trade store may know the execution under another key
		if (!flag && trade == null && getTradeStore().isRegistered(key)) {
			source = getTradeStore().attach(getDataManager(), key);
			ExecKeyPair attachedKey = new ExecKeyPair(source.formatExecId(), source.getPosition());
			trade = (ContractTrade) this.tradesMap.get(attachedKey);
		}

		if (trade != null) {
			PriceKey liveQuote = execution.getLiveQuote();
			// A commission is applied only while the trade's price key has no price and the live
			// quote has one.
			boolean differs = trade.getPriceKey().getPrice() != Double.MAX_VALUE;
			if (!flag) {
				if (!differs) {
					if (liveQuote.getPrice() != Double.MAX_VALUE) {
						getTradeStore().updateCommission(trade, source);
						AdjustmentSettings.debug(
								"ContractTrades-Commission update: " + this.getStateDescription() + "; "
										+ trade.toString());
						if (this.avgCostCalc != null) {
							this.avgCostCalc.applyTrade(trade);
							this.updateCostCalculator();
						}
					}
				}

				// A trade whose profit is already known is left alone, so realized profit is added
				// at most once per trade.
				if (trade.getPnl() != Double.MAX_VALUE) {
					return;
				}

				differs = source.getTotalShares() != Double.MAX_VALUE;
			}

			if (differs) {
				trade.setPnl(source.getTotalShares());
				AdjustmentSettings.debug("ContractTrades-RealizedPnl update: " + this.getStateDescription() + "; "
						+ trade.toString());
				this.addRealizedPnl(trade);
			}
		}

	}

	private void addRealizedPnl(ContractTrade trade) {
		if (trade.getPnl() != Double.MAX_VALUE) {
			this.realizedPnl += trade.getPnl();
		}

	}

	static int sumSizes(List trades) {
		int total = 0;
		for (ContractTrade trade : (List<ContractTrade>) trades) {
			if (trade != null) {
				total += trade.getQuantity();
			}

			if (Execution.flag) {
				break;
			}
		}

		return total;
	}

	/**
	 * Maps NaN to the Double.MAX_VALUE unknown marker.
	 */
	static double nanToMax(double value) {
		double result = value;
		if (!Execution.flag) {
			result = AdjustmentSettings.isNaN(result) ? Double.MAX_VALUE : value;
		}

		return result;
	}

	public double getRealizedPnl() {
		return nanToMax(this.realizedPnl);
	}

	public double getTodaysPosition() {
		return this.tradeStats.getQuantity();
	}

	double getBreakEvenUp(double price) {
		return !Execution.flag && this.pnlCalc == null ? Double.MAX_VALUE : this.pnlCalc.getAccrued(price);
	}

	public double getTodaysSell() {
		return this.tradeStats.getAmount();
	}

	public double getTodaysBuy() {
		return this.tradeStats.getPositiveAmount();
	}

	double getBreakEvenDown(double price) {
		return !Execution.flag && this.pnlCalc == null ? Double.MAX_VALUE : this.pnlCalc.getCarry(price);
	}

	/**
	 * up selects the accrued figure of the ProfitCalculator and false selects the carry figure;
	 * both are Double.MAX_VALUE until a ProfitCalculator exists.
	 */
	public double getBreakEven(double price, boolean up) {
		return up ? this.getBreakEvenUp(price) : this.getBreakEvenDown(price);
	}

	public double getPnlAt(double price) {
		return !Execution.flag && this.pnlCalc == null ? Double.MAX_VALUE : this.pnlCalc.getPnl(price);
	}

	public double getRiskAt(double price) {
		return !Execution.flag && this.pnlCalc == null ? Double.MAX_VALUE : this.pnlCalc.getPercent(price);
	}

	public void setContractInfo(Instrument2 contractInfo) {
		this.contractDetails = contractInfo;
		this.updateEcData((EcSnapshot) contractInfo);
	}

	/**
	 * With the same factor and a known rate, the current EC data and cost basis are kept.
	 * Otherwise new EC data replaces them and CostBasis is rebuilt with an unknown average cost.
	 */
	public void updateEcData(EcSnapshot snapshot) {
		if (!Execution.flag) {
			if (this.ecData != null && this.ecData.getFactor() == snapshot.getEcFactor()
					&& this.ecData.getRate() != Double.MAX_VALUE) {
				return;
			}

			this.ecData = new EcData(snapshot.getEcRate(), snapshot.getEcFactor());
			AdjustmentSettings.debug("ContractTrades-Updated ECData: " + this.getStateDescription() + "; "
					+ this.ecData.toString());
			this.resetAvgCost(Double.MAX_VALUE);
		}

		this.updateCostCalculator();
	}

	/**
	 * Feeds the refresh store, the export collector and the lot summary fallback.
	 */
	public ExpandRequest toSnapshot() {
		ExpandRequest snapshot = new ExpandRequest(this.account, this.conid);
		snapshot.setPosition(this.getTotalPosition());
		if (!Execution.flag) {
			snapshot.setCostBasis(this.computeCostBasis());
			// Contract details are attached only when isValid returns true for them.
			if (Instrument2.isValid(this.contractDetails)) {
				snapshot.setContractDetails(this.contractDetails);
			}
		}

		return snapshot;
	}

	/**
	 * Writes the cost to the last new trade if there is one, else to the position record if there
	 * is one.
	 */
	private void setCostBasis(double cost) {
		if (!Execution.flag && this.lastTrade == null) {
			if (this.position != null) {
				this.position.setCost(cost);
			}

			return;
		}

		this.lastTrade.setCost(cost);
	}

	public void describe(DiagnosticWriter writer) {
		writer.write("account=" + this.account + "  conid=" + this.conid + "  position=" + this.getTotalPosition()
				+ " (" + this.getOpeningPosition() + " + " + this.tradeStats.getQuantity() + ")");
	}

	private String getStateDescription() {
		return "account=" + this.account + "  conid=" + this.conid + "  position=" + this.getTotalPosition()
				+ "  openingPosition=" + this.getOpeningPosition() + "  todaysPosition="
				+ this.tradeStats.getQuantity();
	}

	// ------------------------------------------------------------ column figures of the position

	/**
	 * The figure of a single position is its total position; its range is that one value.
	 */
	public double getValue() {
		return this.getTotalPosition();
	}

	public double getMin() {
		return this.getValue();
	}

	public double getMax() {
		return this.getValue();
	}

	public double getAverage() {
		return this.getValue();
	}

	/**
	 * The amount of the size at the EC factor of the contract.
	 */
	public double getAmountFor(double size) {
		// Size 10 at factor 100 gives 1000; an unknown size or factor stays Double.MAX_VALUE.
		double factor = this.getEcValue();
		return factor == Double.MAX_VALUE || size == Double.MAX_VALUE ? Double.MAX_VALUE : size * factor;
	}

	public double getAmountSigned(double size, boolean isSell) {
		double amount = this.getAmountFor(size);
		// Sells are negated, so 10 sold at factor 100 gives -1000; unknown stays unknown.
		return amount == Double.MAX_VALUE || !isSell ? amount : -amount;
	}

	/**
	 * The level amounts are measured against: the cost basis of the position.
	 */
	public double getLevel() {
		return this.computeCostBasis();
	}

	public double getScale() {
		return this.getEcValue();
	}

	/**
	 * A position is active once it has an opening position or a trade.
	 */
	public boolean isActive() {
		return this.position != null || this.hasTrades();
	}

	/**
	 * The listener is told after each trade has been applied.
	 */
	public void setListener(UpdateListener listener) {
		this.updateListener = listener;
	}

	public ExecLimits getExecLimits() {
		return null;
	}
}
