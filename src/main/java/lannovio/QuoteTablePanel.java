package lannovio;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import trader.common.tag.MenuTag;

/**
 * A quote table of a book under its header. The header (HeaderPanel) offers three switches over
 * the table: the second level of the book, the buy side's columns mirrored, and every column of
 * the layout shown; the table follows each switch at once.
 */
public class QuoteTablePanel extends JPanel {
	private final QuotaTable table;
	private final LevelTable columns;
	private final HeaderSwitch level2;
	private final HeaderSwitch mirrored;
	private final HeaderSwitch showAll;

	public QuoteTablePanel(QuotaTable table, LevelTable columns, MenuTag title) {
		super(new BorderLayout());
		this.table = table;
		this.columns = columns;
		level2 = new HeaderSwitch(Language.get("Level_2"), true);
		mirrored = new HeaderSwitch(Language.get("Mirrored"), table.getTableLayout().S());
		showAll = new HeaderSwitch(Language.get("Show_All"), columns.isShowAll());
		level2.box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				QuoteTablePanel.this.table.setLevel2Visible(level2.box.isSelected());
			}
		});
		mirrored.box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				QuoteTablePanel.this.table.getTableLayout().setMirrored(mirrored.box.isSelected());
				relayout();
			}
		});
		showAll.box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				QuoteTablePanel.this.columns.setShowAll(showAll.box.isSelected());
				relayout();
			}
		});
		HeaderPanel header = new HeaderPanel(this, title);
		header.rebuild();
		add(header, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/** The columns are built again from the layout, as the switches now stand. */
	private void relayout() {
		columns.initColumns();
		table.getTableHeader().repaint();
		table.repaint();
	}

	/** One switch of the header; d() is its control. */
	static class HeaderSwitch {
		final JCheckBox box;

		HeaderSwitch(String text, boolean selected) {
			box = new JCheckBox(text, selected);
		}

		JCheckBox getBox() {
			return box;
		}
	}

	/** The switch of the book's second level. */
	static HeaderSwitch getLevel2Switch(QuoteTablePanel panel) {
		return panel.level2;
	}

	/** The switch of the mirrored buy side. */
	static HeaderSwitch getMirroredSwitch(QuoteTablePanel panel) {
		return panel.mirrored;
	}

	/** The switch that shows every column of the layout. */
	static HeaderSwitch getShowAllSwitch(QuoteTablePanel panel) {
		return panel.showAll;
	}
}
