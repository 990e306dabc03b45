/*
 * Builds the order panel for StrategyGroups.EFP, which pairs a futures leg with a stock leg. The
 * constructor loads futures legs through onNewMultiplier before initPanel runs. submit reloads the
 * legs with the chosen side item and the underlying's symbol, and succeeds only when exactly one
 * leg comes back. sendLegs then adds that futures leg with quantity 1 and a stock leg on the
 * opposite side, sized by the number in the price label. The inherited buy flag decides which row
 * reads Buy and which reads Sell.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jfix.InstrumentType;
import jfix.OrderCodes;
import ji18n.Language;
import trader.common.tag.LabelTag;

public class FuturesEfpPanel extends ComboPanel
{
	private JLabel quantityLabel;
	private JLabel priceLabel;
	private JLabel buyLabel;
	private JLabel sellLabel;
	private JComboBox sideCombo;

	public FuturesEfpPanel(ComboApp app)
	{
		super(app);
		onNewMultiplier();
		initPanel();
	}

	@Override
	LegParameters getOrderType()
	{
		return StrategyGroups.EFP;
	}

	@Override
	void setTitles()
	{
		setHeader(" " + Language.translate("Futures"), "    " +
		                            Language.translate("EFP"));
	}

	@Override
	void buildLayout()
	{
		setLayoutPanel(new JPanel());
		getLayoutPanel().setBorder(BorderFactory.createLoweredBevelBorder());
		getLayoutPanel().setLayout(new XYLayout());
		final int labelWidth = 26;
		final int gap = 10;
		final int labelHeight = 21;
		// The left, middle and right column blocks are laid out in turn, and each starts at the x
		// position the previous block returned plus a fixed offset.
		final int lastx = layoutLeftColumns(labelWidth, gap, labelHeight);
		final int currentx = layoutMiddleColumns(lastx + 45, gap, labelHeight);
		layoutRightColumns(currentx + 50, gap, labelHeight);
		buyLabel = new JLabel("Buy");
		sideCombo = new JComboBox(getLegs().getChoices(FilterLabels.VALUES[4]));
		// FilterNode.links is put at index 0 and preselected, and applySideToOrder treats that
		// entry as the no-override choice.
		sideCombo.insertItemAt(FilterNode.links, 0);
		sideCombo.setSelectedIndex(0);
		sideCombo.addActionListener(new SideSelectionListener(this));

		// With labelWidth 26, the label, value and control columns land at x 26, 115 and 197, and
		// the first row is at y 42.
		int rowLabelX = labelWidth;
		int rowAttrX = rowLabelX + 89;
		int rowCtrlX = rowAttrX + 82;
		int rowy = gap + 32;
		getLayoutPanel().add(buyLabel, new XYConstraints(rowLabelX + 6, rowy, -1, labelHeight));
		getLayoutPanel().add(quantityLabel = new JLabel("1"), new XYConstraints(rowAttrX, rowy, 34, labelHeight));
		getLayoutPanel().add(sideCombo, new XYConstraints(rowCtrlX, rowy, 88, labelHeight));
		// The second row sits 28 pixels below the first, at y 70.
		rowy += 28;
		getLayoutPanel().add(sellLabel = new JLabel("Sell"), new XYConstraints(rowLabelX + 6, rowy, -1, labelHeight));
		// This label shows the spec multiplier, and sendLegs later parses it as the stock leg's
		// quantity.
		getLayoutPanel().add(priceLabel = new JLabel(getSpec().getMultiplier()), new XYConstraints(rowAttrX, rowy, 34, labelHeight));
		getLayoutPanel().add(new LabelTag("Stock"), new XYConstraints(rowAttrX + 86, rowy, 88, labelHeight));
	}

	private void applySideToOrder()
	{
		// The override is off only when the selected item is the FilterNode.links placeholder
		// itself, compared by identity.
		getSpec().getSettings().setSideOverride(FilterNode.links == sideCombo.getSelectedItem() ? false : true);
	}

	@Override
	boolean submit()
	{
		getLegs().load(InstrumentType.FUTURE,
		        getUnderlying().getSymbol(), getRoute(),
		        (sideCombo.getSelectedItem()).toString(), "", "", getSpec().getMultiplier(),
		        getSpec().getCurrency());
		// The result is true only when the reload left exactly one leg.
		return hasSingleRow();
	}

	@Override
	public void refresh()
	{
		super.refresh();
		// The quantity label is reset to 1 unless the underlying's type is 2, while the price
		// label always follows the current multiplier.
		if (getUnderlying().getType() != 2)
		{
			quantityLabel.setText("1");
		}
		priceLabel.setText(getSpec().getMultiplier());
	}

	private boolean hasSingleRow()
	{
		final int rows = getLegs().size();
		return rows == 1;
	}

	private boolean isSmart()
	{
		return "SMART".equals(getRoute());
	}

	@Override
	public boolean validate(final String quantity, final String limit, final String description,
	        final FilterNode contract)
	{
		// Every input is accepted and no field is checked.
		return true;
	}

	@Override
	void sendLegs()
	{
		// First leg: the single loaded futures contract, quantity 1, on the panel's own side.
		getLegBuilder().addLeg(1, (buy ? OrderCodes.BUY_CODE : OrderCodes.SELL_CODE), getLegs().get(0));
		// Integer.parseInt needs a whole number, so "100" parses but "100.5" throws
		// NumberFormatException.
		final int price = Integer.parseInt(priceLabel.getText().trim());
		// Second leg: the underlying's contract found with a null key, on the opposite side. For
		// example, buying 1 future with multiplier 100 sells 100 of the stock.
		getLegBuilder().addLeg(price, (buy ?
		                                       OrderCodes.SELL_CODE :
		                                       OrderCodes.BUY_CODE),
		        getUnderlying().getContractSource().find((String) null));
		// The first leg is marked smart only when the route is SMART.
		if (!isSmart())
		{
			return;
		}
		getLegs().getItem(0).setSmart(true);
	}

	@Override
	boolean onNewMultiplier()
	{
		// Loads futures legs with an empty symbol and takes the route, multiplier and currency
		// from the spec.
		final boolean result = getLegs().load(
		        InstrumentType.FUTURE,
		        "",
		        getSpec().getRoute(), "", "", "", getSpec().getMultiplier(), getSpec().getCurrency());
		return result;
	}

	@Override
	void updateLabels()
	{
		super.updateLabels();
		// The two rows always show opposite sides, and the buy flag swaps them.
		buyLabel.setText(buy ? "Buy" : "Sell");
		sellLabel.setText(buy ? "Sell" : "Buy");
	}

	/**
	 * Both static helpers let same-package callers reach the private applySideToOrder.
	 */
	static void applySide(FuturesEfpPanel panel)
	{
		panel.applySideToOrder();
	}

	static void applySideOf(FuturesEfpPanel panel)
	{
		panel.applySideToOrder();
	}
}
