package pelbetec.order;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.selector.SelectorFeature;
import feature.ui.FeatureRules;
import feature.ui.HotkeyHandlerMarker;

import jclient.PriceType;

import pelbetec.AutoStop;

import belvalio.IAttachedOrderSupport;

import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

/**
 * The toggle of an attached orders panel: a check box that turns attached orders on, and one check
 * box for each kind of attached order (bracket, stop, offset, scale). Its flags tell which kinds
 * are in use; a control of the panel is in use while the flags hold all that it requires. The
 * bracket and stop kinds exclude each other, as an order has one auto stop. The kind boxes are
 * shown only while the toggle is on and their feature is.
 */
public class ClientFlags extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Attached orders are on. */
	public static final int ACTIVE = 1;
	public static final int BRACKET = 2;
	public static final int STOP = 4;
	public static final int OFFSET = 8;
	public static final int SCALE = 16;

	private final HotkeyOwner parent;
	private final boolean feedParent;
	private final FeatureRules rules;
	private final JCheckBox activeBox = new TagCheckBox(Tags.ATTACHED_ORDERS_PANEL);
	private final JCheckBox bracketBox = new TagCheckBox("Bracket");
	private final JCheckBox stopBox = new TagCheckBox("Stop");
	private final JCheckBox offsetBox = new TagCheckBox("Offset");
	private final JCheckBox scaleBox = new TagCheckBox("Scale");

	/**
	 * Set while load fills the boxes, so that their listeners stay quiet.
	 */
	private boolean loading;

	/**
	 * With feedParent set, every change of the flags is passed on to the parent's applyAction.
	 */
	public ClientFlags(HotkeyOwner parent, boolean feedParent, HotkeyHandlerMarker ownerChecker) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.parent = parent;
		this.feedParent = feedParent;
		add(activeBox);
		add(bracketBox);
		add(stopBox);
		add(offsetBox);
		add(scaleBox);

		rules = ownerChecker.getFeatureRegistry();
		rules.register(SelectorFeature.BRACKET, new HotkeyEntry(this, bracketBox));
		rules.register(SelectorFeature.STOP, new HotkeyEntry(this, stopBox));
		rules.register(SelectorFeature.OFFSET, new HotkeyEntry(this, offsetBox));
		rules.register(SelectorFeature.SCALE, new HotkeyEntry(this, scaleBox));

		activeBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setActive(activeBox.isSelected());
			}
		});
		ActionListener kindListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == bracketBox && bracketBox.isSelected()) {
					stopBox.setSelected(false);
				} else if (e.getSource() == stopBox && stopBox.isSelected()) {
					bracketBox.setSelected(false);
				}
				flagsChanged();
			}
		};
		bracketBox.addActionListener(kindListener);
		stopBox.addActionListener(kindListener);
		offsetBox.addActionListener(kindListener);
		scaleBox.addActionListener(kindListener);
		updateKindBoxes();
	}

	public boolean isActive() {
		return activeBox.isSelected();
	}

	/**
	 * ACTIVE while the toggle is on, with the bit of each kind whose box is checked.
	 */
	public int getFlags() {
		int flags = isActive() ? ACTIVE : 0;
		if (bracketBox.isSelected()) {
			flags |= BRACKET;
		}
		if (stopBox.isSelected()) {
			flags |= STOP;
		}
		if (offsetBox.isSelected()) {
			flags |= OFFSET;
		}
		if (scaleBox.isSelected()) {
			flags |= SCALE;
		}
		return flags;
	}

	/**
	 * Checks the kinds that the attached orders of an order default use; the toggle is on when
	 * any is used.
	 */
	public void load(IAttachedOrderSupport support) {
		loading = true;
		try {
			AutoStop autoStop = support.getAutoStop();
			bracketBox.setSelected(autoStop.hasBrackets());
			stopBox.setSelected(autoStop.hasStops() && !autoStop.hasBrackets());
			// under a bracket the open price is its profit taker, not an offset
			offsetBox.setSelected(!autoStop.hasBrackets() && support.getOpenPriceType() != PriceType.NONE);
			scaleBox.setSelected(!support.getAttributes().isEmpty());
			activeBox.setSelected((getFlags() & ~ACTIVE) != 0);
		} finally {
			loading = false;
		}
		updateKindBoxes();
	}

	/**
	 * Called after the toggle was turned on or off, or a kind was checked; passes the flags on to
	 * the parent where the toggle feeds it.
	 */
	protected void onStateChanged(boolean newState) {
		updateKindBoxes();
		if (feedParent) {
			parent.applyAction(getFlags());
		}
	}

	/**
	 * False keeps the toggle from being turned on.
	 */
	protected boolean isAttachAllowed() {
		return true;
	}

	/**
	 * Keeps the new state of the toggle; false turns the change back.
	 */
	protected boolean storeState(boolean newState) {
		return true;
	}

	private void setActive(boolean newState) {
		if (loading) {
			return;
		}
		if ((newState && !isAttachAllowed()) || !storeState(newState)) {
			activeBox.setSelected(!newState);
			return;
		}
		onStateChanged(newState);
	}

	private void flagsChanged() {
		if (!loading) {
			onStateChanged(isActive());
		}
	}

	/**
	 * Shows the kind boxes whose feature is on while the toggle is on.
	 */
	private void updateKindBoxes() {
		rules.refresh();
	}
}
