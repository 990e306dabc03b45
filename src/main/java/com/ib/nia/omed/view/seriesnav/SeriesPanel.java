/*
 * Builds one series' view around a single SeriesModel, which it makes from the time reference and
 * reference data. The table and the chart are two views of that one model: the table reads its
 * rows, and the chart plots its dataset against its value axis. The two range fields report
 * committed values to listeners that are each given this panel. Package classes reach the model
 * and fields through the static accessors.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

import com.ib.jolt.ref.time.TimeRef;
import com.ib.nia.refstore.RefData;

/*
 * SeriesPanel
 *   The panel of one series of a navigation window: the table of its expiries and values, whose
 *   values are edited with a double click, the chart of the series, and the lower and upper
 *   values of the chart's value axis.
 */
public class SeriesPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SeriesModel model;
	private final JFreeChart chart;
	private final JFormattedTextField lowerField = new JFormattedTextField(NumberFormat.getNumberInstance());
	private final JFormattedTextField upperField = new JFormattedTextField(NumberFormat.getNumberInstance());

	public SeriesPanel(TimeRef tr, RefData ref) {
		super(new BorderLayout());
		// The model must exist before the table and plot, which read it; its constructor already
		// loads the time reference's entries.
		model = new SeriesModel(tr, ref);

		JTable table = new JTable(model);
		table.getColumnModel().getColumn(0).setCellRenderer(new ExpiryCellRenderer(this));
		table.getColumnModel().getColumn(1).setCellRenderer(new ExpiryCellRenderer(this));
		// Only column 1 gets an editor, matching the model's isCellEditable, which allows column 1
		// alone.
		table.getColumnModel().getColumn(1).setCellEditor(new ExpiryCellEditor(this));

		// The plot holds the model's own dataset and value axis objects, so the model's refresh
		// and its lower and upper bound setters redraw the chart directly; the x values are expiry
		// times in milliseconds, hence a DateAxis.
		XYPlot plot = new XYPlot(model.getDataset(), new DateAxis(model.getColumnName(0)), model.getValueAxis(), new XYLineAndShapeRenderer());
		chart = new JFreeChart(tr.getName(), JFreeChart.DEFAULT_TITLE_FONT, plot, false);

		// The "value" property changes only when a field commits an edit.
		lowerField.addPropertyChangeListener("value", new LowerValueListener(this)); //$NON-NLS-1$
		upperField.addPropertyChangeListener("value", new UpperValueListener(this)); //$NON-NLS-1$
		JPanel rangePanel = new JPanel(new GridLayout(1, 4));
		rangePanel.add(new JLabel("Lower")); //$NON-NLS-1$
		rangePanel.add(lowerField);
		rangePanel.add(new JLabel("Upper")); //$NON-NLS-1$
		rangePanel.add(upperField);

		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(table), new ChartPanel(chart)), BorderLayout.CENTER);
		add(rangePanel, BorderLayout.SOUTH);
	}

	/*
	 * @return the series the panel shows
	 */
	public SeriesModel getSeries() {
		return model;
	}

	/**
	 * This changes the model's reference data only; the table and chart are not redrawn.
	 */
	public void setRefData(RefData rd) {
		model.setRefData(rd);
	}

	public JFreeChart getChart() {
		return chart;
	}

	static SeriesModel getModel(SeriesPanel panel) {
		return panel.model;
	}

	static JFormattedTextField getLowerField(SeriesPanel panel) {
		return panel.lowerField;
	}

	static JFormattedTextField getUpperField(SeriesPanel panel) {
		return panel.upperField;
	}
}
