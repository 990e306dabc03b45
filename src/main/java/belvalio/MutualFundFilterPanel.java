package belvalio;

import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.FilterRow;
import elrelin.FilterView;

/**
 * Filter panel holding a single fund-family list, from which only one family can be selected at a
 * time.
 */
public class MutualFundFilterPanel
		extends FilterView {

	private FilterRow m_fundFamily;

	public MutualFundFilterPanel(MutualFundDlg dialog,
			ArrayList families) {
		super(dialog);

		// Values are set before initPanel creates the list components.
		getFundFamilyFilter().setValues(families);

		initPanel();
	}

	protected void initPanel() {
		getFundFamilyFilter().createComponents();
		getFundFamilyFilter().getList().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);

		getFundFamilyFilter().setListener(this);

		getContentPanel().add(Box.createVerticalGlue());
		super.buildLayout();
	}

	@Override
	public void onClear() {
		getFundFamilyFilter().clear();
	}

	/**
	 * Does nothing; the layout is built once, from initPanel, after the fund-family components
	 * exist.
	 */
	@Override
	protected void buildLayout() {
	}

	@Override
	public void updateLayout() {
		doLayout();
	}

	/**
	 * Keeps the fund-family list: the dialog's contract filter rows are not shown here.
	 */
	@Override
	public void refresh() {
		updateLayout();
	}

	private FilterRow getFundFamilyFilter() {
		if (Settings.pro == 0) {
			if (m_fundFamily == null) {
				m_fundFamily = new MutualFundFilterPanel.FundFamilyFilter(this,
						Column2.FUND_FAMILY, false, null);
			}
			return m_fundFamily;
		}
		return m_fundFamily;
	}

	/**
	 * The fund-family row. Its list goes into the panel's content when the components are created,
	 * since this panel shows no other rows. A non-null descriptor replaces the column as the row's
	 * descriptor.
	 */
	static class FundFamilyFilter extends FilterRow {
		private final MutualFundFilterPanel m_panel;
		private final Object m_descriptor;
		private boolean m_shown;

		FundFamilyFilter(MutualFundFilterPanel panel, ColumnIdEnum column,
				boolean includeHidden, Object descriptor) {
			super(column, includeHidden);
			m_panel = panel;
			m_descriptor = descriptor;
			setView(panel);
		}

		@Override
		public Object getDescriptor() {
			return m_descriptor != null ? m_descriptor : super.getDescriptor();
		}

		@Override
		public void createComponents() {
			super.createComponents();
			// getList may call this again; the list is added to the panel once
			if (!m_shown) {
				m_shown = true;
				m_panel.getContentPanel().add(new JScrollPane(getList()));
			}
		}
	}
}
