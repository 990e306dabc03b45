/*
 * Shows implied volatility for a ticker row, as an annual or daily figure depending on settings.
 * It also acts as a settings handler that switches between the two. Display and styling share the
 * same guards: model enabled, instrument present, and volatility model available. Both read the
 * value from the OptionModelRegistry singleton, where Double.MAX_VALUE means unknown. save and
 * load set the volatility type, then refresh the layout.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Formats;
import jclient.Instrument2;
import jclient.VolatilityDependentColumn;
import jclient.RowType;

import jfix.VolType;

import ji18n.Language;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import optionmodel.OptionModelRegistry;

class OptionVolatilityColumn extends TickerColumn implements DontObfuscate, VolatilityDependentColumn, ColumnSettingsHandler {

	OptionVolatilityColumn() {
		super(13, 1290, CandlestickRenderer.NUMERIC);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public void applyLayout(AppContext ctx, Layout layout, int width) {
		super.applyLayout(ctx, layout, 13);
		m_header = Language.get("Imp._Vol._(%)");
		m_tooltip = Language.get("Volatility_Tip");
	}

	@Override
	public void styleCell(RowType row, boolean selected, Component component) {
		Instrument2 instrument = row.getOrder();
		try {
			if (!getSettings().isOptionModelEnabled())
				return;
			if (instrument == null)
				return;
			if (!instrument.getVolatilityModel().isAvailable())
				return;

			OptionModelRegistry registry = OptionModelRegistry.getInstance();
			double vol = registry.getVolatility(instrument);
			// NaN and negative values fail the >= test, so they count as unknown along with the
			// MAX_VALUE marker and are drawn light gray.
			boolean unknown = !(vol >= 0.00) || (vol == Double.MAX_VALUE);
			Color color = unknown ? Color.lightGray : Color.pink;
			component.setForeground(color);
		} catch (Exception ex) {
			AdjustmentSettings.logException(ex);
		}
	}

	@Override
	public Object getDisplayValue(RowType row) {
		Instrument2 instrument = row.getOrder();

		if (!getSettings().isOptionModelEnabled())
			return null;

		if (instrument == null)
			return null;

		if (!instrument.getVolatilityModel().isAvailable())
			return null;

		boolean daily = getSettings().useDailyVolatility();

		OptionModelRegistry registry = OptionModelRegistry.getInstance();

		try {
			double vol = registry.getVolatility(instrument);
			if (vol == Double.MAX_VALUE)
				return null;

			// Daily figures are the stored value divided by DAILY_FACTOR, and the same flag tells
			// Formats which style to use.
			if (daily)
				vol = vol / OptionModelRegistry.DAILY_FACTOR;

			String s = Formats.formatValue(vol, daily);
			return s;
		} catch (Exception ex) {
			AdjustmentSettings.logException(ex);
			return null;
		}

	}

	@Override
	public boolean isChanged() {
		return getSettings().useDailyVolatility();
	}

	@Override
	public void save() {
		getSettings().getVolatilitySettings().setVolType(VolType.DAILY);
		m_layout.refresh();
	}

	@Override
	public void load() {
		getSettings().getVolatilitySettings().setVolType(VolType.ANNUAL);
		m_layout.refresh();
	}
}
