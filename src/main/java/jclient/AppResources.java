/*
 * Holds process-wide client resources: a chart factory created reflectively when the class loads,
 * three icon actions whose icons come from that factory, and a lazily checked, cached license
 * state. The static block must call loadChartFactory before building the actions, because each
 * action reads its icon from chartFactory.
 */
package jclient;

import jutils.AdjustmentSettings;
import trader.common.action.IconAction;
import trader.common.tag.Tags;

public class AppResources {
    public static final String PNG_SUFFIX = ".png";
    public static final String DEF_SUFFIX = ".def";
    public static final String TPL_SUFFIX = ".tpl";
    public static final DestinationComboHost defaultSettings = OrderActionHandler.UNSET_ID;
    public static ComponentPanel chartFactory;
    /**
     * Null until a license is known. The first check sets it to true when the manager reports a
     * license; setCachedLicense can also set it.
     */
    private static Boolean cachedLicense;
    /**
     * Makes sure the license manager is asked, and the listener registered, at most once, even
     * when the first answer leaves cachedLicense null.
     */
    private static boolean licenseChecked;
    public static final IconAction newOrderAction;
    public static final IconAction cancelAction;
    public static final IconAction modifyAction;

    static {
        loadChartFactory();
        newOrderAction = new IconAction(chartFactory.getNewOrderIcon(), Tags.NEW_ORDER);
        cancelAction = new IconAction(chartFactory.getCancelIcon(), Tags.CANCEL);
        modifyAction = new IconAction(chartFactory.getModifyIcon(), Tags.MODIFY);
    }

    public static void loadChartFactory() {
        try {
            // On any failure the error is logged and chartFactory keeps its previous value.
            chartFactory = (ComponentPanel) Class.forName("com.ib.chart.h").newInstance();
        } catch (Exception e) {
            AdjustmentSettings.logError("Error", e);
        }
    }

    public static boolean checkLicense() {
        if (AdjustmentSettings.isUnrestricted()) {
            return true;
        }
        if (cachedLicense == null && !licenseChecked) {
            licenseChecked = true;
            if (AppContext.getInstance().getLicenseManager().isLicensed()) {
                cachedLicense = true;
            }
            AppContext.getInstance().getLicenseManager().addListener(new AnyExchangeCheck());
        }
        // An unknown (null) cached state and a false one both count as unlicensed.
        if (cachedLicense == null || !cachedLicense.booleanValue()) {
            return false;
        }
        return true;
    }

    static Boolean setCachedLicense(Boolean value) {
        cachedLicense = value;
        return value;
    }
}
