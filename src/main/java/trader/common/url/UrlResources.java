package trader.common.url;

import java.io.File;

import belvalio.Settings;

import jutils.AdjustmentSettings;
import jutils.DownloadHelper;

/**
 * The files the client keeps from its download server in the context directory (the language
 * and locale jars). A file is out of date while it is missing or empty on disk and the server
 * has an address for it; an update downloads each such file.
 */
public class UrlResources
{
    private static final UrlResources INSTANCE = new UrlResources(new DownloadUrls[] { DownloadUrls.LANGUAGE_JAR, DownloadUrls.LOCALES_JAR });

    private final DownloadUrls[] resources;

    UrlResources(DownloadUrls[] resources)
    {
        this.resources = resources;
    }

    public static UrlResources getInstance()
    {
        return INSTANCE;
    }

    /** The place of the resource in the context directory. */
    private static String localPath(DownloadUrls resource)
    {
        return new File(Settings.getContextDir(), resource.getFileName()).getAbsolutePath();
    }

    private static boolean isOutdated(DownloadUrls resource)
    {
        return resource.getUrl() != null && DownloadHelper.isBroken(localPath(resource));
    }

    /** True where one of the files is out of date. */
    public boolean needsUpdate()
    {
        for (int i = 0; i < resources.length; i++) {
            if (isOutdated(resources[i])) {
                return true;
            }
        }
        return false;
    }

    /** Downloads each file that is out of date; a failed download is logged. */
    public void update()
    {
        for (int i = 0; i < resources.length; i++) {
            if (!isOutdated(resources[i])) {
                continue;
            }
            String path = localPath(resources[i]);
            try {
                DownloadHelper.download(resources[i].getUrl(), path, DownloadHelper.createStatus());
            } catch (Exception e) {
                AdjustmentSettings.logWarning("Unable to download " + path + ": " + e.getMessage());
            }
        }
    }
}
