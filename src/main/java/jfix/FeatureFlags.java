/*
 * Decodes a session's feature flags from a logon message. Some flags come from fixed boolean
 * fields; the rest come from a comma-separated list, where each tag switches on one flag. In QA
 * mode an ini file's logon section can replace that list outright. The same section can also
 * supply IB types, account aliases, managed-short accounts and account types, and the
 * account-related values are handed to the shared account settings when an AppContext exists. The
 * price-PDF flag also needs the PDF module to load. That load is tried at most once per JVM and
 * the result is cached in a static field shared by every instance.
 */
package jfix;

import com.ib.jolt.util.JarLoader;

import java.util.List;
import java.util.Map;

import jclient.QAHelper;
import jclient.AppContext;

import belvalio.IniFile;
import belvalio.Settings;

import jutils.AdjustmentSettings;
import jutils.TextUtil;

@SuppressWarnings({ "OverlyComplexClass", "UtilityClass" })
public class FeatureFlags {
	// Keys in the ini file's logon section; they are read only while QA mode is on.
	private static final String qaFeaturesKey = "qa_features";
	private static final String qaIbTypesKey = "qa_ibtypes";
	private static final String qaAccountAliasesKey = "qa_account_aliases";
	private static final String qaManagedShortKey = "qa_managed_short";
	private static final String qaAccountTypesKey = "qa_account_types";

	// Feature tags compared by exact String equality with the entries of the split list, so a
	// lower-case "log" would not switch on the LOG flag.
	private static final String blotterCrossTag = "BLOTTERCROSS";
	private static final String iswTag = "ISW";
	private static final String scaleModTag = "SCALEMOD";
	private static final String scaleTimeModTag = "SCALETIMEMOD";
	private static final String eSignalTag = "ESIGNAL";
	private static final String logonSection = "logon";
	private static final String greekListTag = "GREEKLIST";
	private static final String logTag = "LOG";
	private static final String sevenDaysTag = "7DAYS";
	private static final String nightlyTag = "NIGHTLY";
	private static final String volatFutTag = "VOLATFUT";
	private static final String ieComboNestedTag = "IECOMBONESTED";
	private static final String forceBlotterTag = "FORCEBLOTTER";
	private static final String slowPosUpdTag = "SLOWPOSUPD";
	private static final String bobUserTag = "BOBUSER";
	private static final String relIndTag = "RELIND";
	private static final String pdfUserTag = "PDFUSER";
	private static final String conStopTag = "CONSTOP";
	private static final String algoDefTag = "ALGODEF";
	private static final String simuPortfTag = "SIMUPORTF";
	private static final String awayCmtaRevTag = "AWAYCMTAREV";
	private static final String occCmtaRevTag = "OCCCMTAREV";
	private static final String slbTag = "SLB";
	private static final String nonUsComboTag = "NONUSCOMBO";
	private static final String nonUsWhatIfTag = "NONUSWHATIF";
	private static final String debugRssTag = "DEBUGRSS";
	private static final String oneDayOrderTag = "1DAYSORDER";
	private static final String compNTag = "COMPN";
	// Same text as occCmtaRevTag, so occCmtaRevAlt and occCmtaRev are always decoded to the same
	// value.
	private static final String occCmtaRevAltTag = "OCCCMTAREV";
	private static final String adTag = "AD";
	private static final String custAcctTag = "CUSTACCT";
	private static final String prioCustTag = "PRIOCUST";
	private static final String activeTimeTag = "ACTIVETIME";

	// Class instantiated only to test whether the PDF module is present, first from the normal
	// class path and then from pricePdfJarName.
	private static final String pricePdfClassName = "com.ib.pdf.PricePdfVersion";
	public static final String pricePdfJarName = "pricepdf.jar";
	// Null until loadPricePdf first runs; after that it stays true or false for the life of the
	// JVM.
	private static Boolean pricePdfLoaded = null;

	private final boolean ordersEnabled;
	private final boolean simuPortf;
	private final boolean cmtaEnabled;
	private final boolean blotterCross;
	private final boolean riskEnabled;
	private final boolean tradeEnabled;
	private final boolean scaleMod;
	private final boolean scaleTimeMod;
	private final boolean iswEnabled;
	private final boolean eSignal;
	private final boolean greekList;
	private final boolean log;
	private final boolean nightly;
	private final boolean activeTime;
	private final boolean volatFut;
	private final String ibTypes;
	private final boolean sevenDays;
	private final boolean ieComboNested;
	private final boolean forceBlotter;
	private final boolean slowPosUpd;
	private final boolean bobUser;
	private final boolean relInd;
	private final boolean pricePdf;
	private final boolean conStop;
	private final boolean algoDef;
	// Not final like the other flags: the constructor sets it to true and setEnabledOverride may
	// change it later.
	private boolean enabledOverride;
	private final boolean awayCmtaRev;
	private final boolean occCmtaRev;
	private final boolean nonUsCombo;
	private final boolean nonUsWhatIf;
	private final boolean pdfServerEnabled;
	private final boolean slb;
	private final boolean debugRss;
	private final boolean oneDayOrder;
	private final boolean compN;
	private final boolean occCmtaRevAlt;
	private final boolean ad;
	private final boolean custAcct;
	private final boolean prioCust;

	public boolean isOrdersEnabled() {
		return ordersEnabled;
	}

	@SuppressWarnings("ReturnOfFalse")
	public boolean isDemoOnly() {
		// Fixed at false; no decoded field or feature tag affects it.
		return false;
	}

	/**
	 * A live session may send orders and does not run on a simulated portfolio.
	 */
	public boolean isLive() {
		// Example: field 6517 true and no SIMUPORTF tag gives true; if SIMUPORTF is present, the
		// session is not live even with orders enabled.
		return isOrdersEnabled() && !isSimuPortf();
	}

	public boolean isSimuPortf() {
		return simuPortf;
	}

	public boolean isCmtaEnabled() {
		return cmtaEnabled;
	}

	public boolean isBlotterCross() {
		return blotterCross;
	}

	public boolean isRiskEnabled() {
		return riskEnabled;
	}

	public boolean isTradeEnabled() {
		return tradeEnabled;
	}

	public boolean isScaleMod() {
		return scaleMod;
	}

	public boolean isScaleTimeMod() {
		return scaleTimeMod;
	}

	public boolean isIswEnabled() {
		return iswEnabled;
	}

	public boolean isESignal() {
		return eSignal;
	}

	public boolean isGreekList() {
		return greekList;
	}

	public boolean isLog() {
		return log;
	}

	public boolean isNightly() {
		return nightly;
	}

	public boolean isVolatFut() {
		return volatFut;
	}

	public boolean isAwayCmtaRev() {
		return awayCmtaRev;
	}

	public boolean isOccCmtaRev() {
		return occCmtaRev;
	}

	public String getIbTypes() {
		return ibTypes;
	}

	public boolean isSevenDays() {
		return sevenDays;
	}

	public boolean isIeComboNested() {
		return ieComboNested;
	}

	public boolean isForceBlotter() {
		return forceBlotter;
	}

	public boolean isSlowPosUpd() {
		return slowPosUpd;
	}

	public boolean isBobUser() {
		return bobUser;
	}

	public boolean isEnabledOverride() {
		return enabledOverride;
	}

	public boolean isRelInd() {
		return relInd;
	}

	public boolean isPricePdf() {
		return pricePdf;
	}

	public boolean isConStop() {
		return conStop;
	}

	public boolean isAlgoDef() {
		return algoDef;
	}

	public boolean isNonUsCombo() {
		return nonUsCombo;
	}

	public boolean isNonUsWhatIf() {
		return nonUsWhatIf;
	}

	public boolean isPdfServerEnabled() {
		return pdfServerEnabled;
	}

	public boolean isSlb() {
		return slb;
	}

	public boolean isDebugRss() {
		return debugRss;
	}

	public boolean isOneDayOrder() {
		return oneDayOrder;
	}

	public boolean isCompN() {
		return compN;
	}

	public boolean isOccCmtaRevAlt() {
		return occCmtaRevAlt;
	}

	public boolean isAd() {
		return ad;
	}

	public boolean isCustAcct() {
		return custAcct;
	}

	public boolean isPrioCust() {
		return prioCust;
	}

	public void setEnabledOverride(boolean enabledOverride) {
		this.enabledOverride = enabledOverride;
	}

	public FeatureFlags(FieldDecoder decoder) {
		enabledOverride = true;

		// Fixed boolean fields are read directly and do not depend on the feature list or any QA
		// override.
		ordersEnabled = decoder.getBoolean(6517);
		cmtaEnabled = decoder.getBoolean(6518);
		riskEnabled = decoder.getBoolean(6541);
		tradeEnabled = decoder.getBoolean(6546);
		pdfServerEnabled = decoder.getBoolean(6491);
		// Field 6542 holds the server's comma-separated feature list, which is logged as received
		// before any QA override.
		String featureString = decoder.getString(6542);
		String featureDbg = "Enabled features: " + featureString;
		AdjustmentSettings.log(featureDbg);
		String qaFeatureString;
		// The ini override is looked up only in QA mode; outside it, qaFeatureString stays null
		// and the server list is used.
		if (AdjustmentSettings.isQaMode())
			qaFeatureString = IniFile.getString(logonSection, qaFeaturesKey, null);
		else
			qaFeatureString = null;
		List features = TextUtil.split(featureString, ",");
		List qaEnabledFeatures;
		// A non-empty QA list replaces the server list rather than adding to it. For example,
		// server "LOG,7DAYS" with QA "LOG" leaves sevenDays false. The 7DAYS check runs before the
		// swap because it needs both lists.
		if (AdjustmentSettings.isNotEmpty(qaFeatureString)) {
			qaEnabledFeatures = TextUtil.split(qaFeatureString, ",");
			warnOnSevenDaysConflict(features, qaEnabledFeatures);
			features = qaEnabledFeatures;
			AdjustmentSettings.log("Overriding with QA-enabled features: " + features);
		}

		// Each flag is true only if its tag is in the chosen list; containsFeature treats a null
		// list as empty, so then every flag is false.
		activeTime = containsFeature(features, activeTimeTag);
		blotterCross = containsFeature(features, blotterCrossTag);
		iswEnabled = containsFeature(features, iswTag);
		scaleMod = containsFeature(features, scaleModTag);
		scaleTimeMod = containsFeature(features, scaleTimeModTag);
		eSignal = containsFeature(features, eSignalTag);
		greekList = containsFeature(features, greekListTag);
		log = containsFeature(features, logTag);
		nightly = containsFeature(features, nightlyTag);
		volatFut = containsFeature(features, volatFutTag);
		sevenDays = containsFeature(features, sevenDaysTag);
		ieComboNested = containsFeature(features, ieComboNestedTag);
		forceBlotter = containsFeature(features, forceBlotterTag);
		slowPosUpd = containsFeature(features, slowPosUpdTag);
		bobUser = containsFeature(features, bobUserTag);
		relInd = containsFeature(features, relIndTag);
		conStop = containsFeature(features, conStopTag);
		algoDef = containsFeature(features, algoDefTag);
		simuPortf = containsFeature(features, simuPortfTag);
		awayCmtaRev = containsFeature(features, awayCmtaRevTag);
		occCmtaRev = containsFeature(features, occCmtaRevTag);
		slb = containsFeature(features, slbTag);
		nonUsCombo = containsFeature(features, nonUsComboTag);
		nonUsWhatIf = containsFeature(features, nonUsWhatIfTag);
		debugRss = containsFeature(features, debugRssTag);
		oneDayOrder = containsFeature(features, oneDayOrderTag);
		compN = containsFeature(features, compNTag);
		occCmtaRevAlt = containsFeature(features, occCmtaRevAltTag);
		ad = containsFeature(features, adTag);
		custAcct = containsFeature(features, custAcctTag);
		prioCust = containsFeature(features, prioCustTag);
		// PDF is requested by field 6051 or, failing that, by the PDFUSER tag. Because of the &&,
		// loadPricePdf runs only when PDF is requested, and a load failure leaves pricePdf false
		// even if it was requested.
		boolean enablePdf = decoder.getBoolean(6051);
		if (!enablePdf)
			enablePdf = containsFeature(features, pdfUserTag);
		enablePdf = enablePdf && loadPricePdf();
		pricePdf = enablePdf;
		if (pricePdf)
			AdjustmentSettings.log("enabling pricePdf");

		// Outside QA mode ibTypes is null; in QA mode it is the raw ini string, which may also be
		// null.
		if (AdjustmentSettings.isQaMode())
			ibTypes = IniFile.getString(logonSection, qaIbTypesKey, null);
		else
			ibTypes = null;

		// Both maps (and the account types below) are null outside QA mode. They are still handed
		// to the account settings, but only when an AppContext exists.
		Map accountAliases = AdjustmentSettings.isQaMode()
				? QAHelper.parseAccountAliases(IniFile.getString(logonSection, qaAccountAliasesKey, null))
				: null;
		// Parsed by QAHelper from the ini's qa_managed_short entry, in the same way as the aliases
		// above.
		Map managedShortAccounts = AdjustmentSettings.isQaMode()
				? QAHelper.parseManagedShortAccounts(IniFile.getString(logonSection, qaManagedShortKey, null))
				: null;
		// The asset types whose order defaults offer an account: null (none) outside QA mode.
		List accountTypes = AdjustmentSettings.isQaMode()
				? TextUtil.split(IniFile.getString(logonSection, qaAccountTypesKey, null), ",")
				: null;
		// Without an AppContext these parsed values are dropped, and applyAccountAliases2 and
		// applyManagedShortAccounts2 then return the account name unchanged.
		if (AppContext.isAvailable()) {
			AppContext.getInstance().getAccountSettings().accountAliasesMap(accountAliases);
			AppContext.getInstance().getAccountSettings().managedShortAccounts(managedShortAccounts);
			AppContext.getInstance().getAccountSettings().accountTypes(accountTypes);
		}
	}

	// warns when the server enables 7DAYS but the QA feature list does not
	private void warnOnSevenDaysConflict(List features, List qaEnabledFeatures) {
		final boolean serverSetting = containsFeature(features, sevenDaysTag);
		final boolean localSetting = containsFeature(qaEnabledFeatures, sevenDaysTag);
		// The reverse case, where only the QA list has 7DAYS, passes silently. The warning never
		// changes which list the constructor goes on to use.
		if (!serverSetting || localSetting)
			return;
		final String msg = "Detected local setting that conflicting with server. Update your jts.ini file. Set qa=0 or add 7DAYS to qa_features.";
		AdjustmentSettings.warn(msg);
	}

	// First tries to instantiate the class from the class path, then from the jar in the context
	// directory; any Throwable on both paths counts as failure.
	private static boolean loadPricePdf() {
		if (pricePdfLoaded == null) {
			// Set before the attempt, so later calls return the cached result; a failed load is
			// never retried.
			pricePdfLoaded = true;
			try {
				Class<?> clz = Class.forName(pricePdfClassName);
				clz.newInstance();
				AdjustmentSettings.log("enabling pricePdf - integrated class path");
			} catch (Throwable e) {
				try { // try loading from jar
					String dir = Settings.getContextDir();
					JarLoader loader = JarLoader.getInstance();
					Class<?> clz = loader.loadClassFromJar(dir, pricePdfJarName, pricePdfClassName);
					clz.newInstance();
					AdjustmentSettings.log("enabling pricePdf - loaded " + pricePdfJarName);
				} catch (Throwable e1) {
					// Reached only after both the class-path attempt and the jar attempt have
					// thrown.
					pricePdfLoaded = false; // could not load pdf module
				}
			}
		}

		return pricePdfLoaded;
	}

	private static boolean containsFeature(List features, String tag) {
		// False for a null list or an empty tag; otherwise it relies on List.contains, which
		// matches whole entries only.
		return (features != null) && AdjustmentSettings.isNotEmpty(tag) && features.contains(tag);
	}

	public String applyAccountAliases2(String accountName) {
		// Delegates to the account settings that the constructor filled in; with no AppContext the
		// name passes through unchanged.
		return AppContext.isAvailable() ?
				AppContext.getInstance().getAccountSettings().applyAccountAliases(accountName)
				: accountName;
	}

	public String applyManagedShortAccounts2(String frontSymbol, String accountName) {
		// frontSymbol is only passed on to the account settings; with no AppContext it is ignored
		// and the account name is returned as given.
		return AppContext.isAvailable() ?
				AppContext.getInstance().getAccountSettings().applyManagedShortAccounts(frontSymbol, accountName)
				: accountName;
	}
}
