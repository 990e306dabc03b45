package feature.combo.neutral;

import javax.swing.JMenuItem;

import jclient.CustomTableAction;
import jclient.Instrument2;

import jfix.InstrumentType;

import trader.action.HotkeyedAction;
import trader.option.action.CreateDNSpxComboHotkey;

/**
 * The trade popup's item for the delta-neutral SPX combo. It runs the DN SPX combo hotkey on the
 * selection of the component it is clicked in, and is offered only for the SPX index on CBOE,
 * the contract that hotkey accepts.
 */
public class NeutralComboMenu
{
	private NeutralComboMenu()
	{
	}

	/**
	 * The item for the popup; owner may be null, since the hotkey finds its selection from the
	 * component the click comes from.
	 */
	public static JMenuItem createMenuItem(CustomTableAction owner)
	{
		return new JMenuItem(new HotkeyedAction(null, new CreateDNSpxComboHotkey(), CreateDNSpxComboHotkey.hotkeyTag, null));
	}

	/**
	 * True for the SPX index listed on CBOE; false for any other contract or none.
	 */
	public static boolean isAvailable(Instrument2 contract)
	{
		return contract != null && contract.getType() == InstrumentType.INDEX
				&& "CBOE".equals(contract.getExchange()) && "SPX".equals(contract.getSymbol());
	}
}
