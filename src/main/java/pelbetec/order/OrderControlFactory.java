package pelbetec.order;

import javax.swing.JComponent;

import jclient.PriceType;

import pelbetec.AutoStop;

import belvalio.IAttachedOrderSupport;

import trader.common.FilterException;

import veldaren.plaf.ControlGroup;

/**
 * Builds the four controls of an attached orders panel for one group of panels (bracket, stop,
 * offset and scale), through hooks that give each group its own variant, and loads and saves them
 * together under the flags of the panel's toggle.
 */
public abstract class OrderControlFactory {
	private final BracketControl bracketControl;
	private final StopControl stopControl;
	private final OffsetControl offsetControl;
	private final ScaleControl scaleControl;

	/**
	 * The hooks run here, so they may use nothing of the subclass but the group.
	 */
	protected OrderControlFactory(ControlGroup group) {
		bracketControl = createBracketControl(group);
		stopControl = createStopControl(group);
		offsetControl = createOffsetControl(group);
		scaleControl = createScaleControl(group);
	}

	/**
	 * The bracket control of the group.
	 */
	protected abstract BracketControl createBracketControl(ControlGroup group);

	/**
	 * The stop control of the group.
	 */
	protected abstract StopControl createStopControl(ControlGroup group);

	/**
	 * The offset control of the group.
	 */
	protected abstract OffsetControl createOffsetControl(ControlGroup group);

	/**
	 * The scale control of the group.
	 */
	protected abstract ScaleControl createScaleControl(ControlGroup group);

	public JComponent getBracketControl() {
		return bracketControl;
	}

	public JComponent getStopControl() {
		return stopControl;
	}

	public JComponent getOffsetControl() {
		return offsetControl;
	}

	public JComponent getScaleControl() {
		return scaleControl;
	}

	/**
	 * True when the flags hold every one of the required flags.
	 */
	public static boolean matches(int flags, int requiredFlags) {
		return (flags & requiredFlags) == requiredFlags;
	}

	/**
	 * Writes the controls that the flags put in use into the settings; the kinds they leave out
	 * are taken off (no auto stop, no offset price, no scale values). A control with a bad field
	 * throws, and the panel is saved again once the field is mended.
	 */
	public void saveTo(IAttachedOrderSupport support, int flags) throws FilterException {
		AttachedOrderControl[] controls = getControls();
		support.setAutoStop(AutoStop.NONE);
		support.setOpenPriceType(PriceType.NONE);
		support.getAttributes().clear();
		for (int i = 0; i < controls.length; i++) {
			if (matches(flags, controls[i].getRequiredFlags())) {
				controls[i].save(support);
			}
		}
	}

	/**
	 * Shows the settings in every control, whichever the flags put in use, so that a kind turned
	 * on later starts from the settings.
	 */
	public void loadFrom(int flags, IAttachedOrderSupport support, String account) {
		AttachedOrderControl[] controls = getControls();
		for (int i = 0; i < controls.length; i++) {
			controls[i].load(support, account);
		}
	}

	private AttachedOrderControl[] getControls() {
		return new AttachedOrderControl[] { bracketControl, stopControl, offsetControl, scaleControl };
	}
}
