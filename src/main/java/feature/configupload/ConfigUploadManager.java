package feature.configupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jclient.login.LoginDetails;
import jclient.login.LoginInfo;

import jconnection.FixConnection;

import jfix.FieldDecoder;

import belvalio.IniFile;

import jutils.AdjustmentSettings;

/**
 * Uploads the user's settings file to the storage the server names at logon (its URL and
 * region). The login goes on when the server answers the upload.
 */
public class ConfigUploadManager {
	private static final ConfigUploadManager INSTANCE = new ConfigUploadManager();

	private String s3Url;
	private String s3Region;
	private FieldDecoder decoder;
	private Thread upload;
	private String lastTarget;
	private File lastFile;
	private long lastUploaded;

	public static ConfigUploadManager getInstance() {
		return INSTANCE;
	}

	public synchronized String getS3Url() {
		return s3Url;
	}

	public synchronized void setS3Url(String s3Url) {
		this.s3Url = s3Url;
	}

	public synchronized String getS3Region() {
		return s3Region;
	}

	public synchronized void setS3Region(String s3Region) {
		this.s3Region = s3Region;
	}

	/**
	 * The server's answer to the last upload; null before it arrives.
	 */
	public synchronized FieldDecoder getDecoder() {
		return decoder;
	}

	public synchronized void setDecoder(FieldDecoder decoder) {
		this.decoder = decoder;
	}

	/**
	 * True when the settings are to be kept on the server: the server requires it, or the user
	 * checked the box at login.
	 */
	public boolean isEnabled() {
		return ConfigUpload.getInstance().isServerStorage()
				|| Boolean.valueOf(IniFile.getString("Logon", "StoreSettingsOnServer", "false")).booleanValue();
	}

	/**
	 * Forgets the storage location and any answer, as when the server offers no storage.
	 */
	public synchronized void reset() {
		s3Url = null;
		s3Region = null;
		decoder = null;
	}

	/**
	 * Uploads file in the background. A missing file or a failed upload is logged; the server's
	 * answer (or its reject) resumes the login on connection.
	 */
	public synchronized void start(LoginDetails details, LoginInfo loginInfo, FixConnection connection, File file) {
		final String target = targetUrl(file);
		if (target == null) {
			AdjustmentSettings.logError("S3: no upload location");
			return;
		}
		decoder = null;
		lastTarget = target;
		lastFile = file;
		final File source = file;
		upload = new Thread(new Runnable() {
			public void run() {
				upload(target, source);
			}
		}, "ConfigUpload");
		upload.setDaemon(true);
		upload.start();
	}

	/**
	 * The URL the file is put at: the storage URL followed by the user name and the file name.
	 */
	synchronized String targetUrl(File file) {
		if (!AdjustmentSettings.hasText(s3Url)) {
			return null;
		}
		StringBuilder url = new StringBuilder(s3Url);
		if (!s3Url.endsWith("/")) {
			url.append('/');
		}
		String user = ConfigUpload.getInstance().getUserName();
		if (AdjustmentSettings.hasText(user)) {
			url.append(user).append('/');
		}
		url.append(file.getName());
		return url.toString();
	}

	/**
	 * Uploads the file of the last start again when it changed since its last upload. Returns
	 * whether it was uploaded.
	 */
	public boolean uploadChanged() {
		String target;
		File file;
		synchronized (this) {
			target = lastTarget;
			file = lastFile;
			if (target == null || file == null || !file.isFile() || file.lastModified() <= lastUploaded) {
				return false;
			}
		}
		return upload(target, file);
	}

	private boolean upload(String target, File file) {
		if (!file.isFile()) {
			AdjustmentSettings.logInfo("S3: nothing to upload, no file " + file);
			return false;
		}
		long modified = file.lastModified();
		HttpURLConnection http = null;
		try {
			http = (HttpURLConnection) new URL(target).openConnection();
			http.setRequestMethod("PUT");
			http.setDoOutput(true);
			http.setFixedLengthStreamingMode(file.length());
			http.setRequestProperty("Content-Type", "application/xml");
			String region = getS3Region();
			if (AdjustmentSettings.hasText(region)) {
				http.setRequestProperty("x-amz-region", region);
			}
			InputStream in = new FileInputStream(file);
			try {
				OutputStream out = http.getOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				out.close();
			} finally {
				in.close();
			}
			int code = http.getResponseCode();
			if (code / 100 == 2) {
				AdjustmentSettings.logInfo("S3: uploaded " + file + " (" + code + ")");
				synchronized (this) {
					lastUploaded = modified;
				}
				return true;
			}
			AdjustmentSettings.logError("S3: upload of " + file + " failed with " + code);
			return false;
		} catch (IOException e) {
			AdjustmentSettings.logError("S3: upload of " + file + " failed: " + e);
			return false;
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}
	}
}
