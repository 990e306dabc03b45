package lannovio;

import jcolumn.Layout;

import mivalia.DontObfuscate;

import pelbetec.HotkeyMgr;

/**
 * The settings of the market depth windows: the column layout of their book table and their
 * hotkeys, each made when first asked.
 */
public class BookConfig implements DontObfuscate {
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
		}
		return m_hotkeyMgr;
	}
}
