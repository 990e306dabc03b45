/*
 * Decides at startup whether the first-run welcome is needed. If not, a SkipWelcomeTask is queued
 * through AdjustmentSettings.runLater. Otherwise the workspace manager is reset, a default
 * predefined workspace is added to the settings and initialization is marked complete. A cleanup
 * task is built when the client has a pending package, and a WelcomeStartTask is posted to the
 * Swing event thread.
 */
package feature.welcome;

import java.io.File;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import belvalio.Settings;

import jutils.thread.ScheduledTask;
import jutils.AdjustmentSettings;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspaces;

public class WelcomeController {

	private static final int timeoutMillis = 4000;

	final AppContext client;
	/**
	 * StartupCompletionTask sets this without taking the lock, whereas started is read and written
	 * under the object's lock.
	 */
	boolean finished = false;
	private boolean started = false;

	public boolean isFinished() {
		return finished;
	}

	public boolean isStarted() {
		synchronized (this) {
			return this.started;
		}
	}

	public WelcomeController( AppContext client)
	{
		this.client = client;
	}
	
	public void show(final Settings settings,final Runnable runnable) {
		boolean disabled = DeferredTaskQueue.disabled;
		synchronized (this) {
			this.started = true;
		}
		if (!disabled && !needsWelcome(client)) {
			AdjustmentSettings.runLater((new SkipWelcomeTask
					      (this, settings,
					       runnable)));
			return;
		}
		client.getWorkspaceManager().reset();
		Workspace _workspace = PredefinedWorkspaces.DEFAULT.create();
		settings.getWorkspaceCollection().add(_workspace);
		// With the flag off, a cleanup task is built only when a package is pending; otherwise
		// WelcomeStartTask receives null.
		Runnable cleanup = (disabled
				   || client.hasPendingPackage())
			? CleanupTaskFactory
			      .createTask(client)
			: null;
		settings.setInitializationCompleted(true);
		SwingUtilities.invokeLater(new WelcomeStartTask(this,runnable,
							      cleanup));
	}
	
	// True when neither the settings file nor any other settings files exist yet.
	public static boolean needsWelcome(AppContext client) {
        boolean disabled = DeferredTaskQueue.disabled;
        int result = 0;
        try {
            // With the flag off, missing ends up as 1 only when the settings file does not exist.
            int missing = new File(Settings.getSettingsFile(client)).exists() ? 1 : 0;
            if (!disabled)
                missing = missing == 0 ? 1 : 0;
            result = missing;
            if (result != 0) {
                // This is checked only when the settings file is missing; result becomes 1 only
                // when no settings files are listed, so welcome is needed only on a fresh setup.
                int empty = Settings.listSettingsFiles(client).length;
                if (!disabled)
                    empty = empty == 0 ? 1 : 0;
                result = empty;
            }
        } catch (Exception e) {
            // The result keeps its last value, so an exception while listing files after the
            // settings file was found missing still answers true.
            AdjustmentSettings.logException(e);
        }
        return (result & 1) != 0;
	}
	
	/**
	 * Turns the tip-at-startup option off and schedules a RestoreTipTask after 4000 ms that holds
	 * the previous value; the scheduled task is returned to the caller.
	 */
	ScheduledTask disableTipAtStartup() {
		boolean disableTipAtStartup = client.getConfig().m_ui.m_showTipAtStartup;
		client.getConfig().m_ui.m_showTipAtStartup = false;
		return ScheduledTask.schedule((timeoutMillis),
				new RestoreTipTask(this, disableTipAtStartup));
	}
}
