/*
 * Text field for entering and showing prices, where Double.MAX_VALUE means no price in both
 * directions. setPrice clears the field for that value, and the getters return it for missing or
 * invalid text. Formatting and parsing go through MarketRules when rules are given, and otherwise
 * fall back to AdjustmentSettings and FractionalPrice.
 */
package veldaren;

import javax.swing.JTextField;

import jclient.Instrument2;
import jclient.Order;
import jcolumn.PriceFieldStyler;
import jmarketrules.FractionalPrice;
import jmarketrules.MarketRules;
import jutils.AdjustmentSettings;
import ji18n.Language;
import trader.common.FilterException;

public class PriceTextField extends JTextField {
	private String tag = null;

	public String getTag() {
		return this.tag;
	}

	public static PriceTextField withTag(String tag) {
		PriceTextField field = new PriceTextField();
		field.tag = tag;
		return field;
	}

	/**
	 * Plain double parse. Any failure, including empty text, gives Double.MAX_VALUE.
	 */
	public double getPriceValue() {
		try {
			return Double.parseDouble(getText());
		} catch (Exception e) {
		}
		return Double.MAX_VALUE;
	}

	public void setPrice(double price) {
		setPrice(price, null, (Instrument2) null);
	}

	/**
	 * order must be non-null, since its instrument is read.
	 */
	public void setPrice(double price, MarketRules rules,
			Order order) {
		setPrice(price, rules, order.getInstrument());
	}

	/**
	 * Double.MAX_VALUE clears the text. Any other price is formatted and the field is then styled
	 * for the instrument, which is null when called from setPrice(double).
	 */
	public void setPrice(double price, MarketRules rules,
			Instrument2 instrument) {
		int i = BuildFlags.FLAG;
		if (price != Double.MAX_VALUE) {
			String text;
			if ((i == 0)
					&& (rules == null))
				text = AdjustmentSettings
						.formatPrice(price);
			else {
				text = rules.format(price, instrument);
			}
			setText("" + text);
			PriceFieldStyler
					.apply(this, instrument);
			if (i == 0)
				return;
		}
		setText("");
	}

	public double getPrice(MarketRules rules, boolean strict,
			Order order) throws FilterException {
		return getPrice(rules, strict, order.getInstrument());
	}

	/**
	 * Without rules, the text is read as a FractionalPrice and any failure becomes a
	 * FilterException naming the text. With rules, strict mode also runs rules.check on a valid
	 * result. An invalid result maps to Double.MAX_VALUE.
	 */
	public double getPrice(MarketRules rules, boolean strict,
			Instrument2 instrument) throws FilterException {
		int i = BuildFlags.FLAG;
		double d = Double.MAX_VALUE;
		if ((i == 0) && (rules == null))
			try {
				d = new FractionalPrice(getText()).toDouble();
			} catch (Exception e) {
				throw new FilterException(Language.format(
						"price_xxx_incorrect", new String[] { getText() }),
						this);
			}
		else {
			d = rules.parse(getText(), instrument);
			if (strict && !AdjustmentSettings.isInvalid(d))
				rules.check(d, this);
		}

		return AdjustmentSettings.isInvalid(d) ? Double.MAX_VALUE : d;
	}

	/**
	 * Uses the plain double parse rather than MarketRules. True only for text that parses, is not
	 * MAX_VALUE, and passes AdjustmentSettings.isInvalid as valid.
	 */
	public boolean hasPrice() {
		int i = BuildFlags.FLAG;
		double d = getPriceValue();
		if ((i == 0)
				&& (d == Double.MAX_VALUE))
			return false;

		return !AdjustmentSettings.isInvalid(d);
	}
}
