/*
 * Shows an order's initial margin, maintenance margin and equity with loan as three label and
 * value rows inside a titled border. The values come from a WhatIfResult. It is taken from the
 * settings when they exist, and otherwise from the one passed to the constructor. updateValues
 * chooses between placeholders and real numbers, and resizeWindow always refreshes the real
 * values.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jfix.WhatIfResult;

import trader.common.PriceUtil;
import trader.common.BorderFactory2;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;

public class FeeSummaryPanel extends ConfirmBasePanel{
	private final JLabel firstLabel = new LabelTag(Tags.INIT_MARGIN);
	private final ValueField firstValue = new ValueField(8);
	
	private final JLabel secondLabel = new LabelTag(Tags.MAINT_MARGIN);
	private final ValueField secondValue = new ValueField(8);
	
	private final JLabel thirdLabel = new LabelTag(Tags.EQUITY_WITH_LOAN);
	private final ValueField thirdValue = new ValueField(8);

	/**
	 * Fallback source, used only while getSettings() returns null; it may itself be null, as with
	 * the no-argument constructor.
	 */
	private final WhatIfResult breakdownSource;

	public FeeSummaryPanel(){
		this(null);
	}

	public FeeSummaryPanel(WhatIfResult breakdownSource){
		this.breakdownSource = breakdownSource;
	}

	@Override
	protected void buildLayout() {
		setBorder(BorderFactory2.createTitledBorder(Tags.MARGIN_TITLE.getText()));

		firstValue.setHorizontalAlignment(SwingConstants.RIGHT);
		secondValue.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdValue.setHorizontalAlignment(SwingConstants.RIGHT);

		// Labels and values go into two parallel three-row grids, so the add order below pairs
		// each label with the value on the same row.
		JPanel firstColumn = new JPanel(new GridLayout(3, 1, 0, BorderFactory2.GAP.height));
		JPanel secondColumn = new JPanel(new GridLayout(3, 1, 0, BorderFactory2.GAP.height));
		
		firstColumn.add(firstLabel);
		secondColumn.add(firstValue);

		firstColumn.add(secondLabel);
		secondColumn.add(secondValue);

		firstColumn.add(thirdLabel);
		secondColumn.add(thirdValue);
		
		setLayout(new BorderLayout());
		
		add(combineColumns(firstColumn, new JPanel[]{secondColumn}), BorderLayout.CENTER);
	}

	@Override
	public void resizeWindow(){
		refreshFields();
	}
		
	@Override
	protected void updateValues(){
		// Real values are shown only when settings are missing or finished; otherwise each field
		// is left-aligned and shows the placeholder text.
		if (isSourceMissing()) {
			refreshFields();
			return;
		}
		firstValue.setHorizontalAlignment(SwingConstants.LEFT);
		secondValue.setHorizontalAlignment(SwingConstants.LEFT);
		thirdValue.setHorizontalAlignment(SwingConstants.LEFT);				

		firstValue.setText(Tags.PLACEHOLDER.getText());
		secondValue.setText(Tags.PLACEHOLDER.getText());
		thirdValue.setText(Tags.PLACEHOLDER.getText());
	}

	private boolean isSourceMissing(){
		return getSettings() == null || getSettings().isFinished();
	}

	private void refreshFields(){

		// Numbers are right-aligned, undoing the left alignment set while placeholders were shown.
		firstValue.setHorizontalAlignment(SwingConstants.RIGHT);
		secondValue.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdValue.setHorizontalAlignment(SwingConstants.RIGHT);

		WhatIfResult source = getSource();
		// With no result, a settings object that is waiting shows the placeholder; in every other
		// case the fields are cleared by setting null text.
		if (source == null) {
			boolean usesLongString = getSettings() == null ? false : getSettings().isWaiting();
			String messageText = usesLongString ? Tags.PLACEHOLDER.getText() : null;
			
			firstValue.setText(messageText);
			secondValue.setText(messageText);
			thirdValue.setText(messageText);
			
			return;
		}
	
		firstValue.setText(PriceUtil.format(source.getInitMargin()));
		secondValue.setText(PriceUtil.format(source.getMaintMargin()));
		thirdValue.setText(PriceUtil.format(source.getEquityWithLoan()));
	}

	private WhatIfResult getSource() {
		return (getSettings() != null) ? getSettings().getWhatIfResult() : breakdownSource;
	}

}
