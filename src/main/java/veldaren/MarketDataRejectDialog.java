/*
 * Dialog reporting which symbols of a market data request were rejected and which were delayed.
 * showRejections fills two read-only text areas from a request key and two RecordMaps, using
 * collectRejections and fitArea, then packs and positions the window. It returns false without
 * laying anything out when no rejected line is found. OK stores the don't-show-again choice in
 * MessageFlags.marketDataReject and tells the RecordListListener to add or remove the stored
 * symbols, depending on the delayed check box. Cancel opens a help topic. The symbols and request
 * key from the last showRejections call are kept for onOk and getRequestKey.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import feature.messages.MessageFlags;
import ji18n.Language;
import jclient.AppContext;
import jclient.record.RecordListListener;
import jclient.record.RecordMap;
import veldaren.plaf.Theme;
import jutils.AdjustmentSettings;
import trader.common.BorderFactory2;
import trader.common.HelpLauncher;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

public class MarketDataRejectDialog extends BuildFlags {
	private static final String NEWLINE = "\n";
	private static final int MAX_SUBSCRIBE_LINES = 40;
	private final JButton okButton = new JButton();
	private final JButton cancelButton = new JButton();
	private final JCheckBox autoSubscribeCheck = new JCheckBox();
	private final JLabel label = new JLabel(Tags.REJECTED_LIST_TITLE.getText() + ":");
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final JTextArea rejectedArea = new JTextArea();
	private final JScrollPane rejectedScroll = new JScrollPane(rejectedArea);
	private final JTextArea subscribeArea = new JTextArea(
			Language.get("Market_Reject_Subscribe"));
	private final JLabel delayedLabel = new JLabel(
			Language.get("Market_Reject_Delayed_List") + ":");
	private final JTextArea delayedArea = new JTextArea();
	private final JScrollPane delayedScroll = new JScrollPane(delayedArea);
	private final JCheckBox delayedCheck = new TagCheckBox(
			"Market_Reject_Subscribe_Delayed");
	private final JPanel delayedPanel = new JPanel(new BorderLayout());
	private final JPanel listPanel = new JPanel(new BorderLayout());

	private AppContext getSession() {
		return AppContext.getInstance();
	}

	/**
	 * Set by showRejections and handed to the listener when OK is pressed.
	 */
	private List symbols;
	private String requestKey;
	private RecordListListener listener;
	/**
	 * Starts true and is cleared only when OK is pressed with the don't-show-again box checked.
	 * While it is false, shouldAutoSubscribe returns false.
	 */
	private boolean autoSubscribe = true;

	public MarketDataRejectDialog(Frame owner,
			RecordListListener listener) {
		super(owner);
		initComponents();
		this.listener = listener;
	}

	private void initComponents() {
		setDialogTitle(AppContext.getInstance().formatTitle(Language.get("MarketDataRequestError")));
		this.okButton.setText(Tags.OK.getText());
		this.okButton.addActionListener(new OkButtonListener(this));
		this.cancelButton.setText(Tags.CANCEL.getText());
		this.cancelButton.addActionListener(new ToolbarSettings(this));
		this.autoSubscribeCheck.setText(Tags.DO_NOT_SHOW_AGAIN.getText());
		this.subscribeArea.setEditable(false);
		this.subscribeArea.setForeground(Theme.getInstance().getTextColor());
		this.subscribeArea.setBackground(Theme.getInstance().getInfoBackground());
		this.subscribeArea.setLineWrap(true);
		this.subscribeArea.setWrapStyleWord(true);
		this.rejectedArea.setEditable(false);
		this.rejectedArea.setForeground(Theme.getInstance().getTextColor());
		this.rejectedArea.setBackground(Theme.getInstance().getListBackground());
		this.delayedArea.setEditable(false);
		this.delayedArea.setForeground(Theme.getInstance().getTextColor());
		this.delayedArea.setBackground(Theme.getInstance().getListBackground());
		this.buttonGroup.add(this.okButton);
		this.buttonGroup.add(this.cancelButton);
		this.label.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		// bottomPanel stacks the subscribe message, a gap and the delayed panel, and the options
		// row is added last further down.
		JPanel bottomPanel = BorderFactory2.createPanel(3);
		bottomPanel.add(this.subscribeArea);
		bottomPanel.add(BorderFactory2.createGap());
		bottomPanel.add(this.delayedPanel);
		// listPanel holds the delayed section. showRejections attaches it to delayedPanel only
		// when there are delayed records.
		this.listPanel.add(this.delayedLabel, "North");
		this.listPanel.add(this.delayedScroll, "Center");
		this.listPanel.add(this.delayedCheck, "South");
		JPanel buttonPanel = BorderFactory2.createPanel(2);
		buttonPanel.add(this.okButton);

		MarketDataRejectDialog dialog = this;

		// With FLAG zero, the cancel button is added only in full mode. It is still sized to match
		// OK either way.
		if (BuildFlags.FLAG == 0) {
			if (dialog.getSession().isFullMode()) {
				buttonPanel.add(BorderFactory2.createGap());
				buttonPanel.add(this.cancelButton);
			}
			dialog = this;
		}

		BorderFactory2.matchSizes(dialog.cancelButton, this.okButton);
		JPanel optionsPanel = new JPanel(new BorderLayout());
		optionsPanel.add(this.autoSubscribeCheck, "West");
		optionsPanel.add(buttonPanel, "East");
		bottomPanel.add(optionsPanel);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		JPanel contentPanel = new JPanel(new BorderLayout());
		getContentPane().setLayout(new BorderLayout());
		contentPanel.add(this.label, "North");
		contentPanel.add(bottomPanel, "South");
		contentPanel.add(this.rejectedScroll, "Center");
		contentPanel.setBorder(BorderFactory.createEmptyBorder(15, 30, 15, 30));
		getContentPane().add(contentPanel);
	}

	/**
	 * With FLAG zero, returns true only when the local autoSubscribe flag is still set and
	 * MessageFlags.marketDataReject is enabled. showRejections checks the don't-show-again box
	 * exactly when this returns false.
	 */
	public boolean shouldAutoSubscribe() {
		int i = BuildFlags.FLAG;

		boolean bool = this.autoSubscribe;

		if (i == 0) {
			if (!bool) {
				return false;
			}

			bool = MessageFlags.marketDataReject.isEnabled();
		}

		if (i != 0) {
			return bool;
		}

		if (bool) {
			return true;
		}
		return false;
	}

	public String getRequestKey() {
		return this.requestKey;
	}

	/**
	 * Returns false with FLAG zero and no rejected lines; the caller can then skip the dialog.
	 * Otherwise it fills both areas, shows or hides the delayed section, and returns true after
	 * pack and positionWindow. It does not make the window visible itself.
	 */
	public boolean showRejections(List symbols, String requestKey,
                                  RecordMap rejected, RecordMap delayed) {
		int i = BuildFlags.FLAG;

		this.symbols = symbols;
		this.requestKey = requestKey;
		List rejectedLines = new ArrayList();
		List delayedLines = new ArrayList();
		// Clears text left by a previous call, since the areas are only appended to below.
		this.rejectedArea.setText("");
		this.delayedArea.setText("");

		collectRejections(requestKey, rejected, rejectedLines);
		if (i == 0
				&& rejectedLines.size() == 0) {
			return false;
		}
		for (Iterator iterator = rejectedLines.iterator(); iterator
				.hasNext(); ) {
			String line = (String) iterator.next();
			this.rejectedArea.append(line);
			this.rejectedArea.append("\n");

			if (i != 0) {
				break;
			}
		}

		// The rejected area's height is clamped between 200 and 300: a preferred height of 120
		// becomes 200, and 450 becomes 300.
		fitArea(this.rejectedArea, this.rejectedScroll, 300);

		collectRejections(requestKey, delayed, delayedLines);

		// Whether the delayed section appears depends on the delayed map's size, not on how many
		// lines were collected. When it appears, its check box starts selected.
		if ((i == 0)
				&& (delayed.size() > 0)) {
			this.delayedCheck.setSelected(true);

			for (Iterator iterator = delayedLines.iterator(); iterator
					.hasNext(); ) {
				String str = (String) iterator.next();
				this.delayedArea.append(str);
				this.delayedArea.append("\n");

				if (i != 0) {
					break;
				}
			}

			// maxHeight 0 makes fitArea use the text's own height plus 5, with no clamp.
			fitArea(this.delayedArea, this.delayedScroll, 0);
			this.delayedPanel.add(this.listPanel, "Center");
		} else {
			if (i == 0) {
				this.delayedCheck.setSelected(false);
			}
			// Removing listPanel hides a delayed section that an earlier call may have added.
			this.delayedPanel.remove(this.listPanel);
		}

		this.autoSubscribeCheck
				.setSelected(!shouldAutoSubscribe());

		pack();
		AdjustmentSettings.positionWindow(this);
		return true;
	}

	// Entries after the first '&' read "key/value"; the text up to a second '/' keys extra values in the record map.
	private void collectRejections(String request,
			RecordMap records, List lines) {
		// Splits the request on '&' and drops the first token. Each entry must contain a '/',
		// otherwise substring(0, -1) throws. For example, entry "IBM/SMART" yields the line
		// "IBM\tSMART". With FLAG zero, empty entries are skipped and a line already in the list
		// is not added twice.
		int i = BuildFlags.FLAG;
		StringTokenizer tokenizer = new StringTokenizer(
				request, "&");
		tokenizer.nextElement();
		while (tokenizer.hasMoreElements()) {
			String entry = (String) tokenizer
					.nextElement();
			int k = entry.length();

			if (i == 0) {
				if (k == 0) {
					continue;
				}
				k = entry.indexOf('/');
			}
			String str1 = entry.substring(0, k);
			String str2 = entry.substring(k + 1);
			String str3 = str1 + "\t" + str2;

			// Searches only after the first separator. A hit makes the prefix up to it the lookup
			// key into records.
			int secondSlash = entry.indexOf(47, k + 1);

			if ((i == 0)
					&& (secondSlash > 0)) {
				List values = (List) records.get(
						entry.substring(0, secondSlash));
				if (values != null) {
					String summary = AdjustmentSettings
							.join(values);

					// A joined summary of 55 characters is cut to its first 40 plus "...", giving
					// 43.
					if (summary.length() > 40) {
						summary = summary
								.substring(0, 40) + "...";
					}
					str3 = str3 + "\t" + summary;
				}
			}

			if ((i == 0)
					&& (!lines.contains(str3)))
			{

				lines.add(str3);
			}
			if (i != 0) {
				break;
			}
		}
	}

	/**
	 * Clears any fixed preferred sizes first, so the size is taken from the area's current text.
	 * The width is at least 300. For example, text measuring 250x120 with maxHeight 300 gives the
	 * pane 300x200.
	 */
	private void fitArea(JTextArea area, JScrollPane pane,
			int maxHeight) {
		area.setPreferredSize(null);
		pane.setPreferredSize(null);
		Dimension preferred = area.getPreferredSize();
		Dimension size = new Dimension(Math.max(
				preferred.width, 300),
				maxHeight > 0 ? Math.min(
				Math.max(preferred.height, 200), maxHeight)
						: preferred.height + 5);

		pane.setMinimumSize(size);
		pane.setPreferredSize(size);
	}

	/**
	 * A checked don't-show-again box clears autoSubscribe and disables the marketDataReject flag,
	 * so later shouldAutoSubscribe calls return false. If a listener exists, the delayed box
	 * decides between onAdded and onRemoved for the stored symbols. dispose runs whatever the
	 * branch.
	 */
	private void onOk() {
		int i = BuildFlags.FLAG;

		MarketDataRejectDialog dialog = this;
		if (i == 0) {
			if (dialog.autoSubscribeCheck
					.isSelected()) {
				this.autoSubscribe = false;
				MessageFlags.marketDataReject
						.setEnabled(false);
			}
			dialog = this;
		}
		if ((i == 0)
				&&
				(dialog.listener != null)) {
			if (dialog.delayedCheck
					.isSelected()) {
				this.listener.onAdded(this.symbols);
			} else {
				dialog.listener
						.onRemoved(this.symbols);
			}
		}

		dialog.dispose();
	}

	/**
	 * Opens the market data help topic and then closes the dialog.
	 */
	private void onCancel() {
		HelpLauncher.open("TA_MARKET_DATA");
		dispose();
	}

	/**
	 * Static entry points let listener classes in the package reach the private OK and cancel
	 * handlers.
	 */
	static void handleOk(MarketDataRejectDialog dialog) {
		dialog.onOk();
	}

	static void handleCancel(MarketDataRejectDialog dialog) {
		dialog.onCancel();
	}
}
