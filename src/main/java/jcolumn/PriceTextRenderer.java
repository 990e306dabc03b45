package jcolumn;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.Instrument2;

/**
 * The renderer of price cells. For a cash (FX) instrument the last digits of a price, past the
 * instrument's format digits, are drawn smaller (see PriceLabelUI); other prices are drawn plain.
 */
public class PriceTextRenderer extends DefaultTableCellRenderer
{
	public static final PriceTextRenderer INSTANCE = new PriceTextRenderer();

	/** Digits after the decimal point drawn at normal size; -1 draws the text plain. */
	int splitOffset = -1;

	public PriceTextRenderer()
	{
		setHorizontalAlignment(SwingConstants.RIGHT);
		setUI(new PriceLabelUI(this));
	}

	/**
	 * Sets how the next cell is drawn, for the instrument it shows.
	 */
	public void updateEC(Instrument2 instrument)
	{
		if (instrument == null || !instrument.isCash() || instrument.getFormatDigits() >= instrument.getDecimals())
		{
			splitOffset = -1;
		}
		else
		{
			splitOffset = instrument.getFormatDigits() + 1;
		}
	}

	/**
	 * Keeps the split-price painting when the look and feel changes.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		setUI(new PriceLabelUI(this));
	}
}
