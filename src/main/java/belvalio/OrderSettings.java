/*
 * Holds order preferences as fields with defaults, mostly read and written through plain
 * accessors, with a few fields left public for direct access. OrderDefaultSet reads and sets the
 * strategies-added flag so that its strategy presets are seeded once. Two setters also act on the
 * running application: setUseAutoLogoffAsMidnight reschedules the auto-logoff scheduler, and
 * setCompletedOrderBlinkType refreshes the order panel table.
 */
package belvalio;

import jclient.AppContext;

import jfix.FixTriggerMethod;

import mivalia.ListOfStrings;

import portfolio.ClosePositionOrderTypeDlg;

public class OrderSettings
{
	public static String  TMBR = "TMBR";
	public static String  IBKR = "IBKR";

	public boolean m_reuseRejectedOrd = true;
	private boolean m_autoAdjustStopLimit;
	/**
	 * Stored as the trigger method's integer code rather than the enum, starting from
	 * FixTriggerMethod.DEFAULT's code.
	 */
	public int m_triggerMethod = FixTriggerMethod.DEFAULT.getCode();
	public boolean m_excludeArcaFromBest;
	public boolean m_saveAsDefaultSize;
	public boolean m_filterRfq = true;
	public boolean m_king = false;
	/**
	 * Stays false until addMissingDefaults in OrderDefaultSet seeds the strategy presets. From
	 * then on it stays true, so the presets are not added again.
	 */
	private boolean m_strategiesAdded = false;
	/**
	 * Null until a list is set, and the getter returns null in that case.
	 */
	private ListOfStrings m_shortSaleSlotLocations;
	private boolean m_continuousBasisPointsUpdate = true;
	private boolean m_continuousUpdateVolDefault = false;
	private boolean m_indexOptFutPricing = true;
	private boolean  m_useAutoLogoffAsMidnight = false;
	/**
	 * Starts at Double.MAX_VALUE until setClosingPosOrderOffset stores a value.
	 */
	private double m_closingPosOrderOffset = Double.MAX_VALUE;
	private ClosePositionOrderTypeDlg.ClosePositionOrderType m_closingPosOrderType = ClosePositionOrderTypeDlg.ClosePositionOrderType.LMT;
	private ClosePositionOrderTypeDlg.ClosePositionOrderType m_altClosingPosOrderType = ClosePositionOrderTypeDlg.ClosePositionOrderType.LMT;
 	/**
 	 * The same value that resetCompletedOrderBlinkType restores.
 	 */
 	private CompletedOrderBlinkType	m_completedOrderBlinkType = CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;
	private boolean m_adjustAlgoOrdersDate = true;
	/** Set once the solicited column was shown for a solicited ticket, so it is not forced again. */
	private boolean m_solicitedShown;
	/** On, the order data tables hide the status column while their layout lacks column 3294. */
	private boolean m_showOrderDataStatus;

	public boolean showOrderDataStatus() {
		return m_showOrderDataStatus;
	}
	
	public boolean isSolicitedShown() {
		return m_solicitedShown;
	}

	public void setSolicitedShown(boolean solicitedShown) {
		m_solicitedShown = solicitedShown;
	}

	public boolean isContinuousBasisPointsUpdate() {
		return m_continuousBasisPointsUpdate;
	}

	public boolean isContinuousUpdateVolDefault() {
		return m_continuousUpdateVolDefault;
	}

	public boolean isStrategiesAdded() {
		return m_strategiesAdded;
	}

	public ListOfStrings getShortSaleSlotLocations() {
		return m_shortSaleSlotLocations;
	}

	public boolean isIndexOptFutPricing() {
		return m_indexOptFutPricing;
	}

	public double getClosingPosOrderOffset() {
		return m_closingPosOrderOffset;
	}

	public ClosePositionOrderTypeDlg.ClosePositionOrderType getClosingPosOrderType() {
		return m_closingPosOrderType;
	}

	public ClosePositionOrderTypeDlg.ClosePositionOrderType getAltClosingPosOrderType() {
		return m_altClosingPosOrderType;
	}

	public boolean isAutoAdjustStopLimit() {
		return m_autoAdjustStopLimit;
	}

	public boolean isUseAutoLogoffAsMidnight() {
		return m_useAutoLogoffAsMidnight;
	}

	public CompletedOrderBlinkType getCompletedOrderBlinkType() {
		return m_completedOrderBlinkType;
	}

	public boolean isAdjustAlgoOrdersDate() {
		return m_adjustAlgoOrdersDate;
	}

	public void setContinuousBasisPointsUpdate(boolean continuousBasisPointsUpdate) {
		m_continuousBasisPointsUpdate = continuousBasisPointsUpdate;
	}

	public void setContinuousUpdateVolDefault(boolean continuousUpdateVolDefault) {
		m_continuousUpdateVolDefault = continuousUpdateVolDefault;
	}

	public void setStrategiesAdded(boolean strategiesAdded) {
		m_strategiesAdded = strategiesAdded;
	}

	public void setShortSaleSlotLocations(ListOfStrings shortSaleSlotLocations) {
		m_shortSaleSlotLocations = shortSaleSlotLocations;
	}

	public void setIndexOptFutPricing(boolean indexOptFutPricing) {
		m_indexOptFutPricing = indexOptFutPricing;
	}

	public void setClosingPosOrderOffset(double closingPosOrderOffset) {
		m_closingPosOrderOffset = closingPosOrderOffset;
	}

	public void setClosingPosOrderType(ClosePositionOrderTypeDlg.ClosePositionOrderType closingPosOrderType) {
		m_closingPosOrderType = closingPosOrderType;
	}

	public void setAltClosingPosOrderType(ClosePositionOrderTypeDlg.ClosePositionOrderType altClosingPosOrderType) {
		m_altClosingPosOrderType = altClosingPosOrderType;
	}

	public void setAutoAdjustStopLimit(boolean autoAdjustStopLimit) {
		m_autoAdjustStopLimit = autoAdjustStopLimit;
	}

	public void setAdjustAlgoOrdersDate(boolean adjustAlgoOrdersDate) {
		m_adjustAlgoOrdersDate = adjustAlgoOrdersDate;
	}

	/**
	 * Returns the AppContext singleton, the same object that setUseAutoLogoffAsMidnight reaches
	 * through AppContext.instance() directly.
	 */
	private AppContext mainClient() {
		return AppContext.instance();
	}

	/**
	 * Replaces a null blink type with ON_CANCELLED_BY_SYSTEM. When Settings.s_state is nonzero, it
	 * resets the value whatever it currently is.
	 */
	public void resetCompletedOrderBlinkType() {
		if(Settings.s_state != 0 || m_completedOrderBlinkType == null)
			m_completedOrderBlinkType = CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;
	}

	public void setUseAutoLogoffAsMidnight( boolean val) {
		// The flag is stored before reschedule() runs, so a reschedule that reads this setting
		// sees the new value.
		m_useAutoLogoffAsMidnight = val;
		AppContext.instance().autoLogoff().scheduler().reschedule();
	}

	public void setCompletedOrderBlinkType(CompletedOrderBlinkType type) {
		m_completedOrderBlinkType = type;
		// The order table is refreshed right after the new type is stored, so its rows are redrawn
		// under the new blink setting.
		mainClient().orderPanel().table().refresh();
	}

}
