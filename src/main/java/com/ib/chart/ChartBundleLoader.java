/*
 * Preloads JFreeChart's localization bundles through a class loader built over a fixed list of
 * property-file paths. loadChartBundles creates that loader, then asks ResourceBundle for the
 * chart and plot bundles in the default locale. Any exception is logged and swallowed, so a failed
 * load never reaches the caller.
 */
package com.ib.chart;

import java.util.Locale;
import java.util.ResourceBundle;

import ji18n.BundleLoaderFactory;

import jutils.AdjustmentSettings;

/**
 * Utility class that loads the localization bundles used by JFreeChart.
 */
public class ChartBundleLoader {
	
	/**
	 * List of relative paths to the localization bundles of JFreeChart.
	 */
	private static final String[] BUNDLE_PATHS = {
		"org/jfree/chart/LocalizationBundle.properties",
		"org/jfree/chart/LocalizationBundle_fr.properties",
		"org/jfree/chart/LocalizationBundle_pt_PT.properties",
		"org/jfree/chart/LocalizationBundle_ru.properties",
		"org/jfree/chart/plot/LocalizationBundle.properties",
		"org/jfree/chart/plot/LocalizationBundle_fr.properties",
		"org/jfree/chart/plot/LocalizationBundle_pt_PT.properties",
		"org/jfree/chart/plot/LocalizationBundle_ru.properties",
		"org/jfree/chart/ui/LocalizationBundle.properties",
		"org/jfree/chart/ui/LocalizationBundle_fr.properties",
		"org/jfree/chart/ui/LocalizationBundle_pt_PT.properties",
		"org/jfree/chart/ui/LocalizationBundle_ru.properties",
	};

	/**
     * Loads the localization bundle files used by JFreeChart. 
     */
	public static void loadChartBundles() {
		try {
			// The loader is built from all twelve paths, including the ui bundles, though only two
			// base names are requested below.
			ClassLoader classLoader = BundleLoaderFactory.createClassLoader(BUNDLE_PATHS);
			Locale defaultLocale = Locale.getDefault();

			// The returned bundles are discarded. The call matters only for what ResourceBundle
			// loads and caches for this locale and loader.
			ResourceBundle.getBundle("org.jfree.chart.LocalizationBundle", defaultLocale, classLoader);
			ResourceBundle.getBundle("org.jfree.chart.plot.LocalizationBundle", defaultLocale, classLoader);
		} catch (Exception ex) {
			AdjustmentSettings.logError(ex);
		}
	} 
}
