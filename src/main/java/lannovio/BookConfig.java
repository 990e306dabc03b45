package lannovio;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import jcolumn.Layout;

import mivalia.DontObfuscate;

import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;

/**
 * The settings of the market depth windows: the column layout of their book table and their
 * hotkeys, each made when first asked.
 */
public class BookConfig implements DontObfuscate {
	/** The level (column id) of a click on an ask of the book, and of one on a bid. */
	static final int ASK_LEVEL = 1;
	static final int BID_LEVEL = 2;

	private Layout m_columnLayout;
	private HotkeyMgr m_hotkeyMgr;

	public synchronized Layout getColumnLayout() {
		if (m_columnLayout == null) {
			m_columnLayout = new Layout();
		}
		return m_columnLayout;
	}

	public synchronized HotkeyMgr getHotkeyMgr() {
		if (m_hotkeyMgr == null) {
			m_hotkeyMgr = new HotkeyMgr();
			// A double click on an ask (Ctrl+B on the selected level) stages a buy, on a bid (Ctrl+S) a sell.
			m_hotkeyMgr.bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 2, ASK_LEVEL, 2), DefaultBuyAction.INSTANCE);
			m_hotkeyMgr.bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 2, BID_LEVEL, 2), DefaultSellAction.INSTANCE);
			m_hotkeyMgr.bind(new HotkeyEvent(KeyEvent.VK_B, HotkeyEvent.CTRL), DefaultBuyAction.INSTANCE);
			m_hotkeyMgr.bind(new HotkeyEvent(KeyEvent.VK_S, HotkeyEvent.CTRL), DefaultSellAction.INSTANCE);
		}
		return m_hotkeyMgr;
	}
}
