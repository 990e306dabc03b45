/*
 * Shows the option-model price of a ticker row and colors it by where that price lies relative to
 * the instrument's minimum and maximum prices. getDisplayValue and styleCell run the same guards:
 * model enabled, an instrument present, and an available price model. Both then read the price
 * from the shared OptionModelRegistry singleton. Double.MAX_VALUE marks a missing value, both for
 * the model price and for absent bounds.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.VolatilityDependentColumn;
import jclient.RowType;

import ji18n.Language;

import jmarketrules.MarketRules;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import optionmodel.OptionModelRegistry;

public class OptionModelColumn extends TickerColumn implements DontObfuscate, VolatilityDependentColumn {
	/**
	 * Hues in HSB units, ascending; colorFor picks the two adjacent stops around the band that
	 * holds the price.
	 */
	private static final float[] hueStops = new float[]	{ 0, 1.0f / 6.0f, 11.0f / 36.0f, 23.0f/36.0f, 29.0f/36.0f };

	OptionModelColumn() {
		super(10, 1140, CandlestickRenderer.NUMERIC);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public void applyLayout(AppContext ctx, Layout layout, int type) {
		super.applyLayout(ctx, layout, 10);
		m_header = Language.get("Model");
		m_tooltip = Language.get("Model_Tip");
	}

	@Override
	public void styleCell(RowType row, boolean selected, Component component) {

		Instrument2 instrument = row.getOrder();
		// Pink is the fallback; the finally block applies whatever color is set, so an early
		// return or an exception still leaves the label pink.
		Color color = Color.pink;
		JLabel label = (JLabel)component;

		try {
			if (!getSettings().isOptionModelEnabled())
				return;
			if (instrument == null)
				return;
			if (!instrument.getPriceModel().isAvailable())
				return;
			OptionModelRegistry registry = OptionModelRegistry.getInstance();
			if (registry.hasNoModelPrice(instrument)) {
				color = Color.white;
			} else {
				color = OptionModelColumn.colorFor(instrument, registry.getModelPrice(instrument));
			}
		} catch (Exception ex) {
			AdjustmentSettings.logException(ex);
		} finally {
			label.setForeground(color);
			label.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}

	/** Find a color for the price. */
	public static Color colorFor(Instrument2 instrument, double modelPrice) {

		double minPrice = instrument.getPriceMath().hasMinPrice() ? instrument.getPriceMath().getMinPrice() : Double.MAX_VALUE;
		double maxPrice = instrument.getPriceMath().hasMaxPrice() ? instrument.getPriceMath().getMaxPrice() : Double.MAX_VALUE;

		MarketRules fix = instrument.getMarketRules();
		if (fix == null)
			fix = MarketRules.DEFAULT;

		double tick = fix.getTickRules().getTickSize();

		double pt1 = 0.0; // position between the two hue stops

		double h1 = OptionModelColumn.hueStops[2];
		double h2 = OptionModelColumn.hueStops[2];

		// stays set when no range between the stops holds the price
		boolean generateTwoTicks = true;

		// Band edges are five ticks below the minimum, the minimum, the midpoint, the maximum, and
		// five ticks above. For min 10, max 20 and tick 0.5 they are 7.5, 10, 15, 20 and 22.5. A
		// price of 12.5 first falls below 15 at i = 2, so pt1 = 0.5 and the hue lies halfway from
		// 1/6 to 11/36.
		if (minPrice != Double.MAX_VALUE && maxPrice != Double.MAX_VALUE) {
			double[] dots = new double[5];
			dots[0] = minPrice - tick * 5;
			dots[1] = minPrice;
			dots[2] = (minPrice + maxPrice) / 2;
			dots[3] = maxPrice;
			dots[4] = maxPrice + tick * 5;
			for (int i = 1; i < dots.length; i++) {
				if (modelPrice < dots[i]) {
					generateTwoTicks = false;
					pt1 = (modelPrice - dots[i - 1]) / (dots[i] - dots[i - 1]);
					// A price under the lowest edge gives a negative fraction, clamped so the hue
					// sits on the first stop.
					if (pt1 < 0.0)
						pt1 = 0.0;
					h1 = OptionModelColumn.hueStops[i - 1];
					h2 = OptionModelColumn.hueStops[i];
					break;
				}
			}
		}

		// A price at or above the top edge, or an instrument lacking either bound, takes the last
		// hue stop.
		if (generateTwoTicks) {
			pt1 = 0.0;
			h1 = OptionModelColumn.hueStops[4];
			h2 = OptionModelColumn.hueStops[4];
		}

		if (h1 == h2)
			return Color.getHSBColor((float)h1, 1.0f, 1.0f);

		return Color.getHSBColor((float)(h1 + pt1 * (h2 - h1)), 1.0f, 1.0f);
	}

	@Override
	public Object getDisplayValue(RowType row) {
		try {
			Instrument2 instrument = row.getOrder();
			if (!getSettings().isOptionModelEnabled()) 
				return null;
			if (instrument == null) 
				return null;
			if (!instrument.getPriceModel().isAvailable()) 
				return null;

			OptionModelRegistry registry = OptionModelRegistry.getInstance();
			double modelPrice = registry.getModelPrice(instrument);
			if (modelPrice == Double.MAX_VALUE) 
				return null;

			// The model price is scaled down by the contract's price magnifier and rounded by the
			// market rules before formatting.
			double divider = instrument.getContractDetails().getPriceMagnifier();
			return instrument.getMarketRules().formatPrice(instrument.getMarketRules().roundPrice(modelPrice / divider), instrument);
		} catch (Exception ex) {
			AdjustmentSettings.logException(ex);
			return null;
		}
	}
}
