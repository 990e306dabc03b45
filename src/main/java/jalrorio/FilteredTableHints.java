/*
 * Draws hint texts over a table, choosing each one from the option context's security definition
 * and pricing. The constructor adds listeners to the table's selection model and to both scroll
 * bar models; refresh repaints the hints. In flow mode 0 painting stops when either context value
 * is null.
 */
package jalrorio;

import java.awt.Graphics2D;

import javax.swing.JTable;

import ji18n.Language;

import elrelin.Column2;
import elrelin.FilterRow;
import veldaren.TitledComponent;

public class FilteredTableHints extends TitledComponent {
	private static final String moreFilteringText =
		Language.get("More_Filtering");

	private static final String massComboHintText =
		Language.get("MassComboHint");

	protected final OptionContext model;

	public FilteredTableHints(JTable table,
		OptionContext model) {
		super(table);
		this.model = model;
		HintsScrollListener h =
			new HintsScrollListener(this);
		table.getSelectionModel().addListSelectionListener(
			new HintsSelectionListener(this));
		getVerticalScrollBar().getModel().addChangeListener(h);
		getHorizontalScrollBar().getModel().addChangeListener(h);
	}

	@Override
	public void paintHints(Graphics2D g) {
		// In mode 0 the filtering hint ends painting. In other modes it is always drawn, followed
		// by the combo hint whenever the combo price row is missing.
		int mode = OrderOptions.flowMode;
		if(mode == 0) {
			if(model.getSecurityDefinition() == null)
				return;
			if(model.getPricing() == null)
				return;
		}

		FilterRow colFilter = model.getSecurityDefinition()
		.findRow(Column2.CALC_COMBO_PRICE);

		if(mode != 0 || model.getPricing().isFiltered()) {
			drawHint(g, moreFilteringText, false);
			if(mode == 0)
				return;
		}
		if(mode == 0) {
			if(colFilter == null) {
				drawHint(g, massComboHintText, true);
				return;
			}
		}
		// In mode 0 the row is non-null here, so its filter is tested. Otherwise the row itself is
		// tested.
		if(((mode == 0?colFilter.getFilter():colFilter) == null)) {
			drawHint(g, massComboHintText, true);
		}
	}

	/** Paints the hints again, as the table's selection or scroll position changed. */
	public void refresh() {
		repaint();
	}
}
