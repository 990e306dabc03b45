/*
 * Loads the RiskNav adapter in one of two ways. When the stop-download system property is "true",
 * it loads the adapter straight from the context class loader. Otherwise it downloads a version
 * map and three jars into the context directory and loads the adapter class through a new class
 * loader over those jars. The XML version map is keyed by product id, and the matching value is
 * itself properties text giving each jar's version, which turns a name such as risknav.jar into
 * risknav-V.jar for version V. Manifest build details land in the public build strings, and the
 * adapter is cached in a static field that isLoaded checks.
 */
package brabeto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import jclient.AppContext;

import jfix.LogonMessage;

import belvalio.Settings;

import jutils.AdjustmentSettings;
import jutils.DownloadStatus;
import jutils.DownloadTask;
import jutils.Downloader;
import jutils.RemoteFile;

import riskenv.RiskNavAdapterIf;

import jalvatra.JalvaTraVersion;

import trader.common.RemoteLocations;

public class RiskNavLoader
{
    // name of the local version map file
    private static final String versionMapFile = "risknav_versionmap.xml";

    // prefixes of the names of the RiskNav jar files
    private static final String riskNavPrefix = "risknav";
    private static final String pivotPrefix = "pivot";
    private static final String riskNavOtherPrefix = "riskNavOther";

    // jar extension name
    private static final String jarExtension = ".jar";

    // keys to get version information from the versionmap file
    private static final String riskNavVersionKey = "risknav.version";
    private static final String pivotVersionKey = "pivot.version";
    private static final String riskNavOtherVersionKey = "riskNavOther.version";

    // manifest attribute for build number
    private static final String buildNumberKey = "Build-No";

    // manifest attribute for build time
    private static final String buildTimeKey = "Build-Time";

    // property to stop downloading jars
    private static final String stopDownloadProperty = "risknav.debug.stopdownload";

/**
     This is a variable that stores adapter needed to use RiskNav API
 */
    private static RiskNavAdapterIf adapter = null;

    /**
     * RiskNav build string
     */
    public static String pivotBuild = "";
    /**
     * Filled by recordBuildInfo from each jar's manifest, or left empty when the manifest cannot
     * be read.
     */
    public static String riskNavBuild = "";
    public static String riskNavOtherBuild = "";

    /**
     * Loads Risk Navigator if jar files are available in the ContextDir
     * @return the adapter, or null if risk navigator could not be loaded.
     * RiskNavLoader.isLoaded() tells whether it was loaded
     */
    public static RiskNavAdapterIf loadAdapter() {
        // If the debug property is set, risknav jars are expected to be
        // in the classpath already. In this case we just instantiate RiskNavAdapterImpl class.
        if ("true".equals(System.getProperty(stopDownloadProperty, ""))) {
            // This branch runs only when the property is exactly "true". Any failure here is
            // logged, and loading continues with the download route below.
            ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
            try {
                Class c =
                    originalCL.loadClass("com.ibh.riskNav.driver.RiskNavAdapterImpl");
                adapter = (RiskNavAdapterIf)c.newInstance();
                AdjustmentSettings.info("Loaded RiskNav jars");
                return adapter;
            } catch (Throwable e) {
                AdjustmentSettings.errorWithCause("RiskNav jars cannot be loaded from classpath in debugging",
                                    e);
                // fall back to the downloaded jars
            }
        }

        try {
            // assumed names of risk navigator's jars
            String riskNavJar = riskNavPrefix + jarExtension;
            String pivotJar = pivotPrefix + jarExtension;
            String riskNavOtherJar = riskNavOtherPrefix + jarExtension;
            
            
            // download the version map file and, if that succeeded,
            // get the risk nav's versions from it
            RemoteFile riskNavDir = RemoteLocations.RISKNAV_VERSION_MAP.get();
            AdjustmentSettings.info("Checking risknav versionmap at " + riskNavDir.getLocation());
            DownloadStatus status = Downloader.newStatus();
            // The version map is downloaded into the context directory first, and its download
            // status decides whether versioned names are built.
            Downloader.download(riskNavDir, 
                                                      resolveLocalFile(versionMapFile).
                                                      getAbsolutePath(), status);
            if (!status.hasFailed()) {
                // Returns empty properties when the file is missing or malformed or has no entry
                // for the product, so every name then stays unversioned.
                Properties verMaps = loadVersionMap();
                String riskNavVer = verMaps.getProperty(riskNavVersionKey);
                String pivotVer = verMaps.getProperty(pivotVersionKey);
                String riskNavOtherVer = verMaps.getProperty(riskNavOtherVersionKey);

                // Blank versions are ignored. A riskNav version of " 2.1 " is trimmed to give
                // risknav-2.1.jar, while an empty one keeps risknav.jar.
                if (riskNavVer != null && 
                riskNavVer.trim().length() > 0)
                {
                    riskNavJar = 
                            riskNavPrefix + "-" + riskNavVer.trim() + jarExtension;
                }
                if (pivotVer != null && 
                pivotVer.trim().length() > 0)
                {
                    pivotJar = pivotPrefix + "-" + pivotVer.trim() + jarExtension;
                }
                if (riskNavOtherVer != null && 
                       riskNavOtherVer.trim().length() > 0)
                {
                    riskNavOtherJar = riskNavOtherPrefix + "-" + 
                            riskNavOtherVer.trim() + jarExtension;
                }
                // without version info the unversioned jar names are used
            } else {
                AdjustmentSettings.warn("Missing Version Mapping for Risk Navigator, I'm trying the latest ones...");
            }

            // try to download them. if there is already one, keep using it
            if (!downloadFiles(new String[] { riskNavJar, pivotJar,
                               riskNavOtherJar })) {
                AdjustmentSettings.error(
                                    "Error occured during the download of risk navigator's libraries");
                return null;
            }

            // The local paths use the same names that were passed to downloadFiles.
            File riskNavJarFile = resolveLocalFile(riskNavJar);
            File pivotJarFile = resolveLocalFile(pivotJar);
            File riskNavOtherJarFile = resolveLocalFile(riskNavOtherJar);

            // logging build information of risk navigator
            recordBuildInfo(riskNavJarFile, pivotJarFile, riskNavOtherJarFile);

            ClassLoader riskNavCL = null;
            try {
                // The current context class loader becomes the parent of the jar class loader.
                ClassLoader prevClassLoader =
                    Thread.currentThread().getContextClassLoader();

                // create a classloader for RiskNav's jar files
                if (riskNavJarFile.exists() && pivotJarFile.exists() && 
                    riskNavOtherJarFile.exists()) {
                    AdjustmentSettings.info("Using JAR files:" +
                                        riskNavJarFile.getAbsolutePath() + ", " + 
                                        pivotJarFile.getAbsolutePath() + ", " + 
                                        riskNavOtherJarFile.getAbsolutePath());
                    riskNavCL = new PermissiveClassLoader(
                            new URL[] { riskNavJarFile.toURL(), 
                            pivotJarFile.toURL(), riskNavOtherJarFile.toURL() },
                            prevClassLoader);
                } else {
                    AdjustmentSettings.error("Error, one of the required jars is missing:" +
                                        riskNavJarFile.getAbsolutePath() + ", " + 
                                        pivotJarFile.getAbsolutePath() + ", " + 
                                        riskNavOtherJarFile.getAbsolutePath());
                }
            } catch (Throwable e) {
                AdjustmentSettings.errorWithCause("Can't create Risk Navigator's classloader",
                                    e);
            }

            // switch and create risk navigator's adapter
            if (riskNavCL != null) {
                // The context class loader is switched to the jar loader before instantiation and
                // is not restored afterwards.
                Thread.currentThread().setContextClassLoader(riskNavCL);
                // the adapter is loaded reflectively through the new classloader
                Class c =
                    riskNavCL.loadClass("com.ibh.riskNav.driver.RiskNavAdapterImpl");
                adapter = (RiskNavAdapterIf)c.newInstance();
            } else {
                AdjustmentSettings.error(
                                    "Can't create Risk Navigator's resourceloader");
            }
        } catch (Throwable e) {
            // log the exception
            AdjustmentSettings.logThrowable(e);
            // but don't open risk navigator
            AdjustmentSettings.error("Risk Navigator can't be used.");
        }
        return adapter;
    }

    /**
     * Returns whether risk navigator was loaded
     */
    public static boolean isLoaded() {
        return adapter != null;
    }

    /**
     * Reads each jar's manifest and stores its build string. The combined summary is logged only
     * while no adapter is cached yet.
     */
    private static void recordBuildInfo(File riskNavJarFile,
                                        File pivotJarFile,
                                        File riskNavOtherJarFile) {
        Attributes riskNavAttr = readManifest(riskNavJarFile);
        Attributes pivotAttr = readManifest(pivotJarFile);
        Attributes riskNavOtherAttr = readManifest(riskNavOtherJarFile);
        riskNavBuild = riskNavAttr == null ? "" : buildInfo(riskNavAttr);
        pivotBuild = pivotAttr == null ? "" : buildInfo(pivotAttr);
        riskNavOtherBuild =
                riskNavOtherAttr == null ? "" : buildInfo(riskNavOtherAttr);
        if (!RiskNavLoader.isLoaded()) {
            AdjustmentSettings.info("Jalvatra " +
                         JalvaTraVersion.getVersion() + ", " + JalvaTraVersion.getBuildTime() +
                         " RiskNav " + riskNavBuild + " Pivot Build " + pivotBuild +
                         " RiskNavOther Build " + riskNavOtherBuild);
        }
    }

    /**
     * Returns a combined info of a build from given manifest attributes
     */
    private static String buildInfo(Attributes attr) {
        // Example: Build-No 123 and Build-Time T give "123, T". A missing number gives just T, a
        // missing time leaves "123, " and neither gives an empty string.
        StringBuilder sb = new StringBuilder();
        String no = attr.getValue(buildNumberKey);
        if (no != null) {
            sb.append(no).append(", ");
        }
        String time = attr.getValue(buildTimeKey);
        if (time != null) {
            sb.append(time);
        }
        return sb.toString();
    }

    private static Properties loadVersionMap() {
        // A missing or malformed file is only logged and leaves props empty, which leads to empty
        // result properties.
        Properties props = new Properties();
        try {
            FileInputStream fis = new FileInputStream(resolveLocalFile(versionMapFile));
            try {
                props.loadFromXML(fis);
            } finally {
                fis.close();
            }
        } catch (InvalidPropertiesFormatException e) {
            AdjustmentSettings.logThrowable(e);
        } catch (IOException e) {
            AdjustmentSettings.logThrowable(e);
        }

        // An exact key match on the product id wins. Otherwise the first entry, in the map's
        // iteration order, whose key contains the id as a substring is used; for id 12 that could
        // be a key 112 or 12a.
        String feedKeyProduct = String.valueOf(LogonMessage.productId);
        String riskNavKey = props.getProperty(feedKeyProduct);
        if (riskNavKey == null) {
            Iterator it = props.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                String keyproduct = (String)entry.getKey();
                if (keyproduct.indexOf(feedKeyProduct) > -1) {
                    riskNavKey = (String)entry.getValue();
                    break;
                }
            }
        }

        // The chosen value is parsed as properties text, so it can hold lines such as
        // risknav.version=V. Without a match the result stays empty.
        Properties riskNavProps = new Properties();
        if (riskNavKey != null) {
            StringReader r = new StringReader(riskNavKey);
            try {
                riskNavProps.load(r);
            } catch (IOException e) {
                AdjustmentSettings.logThrowable(e);
            }
        }
        return riskNavProps;
    }

    /**
     * Every local file of the loader lives in the context directory given by Settings.
     */
    private static File resolveLocalFile(String filename) {
        return new File(Settings.getContextDir(), filename);
    }

    /**
     * Returns null for a null file, a jar without a manifest or a jar that cannot be read. Once
     * opened, the jar is closed in every case.
     */
    private static Attributes readManifest(File jarFile) {
        Attributes attr = null;
        if (jarFile != null) {
            try {
                JarFile file = new JarFile(jarFile);
                try {
                    Manifest manifest = file.getManifest();
                    if (manifest != null) {
                        attr = manifest.getMainAttributes();
                    }
                } finally {
                    file.close();
                }
            } catch (IOException e) {
                AdjustmentSettings.error("Cannot get manifest from " + jarFile);
            }
        }
        return attr;
    }

    // downloads all needed files
    private static boolean downloadFiles(String[] list) {
        // Stops at the first file that fails, so later files are not fetched.
        AdjustmentSettings.info("Checking risknav files in " + RemoteLocations.RISKNAV_FILES.get().getLocation());
        for (int i = 0; i < list.length; i++) {
            String downloadFile = list[i];
            if (!downloadFile(RemoteLocations.RISKNAV_FILES.resolve(downloadFile),
                              resolveLocalFile(downloadFile).getAbsolutePath())) {
                AdjustmentSettings.error("can't download risk navigators's file: " +
                                     downloadFile);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true once the task's waitFor returns or a usable local copy exists; only an
     * exception gives false.
     */
    public static boolean downloadFile(RemoteFile remote, String local) {
        try {
            // create or open local file
            File localFile = new File(local);
            if (localFile.exists()) {
                // A local file is fetched again when it is empty or older than the remote's
                // lastModified; a non-empty file at least as new is reused without downloading.
                if (localFile.length() == 0 ||
                    localFile.lastModified() < Downloader.lastModified(remote)) {
                    localFile.createNewFile();
                } else {
                    AdjustmentSettings.info("using already downloaded file " + local);
                    return true;
                }
            } else {
                // A missing file is created empty before the download, so an interrupted download
                // leaves an empty file that the next call fetches again.
                localFile.createNewFile();
            }

            AdjustmentSettings.info("downloading file: " + local);

            // download the file
            boolean interactive = false;
            DownloadTask task =
                new DownloadTask(AppContext.getInstance().getComponent(), remote,
                            local, local, interactive);
            task.start();
            // Blocks until the non-interactive download task finishes.
            task.waitFor();

            return true;
        } catch (Exception ex) {
            AdjustmentSettings.errorWithCause("can't load file [" + local + "] from [" +
                                remote + "]", ex);
            return false;
        }
    }
}
