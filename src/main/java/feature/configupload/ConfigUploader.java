package feature.configupload;

import java.awt.Window;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The config auto-uploader job: while settings are kept on the server, the settings file is
 * uploaded again whenever it has changed, checked every few minutes.
 */
public class ConfigUploader {
	private static final long PERIOD_MILLIS = 5 * 60 * 1000L;
	private static final ConfigUploader INSTANCE = new ConfigUploader();

	private Timer timer;
	private Window owner;

	public static ConfigUploader getInstance() {
		return INSTANCE;
	}

	public synchronized Window getOwner() {
		return owner;
	}

	/**
	 * Starts the job once; later calls only change the owner window.
	 */
	public synchronized void start(Window owner) {
		this.owner = owner;
		if (timer != null) {
			return;
		}
		timer = new Timer("ConfigUploader", true);
		timer.schedule(new TimerTask() {
			public void run() {
				ConfigUploadManager manager = ConfigUploadManager.getInstance();
				if (manager.isEnabled()) {
					manager.uploadChanged();
				}
			}
		}, PERIOD_MILLIS, PERIOD_MILLIS);
	}

	public synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
