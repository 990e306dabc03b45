/*
 * Turns a starting quarterly expiry and a number of years into a bundle of quarterly contracts,
 * one leg per contract. The month combo is filled from the contract group's distinct expiry values
 * that hold a quarterly month code, and the count combo offers 1 to 10 years. Both combos share
 * one ComboActionListener and start on the FilterNode.links placeholder, which counts as no
 * selection. updateResult shows the bundle's last contract and enables ordering only when that
 * contract is among the loaded values. On validation, computeContractKeys expands the choice into
 * four keys per year, the group loads those contracts, and createLegs makes a quantity-1 leg from
 * each.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;
import jutils.AdjustmentSettings;
import jutils.NumberUtil;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;

/**
 * This class is for the Bundle panel.
 */
public class BundlePanel extends ComboStrategyPanel {

	/** = Invalid */
	private static final String INVALID_MESSAGE = Language.translate("Invalid");

	/*
	 * Indexes of the quarterly months
	 */
	private static final int[] MONTH_INDEXES = { 2, 5, 8, 11 };
	/**
	 * Choices for the count combo: the number of years the bundle spans, read back as an int by
	 * getSelectedNumber, each year adding four legs.
	 */
	private static final Object[] MONTH_LABELS = { "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "10" };
	/**
	 * Column steps shared by the header row and the control row, so each header label sits over
	 * its control.
	 */
	private static final int STEP_SHORT = 50;
	private static final int STEP_LONG = 90;
	private static final int STEP_LONG_2 = 90;

	private JComboBox monthCombo;
	private JComboBox yearCombo;
	private JLabel resultLabel;
	private JLabel sideLabel;

	/**
	 * Constructor.
	 * 
	 * @param mainView ComboView
	 */
	public BundlePanel(final ComboView mainView) {
		super(mainView);
		// Loads the contract group from the view's symbol, exchange, currency and multiplier
		// before refresh; the boolean result is not used here.
		onNewMultiplier();
		refresh();
	}

	@Override
	LegParameters getPanelKey() {
		return StrategyGroups.BUNDLE;
	}

	@Override
	void initTitle() {
		super.setTitles(Language.translate("Pack") + " " + Language.translate("or"), Language.translate("Bundle"));
	}

	@Override
	void updateSideLabel() {
		super.updateSideLabel();
		String sideString = this.buySide ? "Buy" : "Sell";
		this.sideLabel.setText(sideString);
	}

	@Override
	void buildLayout() {
		setContentPanel(new JPanel());
		getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
		getContentPanel().setLayout(new XYLayout());

		int x = 6;
		int y = 10;
		int h = 21;

		getContentPanel().add(Tags.SIDE.createLabel(),
				new XYConstraints(x, y, -1, h));
		x += STEP_SHORT;
		// Reversed views use the ALT first and last month tags; the first label heads the month
		// combo column and the last heads the result label column.
		LabelTag buyMyLabel = getView().isReversed() ? Tags.FIRST_MONTH_ALT
				.createLabel() : Tags.FIRST_MONTH.createLabel();
		LabelTag buyYouLabel = getView().isReversed() ? Tags.LAST_MONTH_ALT
				.createLabel() : Tags.LAST_MONTH.createLabel();
		getContentPanel().add(buyMyLabel,
				new XYConstraints(x + 4, y, -1, h));
		x += STEP_LONG;
		getContentPanel().add(Tags.BUNDLE_COUNT.createLabel(),
				new XYConstraints(x + 4, y, -1, h));
		x += STEP_LONG_2;
		getContentPanel().add(buyYouLabel,
				new XYConstraints(x, y, -1, h));

		this.sideLabel = new JLabel("Buy");

		// Create combo
		this.monthCombo = new JComboBox(getMonthItems());
		// The placeholder goes first in both combos, and isSelectionComplete treats it as no
		// choice, so the result stays blank until both combos hold real items.
		this.monthCombo.insertItemAt(FilterNode.links, 0);
		this.yearCombo = new JComboBox(MONTH_LABELS);
		this.yearCombo.insertItemAt(FilterNode.links, 0);
		this.resultLabel = new JLabel();

		x = 6;
		y += 30;
		getContentPanel().add(
				this.sideLabel, new XYConstraints(x + 6, y, -1, h));
		x += STEP_SHORT;
		getContentPanel().add(
				this.monthCombo, new XYConstraints(x, y, -1, h));
		x += STEP_LONG;
		getContentPanel().add(
				this.yearCombo, new XYConstraints(x, y, 70, h));
		x += STEP_LONG_2;
		getContentPanel().add(
				this.resultLabel, new XYConstraints(x, y, -1, h));

		// Reset
		resetSelections();
		// Add listener
		ComboActionListener listener = new ComboActionListener(this);
		// Listeners are added only after resetSelections, so moving the combos to the placeholder
		// there fires neither of them.
		this.monthCombo.addActionListener(listener);
		this.yearCombo.addActionListener(listener);
	}

	/*
	 * @see jalrorio.StrategyPanel#reset()
	 */
	@Override
	public void reset() {
		super.reset();
		resetSelections();
	}

	/*
	 * @see jalrorio.StrategyPanel#onNewMultiplier()
	 */
	@Override
	boolean onNewMultiplier() {
		boolean proper = getContractGroup()
				.load(getView().getSymbol(), "", getView().getExchange(), "", "", "",
						getView().getCurrency(), getView().getMultiplier(), true);
		return proper;
	}

	/*
	 * @see jalrorio.StrategyPanel#createLegs()
	 */
	@Override
	void createLegs() {
		// get(i) is called for indexes 0 to n*4-1, the contract count validateLegs checks for;
		// side '1' when buying, '2' when selling.
		int n = getSelectedNumber();
		for (int i = 0; i < n * 4; i++) {
			getLegList().addLeg(1, buySide ? '1'
					: '2', 
					getContractGroup().get(i));
		}
	}

	/*
	 * @see jalrorio.StrategyPanel#validateLegs()
	 */
	@Override
	boolean validateLegs() {
		getContractGroup()
				.loadContracts(
						getView().getSymbol(),
						getView().getExchange(),
						getView().getCurrency(),
						getView().getMultiplier(),
						computeContractKeys());
		// Valid only when the reloaded group holds exactly n*4 contracts, e.g. 8 for two years;
		// otherwise the error text is shown.
		if (getContractGroup() != null && getContractGroup().size() == getSelectedNumber() * 4) {
			return true;
		}
		this.showMessage(getErrorText(), true);
		return false;
	}

	public boolean acceptsSeries(String or, String basis, String ratio,
			FilterNode seriesNode) {
		return true;
	}

	/**
	 * Leaves the panel as updateResult does for an incomplete selection: blank result and ordering
	 * disabled.
	 */
	private void resetSelections() {
		this.monthCombo.setSelectedItem(FilterNode.links);
		this.yearCombo.setSelectedItem(FilterNode.links);
		this.resultLabel.setText("");
		getView().getOrderBar().setOrderEnabled(false);
	}

	// Get available months
	private Object[] getMonthItems() {

		// Candidates are the group's distinct LegFields.IDS[4] values; one is kept when it
		// contains the code at MONTH_CODES index 2, 5, 8 or 11.
		Object[] allMonths = getContractGroup().getDistinctValues(LegFields.IDS[4]);
		ArrayList monthsList = new ArrayList();
		for (int i = 0; i < allMonths.length; i++) {
			String monthYear = allMonths[i].toString();
			// Add once for each quarterly month it contains
			for (int j = 0; j < MONTH_INDEXES.length; j++) {
				int x = monthYear.indexOf(AdjustmentSettings.MONTH_CODES[MONTH_INDEXES[j]]);
				if (x >= 0) {
					monthsList.add(allMonths[i]);
				}
			}
		}
		return monthsList.toArray();
	}

	private HashSet computeContractKeys() {
		String value = this.monthCombo.getSelectedItem().toString();
		int year = parseYear(value);
		int offset = getFirstMonthIndex(value);
		int n = getSelectedNumber();
		HashSet s = new HashSet();
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < 4; j++) {
				// Steps three months at a time from the start. For a value whose first code is
				// MONTH_CODES[5] with suffix 24 and n=1: k=5, 8 and 11 stay in 24, and k=14 wraps
				// to 2 in 25.
				int k = offset + j * 3;
				int y = k < 12 ? year + i : year + i + 1;
				k = k % 12;
				s.add(AdjustmentSettings.MONTH_CODES[k] + padTwoDigits(y));
			}
		}
		return s;
	}

	private static int getFirstMonthIndex(String value) {
		// Returns the index of the first code in MONTH_CODES order found anywhere in value, not
		// the earliest position in the string; with no match it logs a warning and falls back to
		// 0.
		for (int i = 0; i < AdjustmentSettings.MONTH_CODES.length; i++) {
			int x = value.indexOf(AdjustmentSettings.MONTH_CODES[i]);
			if (x >= 0)
				return i;
		}
		AdjustmentSettings.logWarning("BundlePanel.getFirstMonth " + value);
		return 0;
	}

	// Parse year from a MMMyy clause
	private static int parseYear(String value) {
		// Everything after the first three characters is read as the year, so value needs at least
		// three characters.
		return NumberUtil.toInt(value.substring(3));
	}

	// Convert an integer into a "yy" string
	private static String padTwoDigits(int x) {
		// Pads single digits only: 5 gives 05, while 100 stays three digits.
		return (x < 10) ? ("0" + x) : (String.valueOf(x));
	}

	private String buildSelectedContract() {
		int n = getSelectedNumber();
		String value = this.monthCombo.getSelectedItem().toString();
		int offset = getFirstMonthIndex(value);
		// Rebuilds the last key computeContractKeys makes (i=n-1, j=3): month (offset+9)%12 and
		// year start+n, less one when offset+9 stays under 12. Offset 2, year 24, n=1 gives
		// MONTH_CODES[11] with 24; offset 5 gives MONTH_CODES[2] with 25.
		int year = parseYear(value) + n;
		if (offset <= 2) {
			year--;
		}
		int m = (offset + 9) % 12;
		String aContract = AdjustmentSettings.MONTH_CODES[m]
				+ padTwoDigits(year);
		// Returns the translated Invalid text when no distinct expiry value equals the key;
		// updateResult compares against that text.
		return containsContract(aContract) ? aContract : INVALID_MESSAGE;
	}

	private boolean containsContract(String aContract) {
		Object[] allContracts = getContractGroup().getDistinctValues(LegFields.IDS[4]);
		for (int i = 0; i < allContracts.length; i++) {
			if (aContract.equals(allContracts[i].toString())) {
				return true;
			}
		}
		return false;
	}

	private void updateResult() {
		boolean valid = isSelectionComplete();
		if (valid) {
			String aContract = buildSelectedContract();
			this.resultLabel.setText(aContract);
			valid = INVALID_MESSAGE.equals(aContract) ? false : true;
		} else {
			this.resultLabel.setText("");
		}

		getView().getOrderBar().setOrderEnabled(valid);
	}

	private boolean isSelectionComplete() {
		Object months = this.monthCombo.getSelectedItem();
		Object years = this.yearCombo.getSelectedItem();
		// Both combos must hold a non-null item other than the placeholder.
		if (months == null || years == null)
			return false;
		if (FilterNode.links.equals(months.toString()))
			return false;
		if (FilterNode.links.equals(years.toString()))
			return false;
		return true;
	}

	private int getSelectedNumber() {
		// The count combo's items 1 to 10 map to 4 to 40 legs.
		return NumberUtil
				.toInt(this.yearCombo.getSelectedItem().toString());
	}

	static JComboBox accessMonthCombo(BundlePanel panel) {
		return panel.monthCombo;
	}

	static void accessUpdateResult(BundlePanel panel) {
		panel.updateResult();
	}

}
