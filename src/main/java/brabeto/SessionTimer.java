/*
 * Named timer for the analysis session that takes no new work once cancelled. scheduleStart keeps
 * at most one refresh pending: calls made before it fires are dropped, e.g. three calls within 200
 * ms give one refresh. scheduleSession runs at once and scheduleDelayed after its delay.
 */
package brabeto;

import java.util.Timer;
import java.util.TimerTask;

import jclient.Instrument2;

public class SessionTimer extends Timer {

	private TimerTask sessionTask;

	private boolean cancelled = false;

	public SessionTimer() {
		super("JTS-IASession");
	}

	public synchronized void scheduleSession(Instrument2 session) {
		if (this.cancelled) {
			return;
		} else {
			schedule(new SessionScheduleTask(this, session), 0);
			return;
		}
	}

	public synchronized void scheduleStart() {
		if (cancelled) {
			return;
		}
		if (sessionTask != null) {
			return;
		} else {
			sessionTask = new SessionStartTask(this);
			schedule(sessionTask, 200);
			return;
		}
	}

	public synchronized void scheduleDelayed(Runnable runnable, long delay) {
		if (cancelled) {
			return;
		}
		schedule(new RunnableTask(this, runnable), delay);
		return;
	}

	@Override
	public void cancel() {
		synchronized (this) {
			cancelled = true;
		}
		super.cancel();
		return;
	}

	static TimerTask setSessionTask(SessionTimer timer, TimerTask inner) {
		timer.sessionTask = inner;
		return inner;
	}
}
