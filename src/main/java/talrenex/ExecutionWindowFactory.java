/*
 * Creates and owns the single execution window. openWindow and showWindow build it on first use
 * and only bring it forward afterwards, while handleWindowClosed cleans it up and drops the
 * reference so that the next show builds a new one. The toolbar trigger listener is attached both
 * when the window is created and when the trigger is set, so either order works. Most other
 * methods forward to the window, doing nothing or returning false while there is none.
 */
package talrenex;

import javax.swing.WindowConstants;

import belvalio.ExecutionContent;
import jclient.AppContext;
import talrenex.trigger.ToolbarWindowListener;
import jfix.ExecutionFilter;
import jutils.AdjustmentSettings;
import trader.common.factory.FactoryWindow;
import trader.common.factory.WindowCallbacks;
import trader.common.factory.WindowFactory;

public class ExecutionWindowFactory extends WindowFactory {

	private final WindowCallbacks windowCallbacks;
	private ExecController window = null;
	private ToolbarWindowListener trigger;

	public ExecController getWindow() {
		return this.window;
	}

	public ExecutionWindowFactory(AppContext appContext) {
		super(appContext, "Execution Window");
		this.windowCallbacks = new FactoryWindowCallbacks(this);
		AdjustmentSettings.debug("EXEC Creating execution window factory");
	}

	/**
	 * Returns the column manager held in the saved Execution Window layout, marking that content
	 * as version 1.
	 */
	public ExecTableColumnMgr getTable() {
		ExecutionContent content = (ExecutionContent) this.getAppContext().getLayoutStore()
				.getWindowLayout("Execution Window").getContent(ExecutionContent.class);
		content.setContentVersion(1);
		// A layout not yet laid out in this session gets the trade columns: a new one their defaults,
		// one read from the settings keeps its columns' order, widths and choices.
		if (content.getColumnManager().getColumnCollection().getFeatureColumns() == null) {
			content.getColumnManager().setPrintMode(ExecTableColumnCollection.OPTION_TYPE_1);
		}
		return content.getColumnManager();
	}

	@Override
	public FactoryWindow getFactoryWindow() {
		return this.window;
	}

	@Override
	public void openWindow() {
		this.showWindow((String) null);
	}

	/**
	 * A non-null selection picks an entry in the window, both on creation and when an existing
	 * window is raised. In debug mode the table model is then told that all of its data changed.
	 */
	public void showWindow(String selection) {
		boolean flag = Execution.flag;
		boolean isNew = this.window == null;
		// a new window gets its listeners and is shown once
		if (flag || isNew) {
			if (!flag) {
				this.window = new ExecController(this.getAppContext());
				// Closing is left to the WindowCloseHandler added below.
				this.window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			}

			this.window.addWindowListener(new WindowCloseHandler(this));
			this.attachListeners();
			if (!flag) {
				if (selection != null) {
					this.window.select(selection);
				}

				this.window.refresh();
				this.window.setVisible(true);
			}
		}

		// an existing window is only brought to the front
		if (flag || !isNew) {
			if (selection != null) {
				this.window.select(selection);
			}

			this.window.toFront();
			this.window.focusWindow();
		}

		if (AdjustmentSettings.isDebugMode()) {
			this.window.getModel().fireTableDataChanged();
		}

	}

	void hideWindow() {
		if (Execution.flag || this.window != null) {
			this.window.setWindowVisible(false);
		}
	}

	/**
	 * Clearing the reference after cleanup is what lets the next showWindow create a new window.
	 */
	private void onWindowClosed() {
		if (Execution.flag || this.window != null) {
			this.window.cleanup();
			this.window = null;
		}
	}

	public void resetWindow() {
		if (this.window != null) {
			this.window.reset();
		}
	}

	@Override
	public WindowCallbacks getWindowCallbacks() {
		return this.windowCallbacks;
	}

	public void onComboDisplayModeChange() {
		if (Execution.flag || this.window != null) {
			this.window.onComboDisplayModeChange();
		}
	}

	public void applyFilter(ExecutionFilter filter) {
		if (Execution.flag || this.window != null) {
			this.window.getFilterManager().apply(filter);
		}
	}

	public boolean isWindowVisible() {
		if (!Execution.flag && this.window == null) {
			return false;
		}
		return this.window.isVisible();
	}

	public boolean isWindowReady() {
		if (!Execution.flag && this.window == null) {
			return false;
		}
		return this.window.isReady();
	}

	public boolean isWindowActive() {
		if (!Execution.flag && this.window == null) {
			return false;
		}
		return this.window.isActive();
	}

	public void setTrigger(ToolbarWindowListener trigger) {
		this.trigger = trigger;
		this.attachListeners();
	}

	/**
	 * Requires both a window and a trigger, then adds the trigger as a component, window-state and
	 * focus listener.
	 */
	public void attachListeners() {
		boolean flag = Execution.flag;
		if (!flag) {
			if (this.window == null) {
				return;
			}

			if (this.trigger == null) {
				return;
			}

			this.window.addComponentListener(this.trigger);
			this.window.addWindowStateListener(this.trigger);
		}

		this.window.addWindowFocusListener(this.trigger);
	}

	static ExecController windowOf(ExecutionWindowFactory factory) {
		return factory.window;
	}

	static void handleWindowClosed(ExecutionWindowFactory factory) {
		factory.onWindowClosed();
	}
}
