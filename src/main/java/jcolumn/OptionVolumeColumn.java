/*
 * Shows option volume for a ticker row: text from the instrument's PriceMath for display, and the
 * raw count through getNumericValue.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;
import jclient.RowType;

import torlerel.TorleRel;
import torlerel.TorleRelRegistry;

import ji18n.Language;

import mivalia.DontObfuscate;

/**
 * "Option Volume" column
 */
public class OptionVolumeColumn extends TickerColumn implements DontObfuscate, PriceFormatProvider, ValueSource {
	private static final long serialVersionUID = 1L;

	public String getXmlTag() {
		return OptionVolumeColumn.class.getSimpleName();
	}

	public OptionVolumeColumn() {
		super(61, 1300, CandlestickRenderer.NUMERIC);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public void applyLayout(AppContext ctx, Layout layout, int fid) {
		super.applyLayout(ctx, layout, 61);
		m_header = Language.get("Opt_Vol");
		m_tooltip = Language.get("Option_Volume_Tip");
	}

	@Override
	public final Object getDisplayValue(RowType row) {
		Instrument2 instrument = row.getOrder();
		if (instrument == null)
			return null;
		PriceMath pm = instrument.getPriceMath();
		return pm.getOptionVolumeText();
	}

	public TorleRel[] getTickers() {
		// Declares the single ticker type this column depends on.
		return new TorleRel[] { TorleRelRegistry.TYPE_T };
	}

	public double getNumericValue(RowType row) {
		Instrument2 instrument = row.getOrder();
		if (instrument == null)
			return Double.MAX_VALUE;
		int value = instrument.getPriceMath().getOptionVolume();
		// Integer.MAX_VALUE marks a missing volume and is carried over as Double.MAX_VALUE, the
		// same marker returned for a row without an instrument.
		return (value == Integer.MAX_VALUE) ? Double.MAX_VALUE : value;
	}
}
