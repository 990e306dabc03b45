package trader.common;

import jutils.RemoteFile;

import trader.common.url.UrlDispatcher;

/**
 * Files and folders on the client's download server, by their path below the download address of
 * UrlDispatcher (the risk navigator's version map and the folder of its jars).
 */
public class RemoteLocations
{
    public static final RemoteLocations RISKNAV_VERSION_MAP = new RemoteLocations("risknav_versionmap.xml");

    public static final RemoteLocations RISKNAV_FILES = new RemoteLocations("risknav");

    private final String path;

    public RemoteLocations(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    /** The file (or folder) itself; its location is null where no download address is set. */
    public RemoteFile get()
    {
        return new RemoteFile(UrlDispatcher.getInstance().getDownloadUrl(path));
    }

    /** A file inside this folder, by its name. */
    public RemoteFile resolve(String fileName)
    {
        return new RemoteFile(UrlDispatcher.getInstance().getDownloadUrl(path + "/" + fileName));
    }
}
