package com.ib.nia.omed.view.seriesnav;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.ref.time.TimeRef;
import com.ib.nia.refstore.RefData;

/*
 * SeriesModel
 *   The series of one time reference as a table (expiry, value) and as chart points: each expiry
 *   against the years till its value. A value the user enters makes the series custom data; the
 *   lower and upper values bound the chart's value axis.
 */
public class SeriesModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "Expiry", "Value" };
	private static final String DATE_PATTERN = "yyyyMMdd"; //$NON-NLS-1$

	private TimeRef timeRef;
	private RefData refData;
	private final List<ExpiryEntry> entries = new ArrayList<ExpiryEntry>();

	private final XYSeries points = new XYSeries(COLUMNS[1]);
	private final XYSeriesCollection dataset = new XYSeriesCollection(points);
	private final NumberAxis valueAxis = new NumberAxis(COLUMNS[1]);

	public SeriesModel(TimeRef timeRef, RefData refData) {
		update(timeRef, refData);
	}

	public TimeRef getTimeRef() {
		return timeRef;
	}

	public RefData getRefData() {
		return refData;
	}

	public void setRefData(RefData refData) {
		this.refData = refData;
	}

	/*
	 * Takes a new time reference: its entries replace those shown.
	 */
	public void update(TimeRef timeRef, RefData refData) {
		this.timeRef = timeRef;
		this.refData = refData;
		reload();
	}

	/*
	 * Shows the entries of the time reference again; entries the user changed are dropped.
	 */
	public void reload() {
		entries.clear();
		entries.addAll(timeRef.getEntries());
		refresh();
	}

	XYSeriesCollection getDataset() {
		return dataset;
	}

	NumberAxis getValueAxis() {
		return valueAxis;
	}

	/*
	 * @return the entry of the row, or null for a row that does not exist
	 */
	public ExpiryEntry getEntry(int row) {
		return row < 0 || row >= entries.size() ? null : entries.get(row);
	}

	/* Same as getEntry. */
	public ExpiryEntry getRowValue(int row) {
		return getEntry(row);
	}

	/*
	 * Replaces the entry of the same expiry; the series is custom data from then on.
	 */
	public void setEntry(ExpiryEntry entry) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).getKey().equals(entry.getKey())) {
				entries.set(i, entry);
				refData = RefData.CUSTOM;
				return;
			}
		}
	}

	/*
	 * Recalculates the chart points from the entries and tells the table.
	 */
	public void refresh() {
		points.clear();
		Calendar today = Calendar.getInstance();
		for (ExpiryEntry entry : entries) {
			Object value = entry.getValue();
			if (value instanceof Expiry) {
				points.add(entry.getKey().cal().getTimeInMillis(), Expiry.getYearsTillExpiry(today, (Expiry) value));
			} else if (value instanceof Number) {
				points.add(entry.getKey().cal().getTimeInMillis(), ((Number) value).doubleValue());
			}
		}
		fireTableDataChanged();
	}

	public void setLowerValue(double value) {
		valueAxis.setLowerBound(value);
	}

	public void setUpperValue(double value) {
		valueAxis.setUpperBound(value);
	}

	/*
	 * @return an expiry as YYYYMMDD, any other value as its text
	 */
	public String format(Object value) {
		return value instanceof Expiry ? ((Expiry) value).toYYYYMMDD() : String.valueOf(value);
	}

	/*
	 * @return the expiry of a YYYYMMDD text
	 */
	public Object parse(String text) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		format.setLenient(false);
		return new Expiry(format.parse(text.trim()));
	}

	public int getRowCount() {
		return entries.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		ExpiryEntry entry = entries.get(row);
		return column == 0 ? entry.getKey() : entry.getValue();
	}

	/* Only the values are edited, by the expiry cell editor. */
	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}
}
