package feature.algotrader;

import mivalia.DontObfuscate;

import pelbetec.HotkeyMgr;

import trader.common.tag.MenuTag;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * The user's algo defaults: the run flags a new algo starts with. The edit panel stores the flags
 * of each algo the user saves.
 */
public class AlgoConfig extends TraderConfig implements DontObfuscate {
	private static final MenuTag TITLE = new MenuTag("Algo_trader");

	private boolean m_waitForFill;
	private boolean m_catchUp;
	private boolean m_outsideRth;
	private boolean m_randomizeTime;
	private boolean m_randomizeSize;
	private HotkeyMgr m_hotkeyMgr = new HotkeyMgr();

	public AlgoConfig() {
		super(ConfigType.ALGO_TRADER);
	}

	public String getTitle() {
		return TITLE.getText();
	}

	public boolean isWaitForFill() {
		return m_waitForFill;
	}

	public void setWaitForFill(boolean waitForFill) {
		m_waitForFill = waitForFill;
	}

	public boolean isCatchUp() {
		return m_catchUp;
	}

	public void setCatchUp(boolean catchUp) {
		m_catchUp = catchUp;
	}

	public boolean isOutsideRth() {
		return m_outsideRth;
	}

	public void setOutsideRth(boolean outsideRth) {
		m_outsideRth = outsideRth;
	}

	/** The conditions of an algo take the same outside-regular-hours choice as its orders. */
	public void setAllowOutsideRth(boolean allow) {
		setOutsideRth(allow);
	}

	/** Whether the time between orders is randomized, by up to 20%. */
	public boolean isRandomizeTime20() {
		return m_randomizeTime;
	}

	public void setRandomizeTime(boolean randomizeTime) {
		m_randomizeTime = randomizeTime;
	}

	/** Whether the order size is randomized, by up to 55%. */
	public boolean isRandomizeSize55() {
		return m_randomizeSize;
	}

	public void setRandomizeSize(boolean randomizeSize) {
		m_randomizeSize = randomizeSize;
	}

	/** The hotkeys of the algo trader windows, saved with these defaults. */
	public HotkeyMgr getHotkeyMgr() {
		if (m_hotkeyMgr == null) {
			m_hotkeyMgr = new HotkeyMgr();
		}
		return m_hotkeyMgr;
	}
}
