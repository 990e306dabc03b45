/*
 * Starts the client login, either as an applet through init or as a standalone program through
 * main. Both paths create one LoginConfig and register it globally, install the exception handler
 * and look and feel, choose a JTS directory and reset the log and message files there, then load
 * the default INI file. INI values and applet or command-line parameters are then folded into the
 * config: host and ports, SSL, debug flags, pacing and host entries. After that, language and
 * region are initialized and the setup is validated before any UI starts. Much of the flow
 * branches on AppContext.isTestMode, which skips privilege checks, process exits and several INI
 * lookups.
 */
package jclient;

import feature.configure.language.LanguageSupport;
import feature.search.recorder.JtsMultiLookAndFeel;

import torlerel.TorleRelRegistry;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URLConnection;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ji18n.Language;
import ji18n.LocaleSettings;

import jclient.login.HostEntry;
import jclient.login.LoginConfig;
import jclient.login.LoginCredentials;
import jclient.login.LoginMode;
import jclient.login.LoginParams;
import jclient.login.LoginStatus;

import jconnection.FixConnection;
import jconnection.service.ServiceMessageLog;

import belvalio.IniFile;
import belvalio.Setting;
import belvalio.Settings;

import veldaren.plaf.JtsUIChangeListener;

import jutils.AdjustmentSettings;
import jutils.BOptionPane;
import jutils.DateHelper;
import jutils.ExceptionHandler;
import jutils.FileHelper;
import jutils.UiSetup;
import jutils.health.HealthMonitor;

import mivalia.DontObfuscate;

import trader.common.BorderFactory2;
import trader.common.url.UrlDispatcher;

/**
 * Extends JApplet so a browser can drive it through init, while the static main runs the same
 * login setup as a desktop program.
 */
public class LoginFrame extends JApplet implements DontObfuscate {

    // ini file sections
    private static final String communicationSection = "Communication";
    /**
     * Names of INI sections read through Setting and IniFile.getValue.
     */
    private static final String logonSection = "Logon" ;
    private static final String pacingSection = "Pacing" ;

    /**
     * Parameter names read with getParameter in applet mode, and as key=value command-line keys
     * through parseArguments in main.
     */
    private static final String passwordParam = "password";
    private static final String localPortParam = "lclport";
    private static final String usernameParam = "username";
    private static final String remotePortParam = "rmtport";
    private static final String regionParam = "region";
    private static final String sessionTokenParam = "sessiontoken";
    private static final String hostParam = "host";

    /**
     * Keys read from the Communication and Logon sections; debugKey and internalKey feed
     * applyGeneralSettings.
     */
    private static final String settingsDirKey = "SettingsDir" ;
    private static final String serviceDebugKey = "ServiceDebug" ;
    private static final String deepDataDebugKey = "DeepDataDebug";
    private static final String hmdsDebugKey = "HmdsDebug";
    private static final String outOfBandDebugKey = "OutOfBandDebug";
    private static final String debugKey = "debug" ;
    private static final String internalKey = "Internal" ;
    private static final String useAnotherEncryptionKey = "UseAnotherEncryption";
    private static final String useRemoteSettingsKey = "useRemoteSettings";
    private static final String useSslKey = "UseSSL";

    // pacing keys
    private static final String msgsPerSliceKey = "MsgsPerSlice";
    private static final String timeSliceKey = "TimeSlice";

    // communication keys
    private static final String checkVersionKey = "CheckVersion" ;
    private static final String localPortKey = "LocalPort" ;
    private static final String httpProxyPortKey = "HttpProxyPort" ;
    private static final String httpProxyHostKey = "HttpProxyHost" ;

    /**
     * parseArguments numbers positional arguments as param1, param2 and so on. main passes param1
     * to the host factory as the source directory and param2 to LoginParams.
     */
    private static final String paramPrefix = "param" ;
    private static final String param1Key = paramPrefix + "1" ;
    private static final String param2Key = paramPrefix + "2" ;
    private static final String betaKey = "beta";
    private static final String qaKey = "qa";
    private static final String suppressUpgradeKey = "suppress_upgrade";

    /** Standard TRUE value. */
    private static final String trueValue = "true";

    /** Standard ONE value. */
    private static final String oneValue = "1";

    /**
     * Applet entry point, running the same steps as main but reading host, ports and credentials
     * from applet parameters; it returns early, without building any UI, when privileges, terms
     * acceptance or validation fail.
     */
    @Override
    public void init() {
        boolean test = AppContext.isTestMode;

        // create the login controler
        LoginConfig loginConfig = createLoginController();
        loginConfig.setAppletContext( getAppletContext() );

        // Outside test mode, the region parameter is copied into the properties so that
        // initLanguageAndRegion hands it to UrlDispatcher. regionName is then reused only as the
        // thread name "JTS-Applet", while test mode names the thread after the raw region
        // parameter.
        Properties commandLineParameters = new Properties();
        String regionName = getParameter(regionParam);
        if (!test) {
            if (regionName != null)
                commandLineParameters.setProperty(regionParam, getParameter(regionParam));

            regionName = "JTS-Applet";
        }

        setupApplication(regionName);

        // check privileges
        if ( !test) {
            // Under a security manager System.getProperty can throw, so a sandboxed applet lands
            // here. Language.initDefault must run first so that getString can resolve the message
            // shown before init gives up.
            if( canReadSystemProperties() == false) {
                Language.initDefault();
                AdjustmentSettings.showMessage( null,Language.getString( "LoginFrame_Inf_1" ));
                return;
            }

            // get jts dir
            HostEntry[] jtsDirs = LoginMode.remoteFactory.createHosts(null);
            String jtsDir = jtsDirs[0].getPath();
            setJtsDir( loginConfig, jtsDir);
        }

        // create main settings file
        IniFile ini = createIniFile();

        // does the ini file exist?
        boolean iniExists = ini.exists( IniFile.getDefaultPath() );

        // get general settings
        applyGeneralSettings( loginConfig, ini, commandLineParameters);


        // get the server host
        String host;
        // Labeled block: when no INI exists, break skips all INI reads and the host comes straight
        // from the applet "host" parameter. Otherwise login params, the encryption flag and three
        // debug flags are loaded first.
        hostLookup: {
            if (!test) {
                if( iniExists == false) {
                    host = getParameter( hostParam );
                    break hostLookup;
                }
                loginConfig.setLoginParams( new LoginParams( ini ));

                boolean useAnotherEncryption = new Setting( ini, logonSection, useAnotherEncryptionKey, false).getBoolean();
                loginConfig.setUseAnotherEncryption( useAnotherEncryption );

                // debugging parameters for development purposes
                loginConfig.setServiceDebug( new Setting( ini, communicationSection, serviceDebugKey, false).getBoolean() );
                loginConfig.setDeepDataDebug(new Setting(ini, communicationSection, deepDataDebugKey, false).getBoolean() );
                loginConfig.setHmdsDebug(new Setting(ini, communicationSection, hmdsDebugKey, false).getBoolean() );
            }

            // In test mode the INI SettingsDir value itself becomes the host. Outside test mode a
            // non-empty SettingsDir becomes the single host entry, and host is then replaced by
            // the applet "host" parameter.
            Setting settingsDir =  new Setting( ini, communicationSection, settingsDirKey, null);
            host = settingsDir.getString();
            if (!test) {
                if(AdjustmentSettings.isNotEmpty( host )) {
                    HostEntry hosts[] = new HostEntry[] {new HostEntry( settingsDir.getString() )};
                    loginConfig.setHosts( hosts );
                }

                host = getParameter( hostParam );
            }
        }


        // The second argument labels the source of the value for parsePort's messages.
        int remotePort = LoginParams.parsePort( getParameter( remotePortParam ), "rmtport from html" );

        // initialize url dispatcher
        UrlDispatcher.getInstance().init(loginConfig );

        // verify that the host and port are set
        boolean acceptedTermsAndConditions;
        if (!test) {

          // With a host already configured, host and port are pushed only when a remote port is
          // already set; in every other case they are pushed unconditionally. Every branch then
          // initializes language and region and reads the acceptance state.
          if ( loginConfig.isHostConfigured() ) {
              boolean isPortInHtml = loginConfig.isRemotePortSet();

              // if the remote port is set, pass host and port to the controller
              if( isPortInHtml) {
                  loginConfig.setHostAndPort(host, remotePort);
              }

              initLanguageAndRegion(loginConfig, iniExists, ini, commandLineParameters);
              acceptedTermsAndConditions = LoginStatus.isAccepted();
          } else {
              loginConfig.setHostAndPort(host, remotePort);

              initLanguageAndRegion(loginConfig, iniExists, ini, commandLineParameters);
              acceptedTermsAndConditions = LoginStatus.isAccepted();
          }
        } else {
            loginConfig.setHostAndPort(host, remotePort);

            initLanguageAndRegion(loginConfig, iniExists, ini, commandLineParameters);
            acceptedTermsAndConditions = LoginStatus.isAccepted();
        }

        // Declining the terms ends init with no UI. The same flag is then reused to hold whether
        // the JDK's built-in Xerces is available.
        if (!test) {
            // if not accepted, then exit
            if (!acceptedTermsAndConditions) {
                return;
            }
            acceptedTermsAndConditions = AdjustmentSettings.isJdkXercesAvailable();
        }

        // The flag selects the XML parser factories: built-in Xerces when available, Crimson
        // otherwise. In test mode the flag still holds the acceptance result, and the Crimson
        // values set right after the Xerces ones replace them.
        if (acceptedTermsAndConditions) {
            System.setProperty(
                    "javax.xml.parsers.SAXParserFactory",
                    "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
            System.setProperty(
                    "javax.xml.parsers.DocumentBuilderFactory",
                    "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
            if (test) {
                System.setProperty(
                        "javax.xml.parsers.SAXParserFactory",
                        "org.apache.crimson.jaxp.SAXParserFactoryImpl");
                System.setProperty(
                        "javax.xml.parsers.DocumentBuilderFactory",
                        "org.apache.crimson.jaxp.DocumentBuilderFactoryImpl");
            }
        } else {
            System.setProperty(
                    "javax.xml.parsers.SAXParserFactory",
                    "org.apache.crimson.jaxp.SAXParserFactoryImpl");
            System.setProperty(
                    "javax.xml.parsers.DocumentBuilderFactory",
                    "org.apache.crimson.jaxp.DocumentBuilderFactoryImpl");
        }

        // get params from command line
        int localPort;

        // lclport comes from the applet parameter only; the INI LocalPort key is not consulted in
        // this path.
        String localPortString = getParameter( localPortParam );
        localPort = LoginParams.parsePort( localPortString, "lclport value from html" );

        // set params
        loginConfig.getConnectionSettings().setLocalPort( localPort );
        // Boolean.valueOf yields true only for "true" in any case, so a missing key (null) or any
        // other value gives false.
        boolean useSsl = Boolean.valueOf(ini.getValue( logonSection, useSslKey) ).booleanValue();
        loginConfig.getConnectionSettings().setUseSsl( useSsl );
        boolean useRemoteSettings = Boolean.valueOf(ini.getValue( logonSection, useRemoteSettingsKey) ).booleanValue();
        loginConfig.setRemoteSettings( useRemoteSettings);


        // init the applet gui
        if ( !test) {
            // make sure the host entries are properly filled in
            if ( loginConfig.getHosts() == null ) {
                HostEntry hosts[] = new HostEntry[] {new HostEntry( loginConfig.getSettingsDir() )};
                loginConfig.setHosts( hosts );
            }

            // store the ini file for further reference
            rallero.IniFileHolder.setIniFile(ini);

            // validate
            if ( !validateSetup(loginConfig)) {
                return;
            }

            configureUi();
        } else {
            if (!validateSetup(loginConfig)) {
                return;
            }
            configureUi();
        }

        // get user name and password from command line
        LoginCredentials credentials = new LoginCredentials(getParameter( usernameParam ), getParameter( passwordParam ), getParameter( sessionTokenParam ));

        // fire up the frame
        LoginWindow loginWindow= new LoginWindow(loginConfig, credentials, false);

        // set the content of this applet to be the content of the window
        setContentPane(loginWindow.getContentPane());
    }

    /**
     * Standalone entry point. Outside test mode it needs at least one argument, the source
     * directory; otherwise it logs usage and exits with status 0.
     */
    public static void main(String[] args) {
        boolean test = AppContext.isTestMode;

        // create the login controler
        LoginConfig loginConfig = createLoginController();

        if (!test) {
            if( args.length < 1 ) {
                String commandLineTrace = "Usage: java -cp jts.jar;" + LoginStatus.getClasspath() + " jclient.LoginFrame <srcDir>";
                AdjustmentSettings.logError( commandLineTrace );
                commandLineTrace = "e.g.: java -cp jts.jar;" + LoginStatus.getClasspath() + " jclient.LoginFrame " +
                        "c:\\jts\\" ;
                AdjustmentSettings.logError( commandLineTrace );
                System.exit( 0 );
            }

            setupApplication("JTS-Main");
        }

        // parse the command line arguments
        Properties commandLineParameters = parseArguments( args );

        // get jts dir
        HostEntry hosts[] = ( LoginMode.isRemote() ?
                LoginMode.remoteFactory.createHosts( commandLineParameters.getProperty( param1Key ) ) :
                LoginMode.localFactory.createHosts( commandLineParameters.getProperty( param1Key ) ));
        // LoginMode picks the remote or local host factory, both fed with param1. The first
        // entry's path becomes the JTS directory, and the whole array is kept for the later
        // SettingsDir merge.
        setJtsDir( loginConfig, hosts[ 0 ].getPath());

        // create main settings file
        IniFile ini = createIniFile();

        // does the ini file exist?
        boolean iniExists = ini.exists( IniFile.getDefaultPath() );

        // get general settings
        applyGeneralSettings( loginConfig, ini, commandLineParameters);

        // The health monitor starts after the general INI settings are applied, in test mode as
        // well.
        HealthMonitor.start();

        // set the server host and remote port
        if (!test) {

            // Without an INI, host and rmtport come only from command-line key=value pairs. With
            // an INI, an HttpProxyHost value (port default 80) also sets the proxy first; a port
            // of 0 leaves the proxy port untouched. Both INI branches then set the same host and
            // port.
            if ( !iniExists )  {
              loginConfig.setHostAndPort( commandLineParameters.getProperty( hostParam),
                      LoginParams.parsePort( commandLineParameters.getProperty( remotePortParam), "rmtport option" ));
            } else {
              // set up the HTTP proxy, if configured
              Setting s1 =  new Setting(ini, communicationSection, httpProxyHostKey, "");
              Setting s2 =  new Setting(ini, communicationSection, httpProxyPortKey, 80);
              String testHost = s1.getString();
              int testPort = s2.getInt();
              if( AdjustmentSettings.isNotEmpty( testHost ) )  {
                  AdjustmentSettings.log( "Set HTTP proxy=" + testHost + ":" + testPort );
                  ProxySettings.setProxyHost(testHost);
                  if (testPort != 0) {
                      ProxySettings.setProxyPort(String.valueOf(testPort));
                  }
                  loginConfig.setHostAndPort( commandLineParameters.getProperty( hostParam),
                          LoginParams.parsePort( commandLineParameters.getProperty( remotePortParam), "rmtport option" ));
              } else  {
                  loginConfig.setHostAndPort( commandLineParameters.getProperty( hostParam),
                          LoginParams.parsePort( commandLineParameters.getProperty( remotePortParam), "rmtport option" ));
              }
            }
        }

        // retrieve login params from the command line
        LoginParams params = new LoginParams( commandLineParameters.getProperty( param2Key ));
        // iniParams starts as the command-line params, which test mode keeps. Outside test mode,
        // disabled command-line params are stored on the config, and iniParams is then rebuilt
        // from the INI.
        LoginParams iniParams = params;
        if (!test) {
            if( !params.isEnabled() ) {
                loginConfig.setLoginParams( params );
            }

            // initialize url dispatcher
            UrlDispatcher.getInstance().init(loginConfig );

            // get login params
            iniParams = new LoginParams( ini);
        }

        // if the ini file params are not enabled, use them unless a remote port is already set
        boolean acceptedTermsAndConditions = iniParams.isEnabled();

        // The flag first holds whether the INI login params are enabled. When they are not and no
        // remote port is set, those INI params are put on the config; both branches then
        // initialize language and region.
        if (!test) {
            if ( !acceptedTermsAndConditions ) {
                boolean isPortInHtml = loginConfig.isRemotePortSet();
                if( !isPortInHtml) {
                    loginConfig.setLoginParams( iniParams );
                }

                initLanguageAndRegion(loginConfig, iniExists, ini, commandLineParameters);
            } else {
                initLanguageAndRegion(loginConfig, iniExists, ini, commandLineParameters);
            }

            // Enabled command-line login params with no INI file show an information message and
            // end the process.
            if( !iniExists && params.isEnabled() )  {
                BOptionPane.showMessageDialog( null,Language.getString( "LoginFrame_Inf_3" ), 1 );
                System.exit( 0 );
                return;
            }
            // The flag is reused in order: first for terms acceptance, where false exits silently,
            // then for host configuration, where false shows LoginFrame_Inf_4 and exits.
            acceptedTermsAndConditions = LoginStatus.isAccepted();
        }

        if (!test) {
            // if not accepted, then exit
            if ( !acceptedTermsAndConditions ) {
                System.exit( 0 );
            }

            acceptedTermsAndConditions = loginConfig.isHostConfigured();
        }

        if (!test) {
            if ( !acceptedTermsAndConditions ) {
                AdjustmentSettings.showMessage( null,Language.getString( "LoginFrame_Inf_4" ));
                System.exit( 0 );
                return;
            }
        }

        // get local port from the command line
        int localPort = acceptedTermsAndConditions ? 1 : 0;
        if (!test) {
            localPort = LoginParams.parsePort( commandLineParameters.getProperty( localPortParam), "lclport option" );
        }
        localPort = new Setting( ini, communicationSection, localPortKey, localPort).getInt();
        loginConfig.getConnectionSettings().setLocalPort( localPort );

        boolean useSsl = new Setting( ini, logonSection, useSslKey, false).getBoolean();
        loginConfig.getConnectionSettings().setUseSsl( useSsl );

        // debugging parameters for development purposes
        loginConfig.setServiceDebug( new Setting( ini, communicationSection, serviceDebugKey, false).getBoolean() );
        loginConfig.setDeepDataDebug(new Setting(ini, communicationSection, deepDataDebugKey, false).getBoolean() );
        loginConfig.setHmdsDebug(new Setting(ini, communicationSection, hmdsDebugKey, false).getBoolean() );
        loginConfig.setOutOfBandDebug(new Setting(ini, communicationSection, outOfBandDebugKey, false).getBoolean() );

        boolean useAnotherEncryption = new Setting( ini, logonSection, useAnotherEncryptionKey, false).getBoolean();
        loginConfig.setUseAnotherEncryption( useAnotherEncryption );

        // get pacing
        int timeSlice = new Setting( ini, pacingSection, timeSliceKey, 0).getInt();
        loginConfig.getConnectionSettings().setTimeSlice( (long) timeSlice );
        int msgsPerSlice = new Setting( ini, pacingSection, msgsPerSliceKey, 0).getInt();
        loginConfig.getConnectionSettings().setMsgsPerSlice( msgsPerSlice );

       // store the ini file for further reference
        rallero.IniFileHolder.setIniFile(ini);

        // With no SettingsDir, the factory hosts are used as they are. Otherwise the SettingsDir
        // entry goes first: outside test mode it is prepended when there are several hosts, or
        // replaces a single one. Test mode builds an array of the same length with only slot 0
        // filled, so 3 hosts become [settingsDir, null, null].
        HostEntry[] finalHosts = hosts;
        Setting settingsDir =  new Setting( ini, communicationSection, settingsDirKey, null);
        if(AdjustmentSettings.isNotEmpty( settingsDir.getString())) {
            HostEntry host2 = new HostEntry( settingsDir.getString());
            int hostsLength = hosts.length;
            HostEntry[] result;
            if (!test) {
                if (hostsLength > 1) {
                    result = HostEntry.concat(host2, hosts);
                } else {
                    result = new HostEntry[1];
                    result[0] = host2;
                }
            } else {
                result = new HostEntry[hostsLength];
                result[0] = host2;
            }

            finalHosts = result;

            // initialize
            HostEntry.initialize( finalHosts, host2);
        }
        
        loginConfig.setHosts(finalHosts);
        // Parsed with Boolean.valueOf like UseSSL in init, so only "true" in any case enables
        // remote settings.
        boolean useRemoteSettings = Boolean.valueOf(ini.getValue( logonSection, useRemoteSettingsKey) ).booleanValue();
        loginConfig.setRemoteSettings( useRemoteSettings);

        // Test mode skips both validation and UI configuration here, unlike the applet path.
        if (!test) {
            if ( !validateSetup(loginConfig)) {
                return;
            }
            configureUi();
        }

        // get user name and password
        LoginCredentials credentials = createCredentials(ini, commandLineParameters );

        // check version
        boolean checkVersion = isVersionCheckEnabled(ini, commandLineParameters);

        // fire up the frame
        SwingUtilities.invokeLater( new LoginTask(loginConfig, credentials, checkVersion) );
    }

    /**
     * Outside test mode, the host check must pass before Language.load runs, and the first failure
     * is logged and returns false. Test mode returns the host check alone, without loading
     * language resources.
     */
    private static boolean validateSetup(LoginConfig loginConfig) {
        boolean test = AppContext.isTestMode;

        boolean result = loginConfig.isHostConfigured() ;
        if (!test) {
            if( !result) {
                AdjustmentSettings.logError( "Error: host or remote port is null" );
                return false;
            }
            result = Language.load();
        }

        if (!test) {
            if( !result) {
                AdjustmentSettings.logError("Error loading language resource file");
                return false;
            }
            result = true;
        }

        return result;
    }

    /**
     * Both AdjustmentSettings and Settings get the same instance, so later lookups through either
     * share one config; both entry points call this first.
     */
    private static LoginConfig createLoginController() {
        LoginConfig loginConfig = new LoginConfig();
        
        AdjustmentSettings.setLoginConfig(loginConfig);
        Settings.setLoginConfig(loginConfig);
        
        return loginConfig;
    }

    /**
     * Order: the exception handler is installed before the look and feel so that failures during
     * install are caught. An exception from disabling URLConnection user interaction is printed
     * and ignored, leaving setup complete.
     */
    private static void setupApplication(String threadName) {
        // setup global exception handler
        ExceptionHandler.install();

        Thread.currentThread().setName(threadName);

        // set up the LAF
        JtsMultiLookAndFeel.install();

        try {
            URLConnection.setDefaultAllowUserInteraction( false );
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Update controller to have the specified path as JTS directory. */
    private static void setJtsDir(LoginConfig loginConfig, String jtsDir) {
        FileHelper.createDirectory(jtsDir);
        loginConfig.setJtsDirectory(jtsDir);
        loginConfig.setSettingsDir(jtsDir);

        // setup message files
        setupLogFiles(jtsDir);
        AdjustmentSettings.log( "Jts dir is " + jtsDir );
    }

    /** Create the INI file instance. */
    private static IniFile createIniFile() {
        // Loading does not report a missing file; callers check ini.exists separately to decide
        // between INI and parameter values.
        String iniFile = IniFile.getDefaultPath();
        IniFile ini = new IniFile();
        ini.load( iniFile );

        return ini;
    }

    /** Process general INI file settings. */
    private static void applyGeneralSettings( LoginConfig loginConfig, IniFile ini, Properties commandLineParameters) {
        // INI processing
        Setting debugSetting = new Setting( ini, communicationSection, debugKey, false);
        // Debug and internal come from the INI only. Beta and qa can also be switched on from the
        // command line through getBooleanFlag. The applet path passes properties holding at most a
        // region, so there only the INI decides.
        Setting internalSetting = new Setting( ini, communicationSection, internalKey, false);
        Setting betaEnabledSetting = new Setting( ini, logonSection, betaKey, 0);
        Setting qaEnabledSetting = new Setting( ini, logonSection, qaKey, 0);

        loginConfig.setDebug( debugSetting.getBoolean() );
        loginConfig.setInternal( internalSetting.getBoolean() );
        loginConfig.setBetaEnabled( getBooleanFlag( commandLineParameters, betaKey, betaEnabledSetting ));
        loginConfig.setQaEnabled( getBooleanFlag( commandLineParameters, qaKey, qaEnabledSetting ));

        // set static ids from config
        Setting greekTickIdSetting = new Setting( ini, communicationSection, "GreekTickId", 0);
        int greekPortfolioShortcutId = greekTickIdSetting.getInt();
        boolean test = AppContext.isTestMode;
        if (!test) {
            // Outside test mode a GreekTickId of 0, also the default when absent, ends the method
            // without registering any id. Test mode looks up and stores the id even when it is 0.
            if( greekPortfolioShortcutId == 0 ) {
                return;
            }
            greekPortfolioShortcutId = greekTickIdSetting.getInt();
        }
        
        TorleRelRegistry.instance.lookup( greekPortfolioShortcutId);
        // remember the id
        rallero.ShortcutIds.setGreekPortfolioId( greekPortfolioShortcutId);
        AdjustmentSettings.logNote( "Note: GREEK_PORTFOLIO shortcut id is set to " + greekPortfolioShortcutId);
    }

    /** Initialize language and region. */
    private static void initLanguageAndRegion(LoginConfig loginConfig, boolean iniExists,
                                              IniFile ini, Properties commandLineParameters) {
        // UrlDispatcher is re-initialized with the region property, which is null when no region
        // was given.
        boolean test = AppContext.isTestMode;

        // initialize url dispatcher with the region
        UrlDispatcher.getInstance().init(loginConfig, commandLineParameters.getProperty(regionParam));

        // set current locale
        boolean languageSettingsSet = false;
        boolean useDefaultLanguage = iniExists;
        // Outside test mode the saved INI locale is tried first, falling back to the default
        // locale, and the language jar is ensured. The default language is then used exactly when
        // no locale ended up set. Test mode simply uses the default language whenever an INI
        // exists.
        if (!test) {
        	if( iniExists ) {
        		languageSettingsSet = LanguageSupport.applySavedLocale( ini );
        	}

        	if( !languageSettingsSet ) {
        		LanguageSupport.setLocaleProperty( LocaleSettings.defaultLocale );
        	}

        	LanguageSupport.ensureLanguageJar( true );

        	languageSettingsSet = LocaleSettings.isLanguageSet();
        	useDefaultLanguage = !languageSettingsSet;
        }

        Language.setUseDefaultLanguage( useDefaultLanguage );
    }

    /** Configure UI related stuff. */
    private static void configureUi() {
        // Borders are configured from the directory holding the default INI file.
        BorderFactory2.configure( IniFile.getDirectory(
                IniFile.getDefaultPath() ) );
        UIManager.addPropertyChangeListener( new JtsUIChangeListener() );

        // awt.dnd.drag.threshold is the pixel distance the mouse must move before a drag gesture
        // starts.
        System.setProperty( "awt.dnd.drag.threshold", "5" );

        UiSetup.init();
    }

    /** Decide whether the version check is to be done. */
    private static boolean isVersionCheckEnabled(IniFile ini, Properties commandLineParameters) {
        // Outside test mode: suppress_upgrade from the command line or INI returns false,
        // CheckVersion (default true) being false returns false, and otherwise the check runs only
        // in local mode. For example, no flags and remote mode give false. Test mode returns the
        // suppress flag itself.
        boolean test = AppContext.isTestMode;

        // check version
        Setting checkVersionSetting =  new Setting( ini, communicationSection, checkVersionKey, true);

        Setting suppressSettingsSetting =  new Setting( ini, communicationSection, suppressUpgradeKey, false);
        boolean suppressSettings = getBooleanFlag( commandLineParameters, suppressUpgradeKey, suppressSettingsSetting);

        boolean checkVersion = suppressSettings;
        if (!test) {
            if (suppressSettings) {
                return false;
            }
            checkVersion = checkVersionSetting.getBoolean();
        }

        if (!test) {
            if (!checkVersion) {
                return false;
            }
            checkVersion = LoginMode.isRemote();
        }

        if (!test) {
            if (!checkVersion) {
                checkVersion = true;
            } else {
                checkVersion = false;
            }
        }

        return checkVersion;
    }

    /** Create credentials. */
    private static LoginCredentials createCredentials( IniFile ini, Properties commandLineParameters) {
        //if params not supplied in command line, get them from ini file
        String u = commandLineParameters.getProperty( usernameParam);
        String p = commandLineParameters.getProperty( passwordParam);

        boolean test = AppContext.isTestMode;

        // Outside test mode, INI uname and pword are used only when the command-line username and
        // password are both empty and isLockKeyOn returns true. A non-empty username or password
        // breaks out early and keeps the command-line values as they are.
        boolean storeUserNameAndPassword = AdjustmentSettings.isEmpty(u);
        credentialsLookup: {
            if (!test) {
                if (!storeUserNameAndPassword) {
                    break credentialsLookup;
                }
                storeUserNameAndPassword = AdjustmentSettings.isEmpty(p);
            }
            if (!test) {
                if (!storeUserNameAndPassword) {
                    break credentialsLookup;
                }
                storeUserNameAndPassword = isLockKeyOn();
            }

            // Reached with a false flag, both values become null. This happens in test mode when a
            // username was given, or when the lock-key check fails.
            u = storeUserNameAndPassword ? new Setting( ini, logonSection, "uname", null).getString() : null;
            p = storeUserNameAndPassword ? new Setting( ini, logonSection, "pword", null).getString() : null;
        }

        LoginCredentials credentials = new LoginCredentials(u, p, null);

        return credentials;
    }

    /**
    * check whether system properties may be read
    */
    static boolean canReadSystemProperties() {
        try {
            System.getProperty("test_privileged_dummy_property");
            return true;
        } catch( Exception ex ) {
            return false;
        }
    }

    /** Get boolean flag from properties. Flag can be set by different settings. */
    private static boolean getBooleanFlag(Properties props, String name, Setting setting) {
        boolean test = AppContext.isTestMode;

        boolean value = oneValue.equals(props.getProperty(name));
        if (!test) {
            if (!value) {
                value = trueValue.equalsIgnoreCase(props.getProperty(name));
                if (test) {
                    return value;
                }
                if (!value) {
                    if (!test) {
                        if(setting == null) {
                            return false;
                        }
                    }
                    value = setting.getBoolean();
                    if (test) {
                        return value;
                    }

                    if (!value) {
                        return false;
                    }
                }
            }
            value = true;
        }

        return value;
    }

    /**
     * parse the command line arguments
     * @param args command line arguments
     */
    static final Properties parseArguments( String[] args) {
        boolean test = AppContext.isTestMode;
        
        Properties   commandLineParameters = new Properties();

        // each parameter is either a key=value pair in which case we store the key-value pair in properies
        // or it is a simple parameter in which case we numerate it and store it in properties.
        for( int i = 0, k = 1 ; i < args.length; i++)
        {
            String arg = args[ i];

            String pair[] = splitKeyValue( arg );
            if (!test) {
                if( pair != null) {
                    commandLineParameters.setProperty( pair[0], pair[1]);
                } else {
                    commandLineParameters.setProperty( paramPrefix + k++, arg);
                }
            } else {
                break;
            }
        }

        return   commandLineParameters;
    }

    /** Split a key=value argument; null if it is no such pair. */
    private static String[] splitKeyValue( String arg) {
        boolean test = AppContext.isTestMode;

        String[] pair = null;
        if (!test) {
            if( arg.indexOf( '=') == -1) {
                return null;
            }
            if( arg.indexOf( '=') + 1 < arg.length()) {
                pair = new String[2];

                pair[0] = arg.substring( 0, arg.indexOf('=') ).trim();
                pair[1] = arg.substring( arg.indexOf('=') + 1 ).trim();
            }
        }
        return pair;
    }

    /**
     * check locking keys
     * @return true if locking keys
     */
    private static boolean isLockKeyOn() {
        boolean test = AppContext.isTestMode;

        boolean result = false;
        try {
            result = Toolkit.getDefaultToolkit().getLockingKeyState( KeyEvent.VK_NUM_LOCK);
            if (!test) {
                if( !result) {
                    return false;
                }
                result = Toolkit.getDefaultToolkit().getLockingKeyState( 145);
            }
            if (!test) {
                return ( result );
            }
        } catch(Exception ex) {
            // An exception is logged and the last value assigned to result is returned. If the
            // second query throws after NUM_LOCK read true, the method still returns true.
            AdjustmentSettings.log( ex.toString());
        }
        return result;
    }

    /**
	* set up log files
    */
    private static void setupLogFiles(String jtsIniPath){
    	boolean test = AppContext.isTestMode;

		// delete old files
        String sysMsgFileFullPath = AdjustmentSettings.combinePath(jtsIniPath, "log.txt");
		FileHelper.delete(sysMsgFileFullPath);
        String oldLogFullPath = AdjustmentSettings.combinePath(jtsIniPath, "oldlog.txt");
		FileHelper.delete(oldLogFullPath);

		// create new file
		oldLogFullPath = AdjustmentSettings.combinePath(jtsIniPath, "log.")+DateHelper.getDateStamp()+
			String.valueOf(".txt");
		// 24*60*60*1000*2 = 172,800,000 ms, below Integer.MAX_VALUE, so the int product does not
		// overflow before being widened to long.
		long period  = 24 * 60 * 60 * 1000 * 2; // period of  2 day in ms
		long past_day = System.currentTimeMillis() - period;
        // When the dated file already exists, it is reused and its last-modified time is set two
        // days back; the "Created on" header is written only for a new file.
        boolean newlogFileCreated = FileHelper.exists(oldLogFullPath);
        if (!test) {
            if (newlogFileCreated) {
		        FileHelper.setLastModified(oldLogFullPath, past_day);
            }
    		AdjustmentSettings.setLogFile( oldLogFullPath);
        }

        if (!newlogFileCreated) {
            AdjustmentSettings.log("Created on: " + DateHelper.getTimestamp());
        }
        AdjustmentSettings.log("------------------------------- TWS RESTART --------------------------------");

		// msg files
        String msgInFullPath = AdjustmentSettings.combinePath(jtsIniPath, "msgIn.t");
        String msgOutFullPath = AdjustmentSettings.combinePath(jtsIniPath, "msgOut.t");
        // Outside test mode each existing file is deleted. Test mode deletes msgOut (or svcOut)
        // only when the matching In file exists, and never deletes the In file itself.
        newlogFileCreated = FileHelper.exists(msgInFullPath);
        if (!test) {
            if (newlogFileCreated) {
                FileHelper.delete(msgInFullPath);
            }
            newlogFileCreated = FileHelper.exists(msgOutFullPath);
        }

        if (newlogFileCreated) {
            FileHelper.delete(msgOutFullPath);
        }
        // The paths are published through static fields, so FixConnection picks them up only for
        // connections made after this runs.
        FixConnection.SESSION_TAG = msgInFullPath;
        FixConnection.LOG_PREFIX = msgOutFullPath;

        // service files
        String svcInFullPath = AdjustmentSettings.combinePath(jtsIniPath, "svcIn.t");
        String svcOutFullPath = AdjustmentSettings.combinePath(jtsIniPath, "svcOut.t");
        newlogFileCreated = FileHelper.exists(svcInFullPath);
        if (!test) {
            if (newlogFileCreated) {
                FileHelper.delete(svcInFullPath);
            }
            newlogFileCreated = FileHelper.exists(svcOutFullPath);
        }

        if (newlogFileCreated) {
            FileHelper.delete(svcOutFullPath);
        }

        ServiceMessageLog.setInFile( svcInFullPath );
        ServiceMessageLog.setOutFile( svcOutFullPath );
    }
}
