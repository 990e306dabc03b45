package feature.selector.menu;

/**
 * Callback of the modal feature dialog. The dialog's result carries the answer; this only keeps
 * it as well, for whoever holds the callback.
 */
class ModalCallback implements MenuCallback {

	private boolean answered;
	private boolean accepted;

	public void onOK() {
		answered = true;
		accepted = true;
	}

	public void onCancel() {
		answered = true;
		accepted = false;
	}

	boolean isAnswered() {
		return answered;
	}

	boolean isAccepted() {
		return accepted;
	}
}
