package trader.common;

import java.io.File;

/**
 * Directories of the installation. The root is the directory the system property trader.root
 * names, else the working directory.
 */
public class AppPaths
{
    public static final AppPaths ROOT = new AppPaths(new File(System.getProperty("trader.root", System.getProperty("user.dir"))));

    private final File dir;

    public AppPaths(File dir)
    {
        this.dir = dir;
    }

    public File getDirectory()
    {
        return dir;
    }

    /** The file of the given name in this directory. */
    public File resolve(String name)
    {
        return new File(dir, name);
    }
}
