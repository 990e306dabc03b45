/*
 * Shows the implied volatility of an instrument's ticker as a right-aligned option-volatility
 * column. The settings handler toggles between daily and annual volatility: save selects daily and
 * load selects annual, and both refresh the context. getValue reads the current choice on every
 * call.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import jfix.VolType;

import ji18n.Language;

import mivalia.DontObfuscate;

import torlerel.TorleRel;
import torlerel.TorleRelRegistry;

public class UnderlyingOptionImpliedVolatilityColumn extends TickerColumn implements PriceFormatProvider, ColumnSettingsHandler, DontObfuscate {
	public UnderlyingOptionImpliedVolatilityColumn() {
		super(59, 1305, CandlestickRenderer.OPTION_VOLATILITY_COLUMN);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public void init(AppContext ctx, Layout mng, int id) {
		// Always registers under id 59, as the constructor does.
		super.init(ctx, mng, 59);
		m_header = Language.get("Opt_Imp_Vol");
		m_tooltip = Language.get("Option_Implied_Volatility_Tip");
	}

	@Override
	public final Object getValue(RowType row) {
		Instrument2 instrument = row.getOrder();
		// Rows without an instrument show an empty cell.
		if (instrument == null) 
			return null;
		
		// Whether the value is daily or annual follows the current settings, so it changes after
		// save or load.
		return instrument.getTicker().getImpliedVolatility(getSettings().useDailyVolatility());
	}

	public TorleRel[] getTickers() {
		return new TorleRel[]{TorleRelRegistry.TYPE_S};
	}

	/**
	 * Reports a change exactly while daily volatility is in use, the state that save sets.
	 */
	public boolean isChanged() {
		return getSettings().useDailyVolatility();
	}

	public void save() {
		getSettings().getVolatilitySettings().setVolType(VolType.DAILY);
		context.refresh();
	}

	public void load() {
		getSettings().getVolatilitySettings().setVolType(VolType.ANNUAL);
		context.refresh();
	}
}
