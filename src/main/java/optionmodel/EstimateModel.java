package optionmodel;

import java.io.StringReader;

import mivalia.Util;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import brabeto.ref.EarningsEstimate;

/**
 * Reads the earnings estimates of a stock from the server's estimates reply (an XML text with one
 * element per value, all per share). The growth rate arrives as a fraction and is kept in percent.
 */
public class EstimateModel {

	private static final String BOOK_VALUE_TAG = "bookValue";
	private static final String PRIOR_YEAR_TAG = "priorYear";
	private static final String CURRENT_YEAR_TAG = "currentYear";
	private static final String FOLLOWING_YEAR_TAG = "followingYear";
	private static final String GROWTH_TAG = "growth";

	private static final String[] TAGS = { BOOK_VALUE_TAG, PRIOR_YEAR_TAG, CURRENT_YEAR_TAG,
			FOLLOWING_YEAR_TAG, GROWTH_TAG };

	private EarningsEstimate estimate;

	/**
	 * Reads the reply; a reply with none of the values gives no estimate, a value it lacks reads
	 * 0. A reply that is no XML, or a value that is no number, throws.
	 *
	 * @param xml the server's estimates reply
	 * @param percentScale the factor that turns the growth rate given into percent (100 for a
	 *        fraction)
	 */
	public void load(String xml, double percentScale) throws Exception {
		estimate = null;
		Document doc = Util.parseDocument(new InputSource(new StringReader(xml)));
		double[] values = new double[TAGS.length];
		boolean found = false;
		for (int i = 0; i < TAGS.length; i++) {
			String text = Util.getElementText(doc, TAGS[i]);
			if (text != null && text.trim().length() > 0) {
				values[i] = Double.parseDouble(text.trim());
				found = true;
			}
		}
		if (found) {
			estimate = new EarningsEstimate(values[0], values[1], values[2], values[3],
					values[4] * percentScale);
		}
	}

	/** The estimate read by the last load, null when there was none. */
	public EarningsEstimate getEstimate() {
		return estimate;
	}
}
