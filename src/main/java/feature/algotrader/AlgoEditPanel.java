package feature.algotrader;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Instrument2;

import ji18n.Language;

import veldaren.ColumnLayout;
import veldaren.HelpIcon;
import veldaren.plaf.RowBuilder;

import jutils.AdjustmentSettings;
import jutils.Timestamp;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

import feature.date.DatePicker;

/**
 * Edit some of the parameters of an <code>AlgoTab</code>
 */
public class AlgoEditPanel extends JPanel {

	/** The start time. */
	private final DatePicker startTime = new DatePicker();
	/** The stop time. */
	private final DatePicker stopTime = new DatePicker();
	/** Whether we wait for a fill. */
	private final JCheckBox waitForFill = new TagCheckBox(Tags.WAIT_FOR_FILL);
	/** Whether we catch up. */
	private final JCheckBox catchUp = new TagCheckBox(Tags.CATCH_UP);
	/** Whether we can fill outside the Regular Trading Hours. */
	private final JCheckBox outsideRth = new TagCheckBox("Outside_RTH_fill_order");
	/** Randomize time 20%. */
	private final JCheckBox randomizeTime = new TagCheckBox("Randomize_time_20");
	/** Randomize size 55%. */
	private final JCheckBox randomizeSize = new TagCheckBox("Randomize_size_55");
	/** Our host <code>AlgoTab</code> */
	private final AlgoTab algo;
	/** The "catch up" help bubble. */
	private final HelpIcon catchUpHelp = new HelpIcon(IconCatalog.HELP);
	/** Our "bid/offer limit" sub-panel. */
	private final BidOfferLimitPanel bidOfferPanel;

	/**
	 * Returns a reference to our <code>AlgoContent</code>
	 */
	public AlgoContent getContent() {
		// Reads through the host tab each time, so it follows whatever content the tab now holds.
		return algo.getContent2();
	}

	/**
	 * Returns a reference to <code>jclient.AppContext</code>
	 */
	public AppContext getClient() {
		return AppContext.instance();
	}

	/**
	 * Returns whether you can place orders outside of "regular trading hours."
	 */
	public boolean isOutsideRth() {
		return outsideRth.isSelected();
	}

	/**
	 * Returns whether to wait for a fill.
	 */
	public boolean isWaitForFill() {
		return waitForFill.isSelected();
	}

	/**
	 * Create a new <code>AlgoEditPanel</code>, displaying the start and stop times, as well as limits to take bids and offers.
	 */
	AlgoEditPanel(AlgoTab algo) {
		this.algo = algo;
		// Names are set before the components are laid out.
		setComponentNames();
		/* Create BiD/OFfeR limit panel. */
		this.bidOfferPanel = new BidOfferLimitPanel();
		// Both pickers get the shared style before they are added to the time row.
		BorderFactory2.applyStyle(startTime.getComponent());
		BorderFactory2.applyStyle(stopTime.getComponent());
		// The first row holds the start and stop pickers with their labels; the second holds
		// catch-up and its help icon.
		RowBuilder p = RowBuilder.create();
		p.add(Tags.START_TIME);
		p.add(BorderFactory2.gap());
		p.add((Component) startTime.getComponent());
		p.add(BorderFactory2.gap());
		p.add(Tags.STOP_TIME);
		p.add(BorderFactory2.gap());
		p.add((Component) stopTime.getComponent());
		p.add(BorderFactory2.gap());
		p.finish();
		catchUpHelp.setToolTipText(Language.get("Catch_up_help"));
		catchUpHelp.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		RowBuilder p2 = RowBuilder.create();
		p2.add(BorderFactory2.gap());
		p2.add((Component) catchUp);
		p2.add((Component) catchUpHelp);
		p2.finish();
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new ColumnLayout());
		mainPanel.add(waitForFill);
		mainPanel.add(randomizeTime);
		mainPanel.add(p2.getPanel());
		mainPanel.add(randomizeSize);
		mainPanel.add(outsideRth);
		// An empty label closes the column below the last check box.
		mainPanel.add(new JLabel());
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(new EmptyBorder(0, 3, 3, 0));
		add(p.getPanel());
		add(Box.createVerticalStrut(5));
		add(mainPanel);
		add(Box.createVerticalStrut(5));
		add(bidOfferPanel);
		/* Add our listeners. */
		outsideRth.addActionListener(new CheckBoxActionListener(this));
		waitForFill.addActionListener(new ResetActionListener(this));
	}

	/**
	 * Give all components names for the tests.
	 */
	private void setComponentNames() {
		startTime.getEditor().setName("StartTime");
		stopTime.getEditor().setName("StopTime");
		waitForFill.setName("WaitForFill");
		catchUp.setName("CatchUp");
		outsideRth.setName("OutsideRth");
		randomizeTime.setName("RandomizeTime");
		randomizeSize.setName("RandomizeSize");
	}

	/**
	 * Request the instrument's liquid hours, from which the default start and stop times are set.
	 */
	void onInstrument(Instrument2 instrument) {
		// An undefined instrument sends no request, so the start and stop fields keep their
		// current values.
		if (Instrument2.isUndefined(instrument)) {
			return;
		}
		// The reply arrives in LiquidHoursListener, which fills in the default start and stop
		// times, or only the start time on failure.
		AppContext.instance().getTradingHoursCache().request(instrument, new LiquidHoursListener(this));
	}

	/**
	 * Update whether catch-up is enabled based on whether we're currently waiting for fill.
	 */
	void updateCatchUp() {
		// Catch-up is offered only with wait-for-fill.
		if (waitForFill.isSelected()) {
			catchUp.setEnabled(true);
		} else {
			catchUp.setEnabled(false);
			// Clearing it as well keeps a disabled catch-up box from staying selected and being
			// saved.
			catchUp.setSelected(false);
		}
	}

	/**
	 * Set the side that this algo will trade.
	 */
	public void setSide(char side) {
		bidOfferPanel.setSide(side);
	}

	/**
	 * Set whether the BID/OFFER limit is enabled.
	 */
	public void setEnabledState(boolean enabled) {
		// Only the bid/offer limit follows this state; the other controls stay as they are.
		bidOfferPanel.setLimitEnabled(enabled);
	}

	/**
	 * Load info from the given content.
	 */
	public void loadContent(AlgoContent content) {
		// In the content, Long.MAX_VALUE means no time, and it is shown as an empty picker;
		// saveContent maps empty back to MAX_VALUE.
		startTime.setDate((content.getStartTime() == Long.MAX_VALUE) ? null : new Timestamp(content.getStartTime()));
		stopTime.setDate((content.getStopTime() == Long.MAX_VALUE) ? null : new Timestamp(content.getStopTime()));
		waitForFill.setSelected(content.isWaitForFill());
		outsideRth.setSelected(content.isOutsideRth());
		randomizeTime.setSelected(content.isRandomizeTime20());
		randomizeSize.setSelected(content.isRandomizeSize55());
		catchUp.setSelected(content.isCatchUp());
		bidOfferPanel.loadContent(content);
		// Runs after the flags are loaded, so content with catch-up but no wait-for-fill loses its
		// catch-up here.
		updateCatchUp();
	}

	/**
	 * Save info to our content.
	 */
	public void saveContent() {
		AlgoContent content = getContent();
		// An empty field is stored as Long.MAX_VALUE, the same "no time" value loadContent
		// expects.
		content.setStartTime(AdjustmentSettings.isEmpty(startTime.getText()) ? Long.MAX_VALUE : startTime.getCalendar().getTimeInMillis());
		content.setStopTime(AdjustmentSettings.isEmpty(stopTime.getText()) ? Long.MAX_VALUE : stopTime.getCalendar().getTimeInMillis());
		content.setWaitForFill(waitForFill.isSelected());
		content.setOutsideRth(outsideRth.isSelected());
		content.setRandomizeTime20(randomizeTime.isSelected());
		content.setRandomizeSize55(randomizeSize.isSelected());
		content.setCatchUp(catchUp.isSelected());
		bidOfferPanel.saveContent(content);
		// The flags also become the user's algo defaults; start and stop times and the bid/offer
		// limit do not.
		AlgoConfig config = AppContext.instance().getConfig().getTraderSettings().getAlgoConfig();
		config.setWaitForFill(waitForFill.isSelected());
		config.setCatchUp(catchUp.isSelected());
		config.setOutsideRth(outsideRth.isSelected());
		config.setRandomizeTime(randomizeTime.isSelected());
		config.setRandomizeSize(randomizeSize.isSelected());
	}

	/**
	 * Add this panel's components/constraints to the given <code>Validator</code>
	 */
	public void addValidation(OrderValidator validator) {
		validator.registerComponents(new JComponent[]{startTime, stopTime, waitForFill, catchUp, outsideRth, randomizeTime, randomizeSize});
		bidOfferPanel.registerValidation(validator);
	}

	/**
	 * Check whether the means by which we're placing the order is valid.
	 */
	public void validate(OrderValidator validator) {
		// An empty start becomes 0 and an empty stop becomes MAX_VALUE, so a missing time never
		// raises the warning below.
		long startTime = AdjustmentSettings.isEmpty(this.startTime.getText()) ? 0L : this.startTime.getCalendar().getTimeInMillis();
		long stopTime = AdjustmentSettings.isEmpty(this.stopTime.getText()) ? Long.MAX_VALUE : this.stopTime.getCalendar().getTimeInMillis();
		// One general warning, then the same text on each picker so both fields are marked.
		if (startTime > stopTime) {
			validator.addMessage(Language.get("Warn_start_after_stop_time"));
			validator.addComponentMessage(this.startTime.getEditor(), Language.get("Warn_start_after_stop_time"));
			validator.addComponentMessage(this.stopTime.getEditor(), Language.get("Warn_start_after_stop_time"));
		}
		bidOfferPanel.unregisterValidation(validator);
	}

	/**
	 * Static accessors give package helpers such as LiquidHoursListener access to the private
	 * fields.
	 */
	static JCheckBox getOutsideRthBox(AlgoEditPanel panel) {
		return panel.outsideRth;
	}

	static AlgoTab getAlgo(AlgoEditPanel panel) {
		return panel.algo;
	}

	static DatePicker getStartTimeField(AlgoEditPanel panel) {
		return panel.startTime;
	}

	static DatePicker getStopTimeField(AlgoEditPanel panel) {
		return panel.stopTime;
	}
}
