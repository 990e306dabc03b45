package feature.algotrader;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.plaf.RowBuilder;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

import feature.algotrader.validation.Validator;

public class BidOfferLimitPanel extends JPanel {

	/** The size input. */
	private final AmountDocument sizeInput = AmountDocument.create(6, false);
	/** The typical text at the top. */
	private final JLabel topLabel = new JLabel();
	/** The typical text at the bottom. */
	private final JLabel bottomLabel = new JLabel();

	/**
	 * Create a new <code>BidOfferLimitPanel</code>
	 */
	public BidOfferLimitPanel() {
		// Sets both labels before layout, so a fresh panel reads as the '1' side.
		setSide('1');

		sizeInput.setName("BidOfferLimit");

		RowBuilder p = RowBuilder.forPanel(this);
		p.add((Component) topLabel);
		p.add(BorderFactory2.gap());
		p.add((Component) sizeInput);
		p.add(BorderFactory2.gap());
		p.add((Component) bottomLabel);
		p.finish();
	}

	/**
	 * Set the side thay this is linked to (showing bid or offer).
	 */
	public void setSide(char side) {
		// Side '1' shows "offer" and any other side shows "bid".
		String offerBid = (side == '1') ? Language.get("offer") : Language.get("bid"); /* i18n */
		topLabel.setText(Language.get("If_the_size_is", new String[]{offerBid}));
		bottomLabel.setText(Language.get("or_higher_take_entire_offer", new String[]{offerBid}));
	}

	public void setLimitEnabled(boolean enabled) {
		if (!enabled) {
			// A disabled limit holds Integer.MAX_VALUE, and saveContent stores that value in the
			// content as it is.
			sizeInput.setValue(Integer.MAX_VALUE);
		}
		sizeInput.setEnabled(enabled);
	}

	/**
	 * Load info from content.
	 */
	public void loadContent(AlgoContent content) {
		sizeInput.setValue(content.getOfferSizeLimit());
	}

	/**
	 * Save info to content.
	 */
	public void saveContent(AlgoContent content) {
		// Whatever the field holds is written, including the MAX_VALUE set while disabled.
		content.setOfferSizeLimit(sizeInput.getIntValue());
	}

	/**
	 * Add this panel's components for purposes of validation.
	 */
	public void registerValidation(Validator validator) {
		validator.registerComponents(new JComponent[]{sizeInput});
	}

	public void unregisterValidation(Validator validator) {
	}
}
