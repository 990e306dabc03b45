/*
 * Table model contract that QuoteCellRenderer reads for row colour, alignment and which columns
 * carry the quote, plus shared constants. priceFormat groups thousands with three decimals, so
 * 1234.5 prints as 1,234.500.
 */
package lannovio;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.table.TableModel;

import jclient.Instrument2;

import jutils.Colors;

public interface BookTableModel extends TableModel {

	NumberFormat priceFormat = new DecimalFormat("###,###.000");
	
	Color defaultBackground = new Color(22, 22, 137);
	Color[] rowColors = new Color[] {
			defaultBackground,
			Colors.K,
			Colors.x
	};
	/**
	 * One step bluer than defaultBackground, so it looks the same but is not equal to it.
	 */
	Color highlightColor = new Color(
			defaultBackground.getRed(),
			defaultBackground.getGreen(),
			defaultBackground.getBlue()+1);
	
	int getAlignment();
	boolean hasOrder(int columnIndex);

	Color getRowColor(int rowIndex);
	Instrument2 getQuote();
	
}
