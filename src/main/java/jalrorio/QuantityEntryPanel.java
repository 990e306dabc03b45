/*
 * Entry panel for a single-leg combo where a radio pair picks the side and quantity is typed or
 * chosen. Input listeners call onDNActivated, which builds a key from product, symbol, expiry,
 * strike, option type, ratio and detail. A new key triggers a quote request. The quote's delta,
 * stored through applyQuote, sets the suggested quantity. Most behaviour branches on
 * OrderOptions.flowMode, with mode 0 using the text field and checks. Other modes use only the
 * radio state.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.QuoteRequest;
import jalrorio.dn.ActivationGuard;
import jfix.InstrumentType;
import jutils.AdjustmentSettings;
import trader.common.FilterException;
import trader.common.tag.Tags;

public class QuantityEntryPanel extends ComboPanelBase {
	private final ActivationGuard validator = new ActivationGuard();

	private JRadioButton optionRadio;

	private JTextField quantityField;
	/**
	 * Key whose quote answer last set ratio; in mode 0 a matching key reuses ratio instead of
	 * asking again.
	 */
	private String pendingKey;
	/**
	 * Delta from the last quote answer, scaled into the suggested quantity.
	 */
	private double ratio;

	public QuantityEntryPanel(ComboWindow parent) {
		super(InstrumentType.PANEL_TYPE, parent);
	}

	@Override
	LegParameters getProductType() {
		return StrategyGroups.QUANTITY_GROUP;
	}

	@Override
	void layoutComponents() {
		int H = 21;
		int Y = 64;
		int W2 = 63;
		int X = 60;

		super.layoutComponents();

		quantityField = new JTextField();
		getContentPanel().add(quantityField, new XYConstraints(X, Y, 59, H));
		quantityField.setVisible(false);

		X += W2;
		X += 92;
		X += 74;

		getContentPanel().add(Tags.UNITS.createLabel(), new XYConstraints(X + 5,
			Y, -1, H));

		JRadioButton putRadio;
		JPanel panel = new JPanel();
		optionRadio = Tags.FIRST_CHOICE.createRadioButton();
		putRadio = Tags.SECOND_CHOICE.createRadioButton();
		SideChoiceListener handler = new SideChoiceListener(this);
		optionRadio.addActionListener(handler);
		putRadio.addActionListener(handler);

		ButtonGroup group = new ButtonGroup();
		group.add(optionRadio);
		group.add(putRadio);

		optionRadio.setSelected(true);
		panel.add(optionRadio);
		panel.add(putRadio);
		getContentPanel().add(panel, new XYConstraints(6, Y + 22 + 5, -1, -1));

		QuantityInputListener reverser = new QuantityInputListener(this);
		expiryInput.getEditor().addActionListener(reverser);
		strikeInput.getEditor().addActionListener(reverser);
		sideSelector.addActionListener(reverser);
		optionTypeCombo.addActionListener(reverser);
		multiplierCombo.addActionListener(reverser);
	}

	/**
	 * Mode 0 inverts the radio state, so the result is true when the first-choice radio is not
	 * selected.
	 */
	private boolean isSideSelected() {
		boolean selected = optionRadio.isSelected();
		if(OrderOptions.flowMode == 0)
			selected = !selected;
		return selected;
	}

	private void updateVisibility() {
		int mode = OrderOptions.flowMode;
		boolean selected = isSideSelected();
		if(mode == 0) {
			quantityField.setVisible(selected);
			if(selected)
				onDNActivated();
		}
		// In mode 0 the chooser and the text field are shown alternately.
		quantityChooser.setVisible(mode == 0?!selected:selected);
	}

	@Override
	boolean validateInput() throws FilterException {
		int mode = OrderOptions.flowMode;
		// The legs are rebuilt from the current inputs before any check reads their count.
		getLegs().update(InstrumentType.REQUEST_TYPE,
			getProduct().getCode(), getSymbol(),
			expiryInput.getText(), strikeInput.getText(),
			optionTypeCombo.getSelectedCode(), getLegInfo().getRatioText(), getLegInfo().getDetail());
		boolean result;
		if(mode == 0) {
			if(getLegs() == null || getLegs().size() != 1)
				throw new FilterException(getLegsError(), getContentPanel());
			result = isSideSelected();
		}
		else
			result = (getLegs().size() & 1) != 0;
		if(mode == 0) {
			if(result) {
				String qty = quantityField.getText();
				try {
					if(AdjustmentSettings.isEmpty(qty)) {
						throw new FilterException(Tags.INVALID_QUANTITY.getText(), quantityField);
					}
					qty = qty.trim();
					// Example: "50" with multiplier 10 gives 5, which is accepted. "0", or
					// anything above 100 after division, is rejected. The catch also turns parse
					// errors into the same quantity error.
					int len = Integer.parseInt(qty);
					// the entered quantity is divided by the multiplier unless it is zero
					int multiplier = multiplierCombo.getValue();
					if(multiplier != 0)
						len /= multiplier;
					if(len <= 0 || len > 100)
						throw new FilterException(Tags.INVALID_QUANTITY.getText(), quantityField);
				} catch(Exception e) {
					throw new FilterException(Tags.INVALID_QUANTITY.getText(), quantityField);
				}
			}
			result = true;
		}
		return result;
	}

	@Override
	protected int getQuantity() {
		int mode = OrderOptions.flowMode;
		boolean selected = isSideSelected();
		int result = selected?1:0;
		if(mode == 0) {
			if(selected) {
				try {
					// A field that does not parse falls back to the leg info's default quantity.
					result = Integer.parseInt(quantityField.getText().trim());
				} catch(Exception e) {
					result = getLegInfo().getDefaultQuantity();
				}
			}
			else
				result = quantityChooser.getValue();
		}
		return result;
	}

	@Override
	public int getSide() {
		int mode = OrderOptions.flowMode;
		boolean selected = isSideSelected();
		int result = selected?1:0;
		if(mode == 0) {
			// Mode 0 maps the side to 2 when selected and 1 otherwise. Other modes give 1 or 0.
			result = selected?2:1;
		}
		return result;
	}

	private String buildOrderKey() {
		int mode = OrderOptions.flowMode;
		// Mode 0 returns null if expiry, strike or option type is blank. Other modes check only
		// expiry. The parts are joined without separators.
		boolean t = AdjustmentSettings.isEmpty(expiryInput.getText());
		if(mode == 0) {
			if(t)
				return null;
			t = AdjustmentSettings.isEmpty(strikeInput.getText());
		}
		if(mode == 0) {
			if(t)
				return null;
			t = AdjustmentSettings.isNullOrBlank(optionTypeCombo.getSelectedItem());
		}
		if(!t) {
			StringBuffer key = new StringBuffer();
			key.append(getProduct().getCode());
			key.append(getSymbol());
			key.append(expiryInput.getText());
			key.append(strikeInput.getText());
			key.append(optionTypeCombo.getSelectedCode());
			key.append(parseCodeInt());
			key.append(getLegInfo().getDetail());
			return key.toString();
		}
		return null;
	}

	private void onDNActivated() {
		int mode = OrderOptions.flowMode;

		if(mode == 0) {
			// Mode 0 skips everything while the guard is disabled. Otherwise it updates the
			// opposite side before looking up the quote.
			if(!validator.isEnabled())
				return;
			sendOrderKey();
		}
		String key = buildOrderKey();
		if(mode == 0) {
			if(key == null)
				return;
		}

		// Outside mode 0 the key is compared with itself, so the field is only refreshed.
		if(AdjustmentSettings.areEqual(mode == 0?pendingKey:key, key))
			updateQuantityField();
		else {
			QuoteRequest request;
			// The stale quantity is cleared while the new quote is awaited.
			quantityField.setText("");
			try {
				request = new QuoteRequest(getProduct().getId(), getSymbol(),
					InstrumentType.REQUEST_TYPE,
					0);
				request.setRatio(getLegInfo().getRatioText());
				request.setStrike(Float.parseFloat(strikeInput.getText()));
				request.setExpiry(AdjustmentSettings.parseExpiry(expiryInput.getText()));
				request.setOptionType(optionTypeCombo.getSelectedOptionType());
				AppContext.getInstance().requestQuote(request,
					new QuoteCallback(this, key));
			} catch(Exception e) {
				// A strike or expiry that fails to parse is logged and no request is sent.
				AdjustmentSettings.logError(e);
			}
		}
	}

	private void updateQuantityField() {
		int qty = isSideSelected()?1:0;
		if(OrderOptions.flowMode == 0)
			if(qty!=0)
				qty = (int) Math.abs(Math.round(ratio * parseCodeInt() * multiplierCombo.getValue()));
			else
				return;
		// A zero result, such as from an unparsable ratio text, leaves the field unchanged.
		if(qty > 0)
			quantityField.setText(qty+"");
	}

	// Derives the opposite side code from the selected side and the option type.
	private void sendOrderKey() {
		int mode = OrderOptions.flowMode;
		char b = sideSelector.getSideCode();
		// c starts as 1 when the second option type code is selected. Mode 0 turns that into '0',
		// and the first code into '1'.
		int c = AdjustmentSettings.areEqual(optionTypeCombo.getSelectedCode(), LegChoices.OPTION_TYPE_CODES[1])?1:0;
		if(mode == 0) {
			if(c!=0)
				c = '0';
			else
				c = '1';
		}
		if(mode == 0) {
			// Mode 0 trace: side '1' with the first type gives '2', and any side but '2' gives
			// '1'. Side '2' falls through, where '0' becomes '2' and '1' stays '1'. Outside mode
			// 0, c is 0 or 1, so it becomes '1'.
			if(b == '1' && c == '1') {
				oppositeSideSelector.setSideCode('2');
				return;
			}
			if(b != '2') {
				oppositeSideSelector.setSideCode('1');
				return;
			}
		}
		if(c == '0')
			c = '2';
		else
			c = '1';
		oppositeSideSelector.setSideCode((char) c);
	}

	private int parseCodeInt() {
		try {
			// A non-integer ratio text is logged and yields 0, which zeroes the computed quantity.
			return Integer.parseInt(getLegInfo().getRatioText());
		} catch(Exception e) {
			AdjustmentSettings.logError(e);
		}
		return 0;
	}

	static void updateVisibilityOf(QuantityEntryPanel panel) {
		panel.updateVisibility();
	}

	static void onInputChanged(QuantityEntryPanel panel) {
		panel.onDNActivated();
	}

	/** The answer for the key: its delta becomes the ratio, and the quantity is shown again. */
	static void applyQuote(QuantityEntryPanel panel, String key, double delta) {
		// Storing the key first lets a later activation with the same inputs reuse this ratio.
		panel.pendingKey = key;
		panel.ratio = delta;
		panel.updateQuantityField();
	}
}
