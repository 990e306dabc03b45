/*
 * Turns description entries into HTML table markup, returned as a string. buildTable walks a
 * section in order, skips entries the filter rejects, and binds each remaining entry to the
 * section's source. It then picks a renderer by runtime type: value entries become label and value
 * rows, order items become text rows and indented line rows, and ratio callbacks expand into their
 * own entries. Those nested entries, like the array passed to buildEntriesTable, are grouped under
 * the header before them and laid out as stacked rows or as side-by-side columns.
 */
package feature.description;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import feature.company.ratios.RatioValue;

import jfix.OrderCodes;

import jutils.AdjustmentSettings;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class DescriptionHtmlBuilder {
	private static final String NBSP = "&nbsp;";
	private static final String DOUBLE_NBSP = NBSP + NBSP;
	private final static int COLUMN_SPAN_WIDE = 4;
	/**
	 * One blank cell spanning four columns; it fills blank separator rows and pads short columns
	 * in the column layout.
	 */
	private final static String EMPTY_ROW_HTML = "<td colspan=" + COLUMN_SPAN_WIDE + "><br></td>";
	private final static int ENTRY_COLSPAN = 4;
	/**
	 * Used as the span for ratio callback groups, where span only sets indent width: four &nbsp;
	 * instead of the eight that ENTRY_COLSPAN gives.
	 */
	private final static int HALF_COLSPAN = 2;

	public String buildTable(DescriptionSection section, ItemFilter filter, boolean wideLayout) {
		return buildTableWithIndent(section, filter, wideLayout, 1 /* indent */);
	}

	/**
	 * indentColumns is handed down to ratio callback groups: 1 stacks them, and any other value
	 * spreads them over that many columns.
	 */
	public String buildTableWithIndent(DescriptionSection section, ItemFilter filter, boolean wideLayout, int indentColumns) {
		StringBuffer text = new StringBuffer(1000);
		text.append("<table cellspacing=-5");
		if (wideLayout) {
			text.append(" width=100%");
		}
		text.append(">");

		// Starting true means separators at the top emit nothing, and a run of separators
		// collapses into one blank row.
		boolean emptyLast = true;
        for (int i = 0; i < section.getEntryCount(); i++) {
            DescriptionEntry entry = section.getEntry(i);
            // Separators are matched by identity with the shared instance and are handled before
            // the filter is consulted.
            if (entry == DescriptionEntry.NULL_ENTRY) {
            	if (!emptyLast) {
            		appendRowStart(text);
            		text.append(EMPTY_ROW_HTML);
            		appendRowEnd(text);
            		emptyLast = true;
            	}
            	continue;
            }

            if (!filter.accepts(entry)) {
                continue;
            }
            // Only an accepted entry clears the flag, so a separator that follows nothing but
            // rejected entries adds no row.
            emptyLast = false;
            entry.bindSource(section.getSource());
            if (entry instanceof ValueEntry) {
                // Rendering into a scratch buffer lets an empty single value produce no <tr> at
                // all, instead of an empty row.
                StringBuffer rowBuffer = new StringBuffer();
                appendEntryRow(rowBuffer, (ValueEntry) entry);
                if (rowBuffer.length() > 0) {
                	appendRowStart(text);
                	text.append(rowBuffer);
                	appendRowEnd(text);
                }
            } else if (entry instanceof OrderItem) {
                appendNoteRow(text, (OrderItem) entry);
            } else if (entry instanceof RatioCallback) {
                appendGroupRows(text, (RatioCallback) entry, indentColumns);
            } else {
            	AdjustmentSettings.logError("Unexpected entry class:" + entry);
            }
        }
        
		text.append("</table>");
		return text.toString();
	}

	/**
	 * Sends a flat array through the same header grouping at full ENTRY_COLSPAN indent, with no
	 * filter, no source binding and no separator handling.
	 */
	public String buildEntriesTable(DescriptionEntry [] entries, boolean wideLayout, int indentColumns) {
		StringBuffer text = new StringBuffer(1000);
		text.append("<table cellspacing=-5");
		if (wideLayout) {
			text.append(" width=100%");
		}
		text.append(">");

		appendEntries(text, entries, indentColumns, ENTRY_COLSPAN);

		text.append("</table>");
		return text.toString();
	}

	/**
	 * A single value yields nothing when empty, a full-width title cell for a header, or label,
	 * spacer and bold value cells. Any other count, zero included, puts all values in one bold
	 * cell, so [A, B] becomes A,&nbsp;B.
	 */
	private void appendEntryRow(StringBuffer text, ValueEntry entry) {
		int valuesLength = entry.getValues().length;
		if (valuesLength == 1) {
			String value = valueAt(entry, 0);
			if (AdjustmentSettings.isNotEmpty(value)) {
				if (entry instanceof HeaderEntry) {
					appendTitleCell(text, entry, value, ENTRY_COLSPAN);
					return;
				}
				value = wrapLongText(entry.getTag(), value);
				text.append("<td align=left valign=top>");
				text.append(entry.getTag().getLabel());
				text.append("</td><td>");
				text.append(DOUBLE_NBSP);
				text.append("</td>");
				
				// handle help tags
				boolean showHelpIcon;
				// The help icon depends on the entry's raw value, not on the display string that
				// valueAt builds.
				showHelpIcon = AdjustmentSettings.isNotEmpty(AdjustmentSettings.asString(entry.getValue()));
				if (showHelpIcon) {
					text.append("<td valign=top><table cellpadding=-5><tr><td nowrap><b>");
					text.append(value);
					text.append(DOUBLE_NBSP);
					text.append("</b></td><td>" + "<img src=help width=8 alt=\"" + entry.getTag().getHelpText() + "\"></img>" + "</td>");
					text.append("</tr></table></td>");
				} else {
					text.append("<td nowrap><b>");
					text.append(value);
					text.append("</b></td><td></td>");
				}
			}

			return;
		} else {
			text.append("<td>");
			text.append(entry.getTag().getLabel());
			text.append("</td><td>");
			text.append(DOUBLE_NBSP);
			text.append("</td><td><b>");
		}

		for (int i = 0; i < entry.getValues().length; i++) {
			if (i > 0) {
				text.append(",&nbsp;");
			}
			text.append(valueAt(entry, i));
		}

		text.append("</b></td>");
	}

	/**
	 * Only WRAPPED_TEXT values change: a space at least 40 characters past the last break becomes
	 * <br>. With spaces at 45 and 90, the search from 40 finds 45, the second space shifts to 93,
	 * and the search from 85 finds it.
	 */
	private String wrapLongText(MenuTag tag, String value) {
		if (tag == Tags.WRAPPED_TEXT) {
			int index = 0;
			while ((index = value.indexOf(" ", index + 40)) > 0) {
				value = value.substring(0, index) + "<br>" + 
					value.substring(index + 1);
			}
		}
		return value;
	}

	/**
	 * COLOR_CODED values that OrderCodes.toCode maps to '1' are blue and all others are red; every
	 * other tag is blue.
	 */
	private String colorFor(DescriptionEntry entry, String value) {
		if (entry.getTag() == Tags.COLOR_CODED) {
			if (OrderCodes.toCode(value) == '1') {
				value = "blue";
			} else {
				value = "red";
			}
		} else {
			return (value = "blue");
		}
		return value;
	}
	
	/**
	 * The literal Unknown_yet marker is shown as the PENDING_VALUE label; a null element throws
	 * NullPointerException from toString.
	 */
	private String valueAt(ValueEntry entry, int index) {
		String displayValue = "Unknown_yet";

		if (displayValue.equals(entry.getValues()[index])) {
			displayValue = Tags.PENDING_VALUE.getLabel();
		} else {
			displayValue = entry.getValues()[index].toString();
		}
		return displayValue;
	}

	/**
	 * Keys ending in _note get small type and no leading blank row. Empty text skips the text row,
	 * and lines are indented by four &nbsp; and joined by <br>. This method writes its own <tr>
	 * tags.
	 */
	private void appendNoteRow(StringBuffer text, OrderItem entry) {
		final boolean isNote = entry.getKey().endsWith("_note");

		if (isNote == false) {
			text.append("<tr><td><br></td></tr>");
		}

		if (entry.getText().length() > 0) {
			text.append("<tr><td colspan=4 nowrap><div align=left>");

			if (isNote) {
				text.append("<span style=\"font-size:small;\">");
				text.append(entry.getText());
				text.append("</span>");
			} else {
				text.append(entry.getText());
			}

			text.append("</div></td></tr>");
		}

		if (entry.getLines().length <= 0) {
			return;
		}

		text.append("<tr><td colspan=4><div align=left>");

		for (int j = 0; j < entry.getLines().length; j++) {
			if (j > 0) {
				text.append("<br>");
			}
			text.append("&nbsp;&nbsp;&nbsp;&nbsp;" + escapeSpaces(entry.getLines()[j]) + "&nbsp;");
		}

		text.append("</div></td></tr>");

	}

	private void appendGroupRows(StringBuffer text, RatioCallback entry, int indentColumns) {
		DescriptionEntry[] entries = entry.getEntries();
		appendEntries(text, entries, indentColumns, HALF_COLSPAN);
	}

	/**
	 * Entries are bucketed under the latest header, keyed by its tag. If two headers share a tag,
	 * the second put replaces the first list, so both headers render the second one's entries.
	 */
	private void appendEntries(StringBuffer text, DescriptionEntry[] entries, int indentColumns, int entrySpan) {
		List headers = new ArrayList();
		Map entryChain = new HashMap();
		HeaderEntry header = null;
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] instanceof HeaderEntry) {
				header = (HeaderEntry) entries[i];
				headers.add(header);
				entryChain.put(header.getTag(), new EntryList());
				continue;
			}
			// entries before the first header are skipped
			if (header != null) {
				EntryList list = (EntryList)entryChain.get(header.getTag());
				list.add(entries[i]);
			}
		}
		if (indentColumns == 1) {
			appendGroupedSubRows(text, headers, entryChain);
		} else {
			appendColumnLayout(text, headers, entryChain, entries.length, indentColumns, entrySpan);
		}

	}

	/**
	 * An entry with an empty value still leaves an empty <tr></tr> here.
	 */
	private void appendGroupedSubRows(StringBuffer text, List headers, Map entryChain) {
		for (Iterator iter = headers.iterator(); iter.hasNext();) {
			HeaderEntry header = (HeaderEntry) iter.next();
			appendRowStart(text);
			appendHeaderCell(text, header);
			appendRowEnd(text);
			EntryList list = (EntryList) entryChain.get(header.getTag());
			for (int i = 0; i < list.size(); i++) {
				DescriptionEntry entry = list.get(i);
				if (entry instanceof ValueEntry) {
					appendRowStart(text);
					appendValueCell(text, (ValueEntry) entry, ENTRY_COLSPAN);
					appendRowEnd(text);
				} else {
					AdjustmentSettings.logError("Unexpected sub-entry class:" + entry);
				}
			}
		}
	}

	/**
	 * A group always stays in one column. The column advances once the counted rows reach
	 * rowsPerColumn, so a column can run long. With 10 entries over 3 columns (4 rows) and groups
	 * of 3, 3 and 4 rows, column 0 takes 6 rows, column 1 takes 4, and column 2 stays empty.
	 */
	private void appendColumnLayout(StringBuffer text, List headers, Map entryChain, int entriesCount, int indentColumns, int entrySpan) {
		// determine how many rows there will be in each column
		int columnRemainder = entriesCount % indentColumns;
		// Example with 10 entries in 3 columns: remainder 1, (10 + 2) / 3 = 4 rows. With 9 entries
		// it is 3 rows. indentColumns of 0 divides by zero.
		int rowsPerColumn = (columnRemainder > 0) ? ((entriesCount + indentColumns - 1) / indentColumns)
				: (entriesCount / indentColumns);
		List columns = new ArrayList(indentColumns);
		for (int i = 0; i < indentColumns; ++i) {
			columns.add(new ArrayList());
		}
		List column = (List) columns.get(0);
		int columnIndex = 0;
		int rowCount = 0;
		StringBuffer subRow = null;
		for (Iterator iter = headers.iterator(); iter.hasNext();) {
			HeaderEntry header = (HeaderEntry) iter.next();
			StringBuffer cell = new StringBuffer();
			appendHeaderCell(cell, header);
			column.add(cell);
			EntryList list = (EntryList) entryChain.get(header.getTag());
			for (int i = 0; i < list.size(); i++) {
				DescriptionEntry entry = list.get(i);
				if (entry instanceof ValueEntry) {
					subRow = new StringBuffer();
					appendValueCell(subRow, (ValueEntry) entry, entrySpan);
					// Empty-valued entries add no cell here, but they still count toward rowCount
					// below.
					if (subRow.length() > 0) {
						column.add(subRow);
					}
				} else {
					AdjustmentSettings.logError("Unexpected sub-entry class:" + entry);
				}
			}
			rowCount += (1 + list.size());
			if (rowCount >= rowsPerColumn) {
				// move to next column
				++columnIndex;
				// Past the last column the pointer stays put, so leftover groups pile into the
				// last column.
				if (columnIndex < columns.size()) {
					column = (List) columns.get(columnIndex);
				}

				rowCount = 0;
			}

		}

		int maxRows = 0;
		for (int i = 0; i < columns.size(); ++i) {
			List columnList = (List) columns.get(i);
			maxRows = Math.max(maxRows, columnList.size());
		}

		// create all the rows
		final String cellIndent = indent(entrySpan);
		for (int rowIndex = 0; rowIndex < maxRows; ++rowIndex) {
			appendRowStart(text);
			for (int i = 0; i < columns.size(); ++i) {
				List columnList = (List) columns.get(i);
				StringBuffer cell = (rowIndex < columnList.size()) ? ((StringBuffer) columnList.get(rowIndex)) : null;
				if (cell != null) {
					text.append(cell.toString());
				} else {
					text.append(EMPTY_ROW_HTML);
				}

				if (i < (columns.size() - 1)) {
					// add separator cell
					text.append("<td>" + cellIndent + "</td>");
				}
			}
			appendRowEnd(text);
		}
	}

	/**
	 * Both branches span four columns: a label with a help icon plus a three-column filler when
	 * the value is non-empty, or else a title cell.
	 */
	private void appendHeaderCell(StringBuffer text, HeaderEntry entry) {
		if (AdjustmentSettings.isNotEmpty(AdjustmentSettings.asString(entry.getValue()))) {
			text.append("<td nowrap><table valign=top>");
			text.append("<tr><td nowrap><span style=\"font-weight:bold;font-size:bigger\">");
			text.append(escapeSpaces(entry.getTag().getLabel()));
			text.append("</span></td>");
			text.append("<td>" + "<img src=help width=8 alt=\"" + entry.getTag().getHelpText() + "\"></img></td></tr>");
			text.append("</table></td>");
			text.append("<td colspan=" + (ENTRY_COLSPAN - 1) + "></td>");
		} else {
			appendTitleCell(text, entry, entry.getTag().getLabel(), ENTRY_COLSPAN);
		}

	}

	/**
	 * Only the first value is used. The label gains " - " and the ratio's tag label when the value
	 * is a RatioValue whose tag is not NONE.
	 */
	private void appendValueCell(StringBuffer text, ValueEntry entry, int span) {
		String indent = indent(span);
		String value = valueAt(entry, 0);
		if (!AdjustmentSettings.isNotEmpty(value)) {
			return;
		}

		String textValue = entry.getTag().getLabel();
		Object ratioValue = entry.getValue();
		if (ratioValue instanceof RatioValue) {
			MenuTag ratio = ((RatioValue) ratioValue).getTag();
			if (ratio != Tags.NONE) {
				textValue += " - " + ((RatioValue) ratioValue).getTag().getLabel();
			}
		}

		text.append("<td align=left valign=top>");
		text.append(indent);
		text.append(escapeSpaces(textValue));
		text.append("</td><td>");
		text.append(DOUBLE_NBSP);
		text.append("</td><td align=right><b>");
		text.append(indent);
		text.append(value);
		text.append(DOUBLE_NBSP);
		text.append(DOUBLE_NBSP);
		text.append("</b></td><td>" + "<img src=help width=8 alt=\"" + entry.getTag().getHelpText() + "\"></img>");
		text.append("</td>");
	}

	/**
	 * Each unit of width adds two &nbsp;, so width 4 gives eight; zero or less gives an empty
	 * string.
	 */
	private String indent(int width) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < width; i++) {
			text.append(DOUBLE_NBSP);
		}

		return text.toString();
	}

	/**
	 * A header whose getCount() is above 1 drops to normal size and gets no color.
	 */
	private void appendTitleCell(StringBuffer text, DescriptionEntry entry, String value, int span) {
		String fontSize = "font-size:large;";
		String color = "color:" + colorFor(entry, value) + ";";
		if (entry instanceof HeaderEntry) {
			HeaderEntry header = (HeaderEntry) entry;
			if (header.getCount() > 1) {
				fontSize = "font-size:normal;";
				color = "";
			}
		}
		text.append("<td colspan=" + span + " align=left nowrap>");
		text.append("<span style=\"" + fontSize + color + "font-weight:bold\">");
		text.append(escapeSpaces(value));
		text.append("</span></td>");
	}

	/**
	 * A single space holds no regex metacharacters, so each space is replaced literally and the
	 * text will not break there.
	 */
	private String escapeSpaces(String value) {
		return value.replaceAll(" ", "&nbsp;");
	}

	private void appendRowStart(StringBuffer text) {
		text.append("\n<tr>");
	}

	private void appendRowEnd(StringBuffer text) {
		text.append("</tr>");
	}

}
