package cybezo.settings;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

public class ChartOptionsPanel extends JPanel {

	/**
	 * Each box is created once and returned by its getter, so callers read and set the boxes shown
	 * on this panel.
	 */
	private final JCheckBox quoteLineCheckBox = new TagCheckBox("Show_quote_line");
	private final JCheckBox chartCheckBox = new TagCheckBox("Show_chart");
	private final JCheckBox optionCheckBox = new TagCheckBox(Tags.showOptionChart);

	/**
	 * Returns the "show quote line" checkbox
	 * @return
	 */
	public JCheckBox getQuoteLineCheckBox() {
		return quoteLineCheckBox;
	}

	/**
	 * Returns the "show chart" checkbox 
	 * @return
	 */
	public JCheckBox getChartCheckBox() {
		return chartCheckBox;
	}
	
	/**
	 * Returns the "show option chart" checkbox
	 * @return
	 */
	public JCheckBox getOptionCheckBox() {
		return optionCheckBox;
	}
	
	/**
	 * Constructor. Sets up this panel with the displayed checkboxes.
	 */
	public ChartOptionsPanel() {
		super(new BorderLayout());
	
		// One column with any number of rows, stacked in field order. PAGE_START keeps them at the
		// top instead of stretched.
		JPanel panel = new JPanel(new GridLayout(0,1));
		panel.add(quoteLineCheckBox);
		panel.add(chartCheckBox);
		panel.add(optionCheckBox);
		
		add(panel, BorderLayout.PAGE_START);
	}
}
