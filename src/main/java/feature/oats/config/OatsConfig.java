package feature.oats.config;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.OatsEnum;

import jutils.ArString;

import mivalia.DontObfuscate;

/**
 * The user's OATS settings: whether OATS reporting and auto-fill are on, which defaults apply
 * (none, custom or the server's) and the custom defaults themselves. The choice lists of the
 * account fields come from the session's reference data.
 */
public class OatsConfig implements DontObfuscate {
    /** Reference data keys of the choice lists. */
    public static final String ACCOUNT_TYPES = "OatsAccountTypes";
    public static final String MEMBER_TYPES = "OatsMemberTypes";
    public static final String FIRM_MPIDS = "OatsFirmMpids";
    public static final String ORIG_DEPARTMENT_IDS = "OatsOrigDepartmentIds";
    public static final String ROUTING_FIRMS = "OatsRoutingFirms";

    private boolean m_oatsEnabled = false;
    private boolean m_autoFillEnabled = false;
    private boolean m_customDefaults = false;
    private boolean m_serverDefaults = false;
    /** Set once the custom defaults have been seeded from the server's account defaults. */
    private boolean m_serverInitialized = false;
    private OatsDefault m_oatsDefault = new OatsDefault();

    public boolean isOatsEnabled() {
        return m_oatsEnabled;
    }

    public void setOatsEnabled(boolean oatsEnabled) {
        m_oatsEnabled = oatsEnabled;
    }

    public boolean isAutoFillEnabled() {
        return m_autoFillEnabled;
    }

    public void setAutoFillEnabled(boolean autoFillEnabled) {
        m_autoFillEnabled = autoFillEnabled;
    }

    public boolean isCustomDefaults() {
        return m_customDefaults;
    }

    public void setCustomDefaults(boolean customDefaults) {
        m_customDefaults = customDefaults;
    }

    public boolean isServerDefaults() {
        return m_serverDefaults;
    }

    /** Choosing the server's defaults also marks the custom defaults as seeded from the server. */
    public void setServerDefaults(boolean serverDefaults) {
        m_serverDefaults = serverDefaults;
        if (serverDefaults) {
            m_serverInitialized = true;
        }
    }

    public boolean isServerInitialized() {
        return m_serverInitialized;
    }

    public OatsDefault getOatsDefault() {
        if (m_oatsDefault == null) {
            m_oatsDefault = new OatsDefault();
        }
        return m_oatsDefault;
    }

    /** The defaults in use: the same as getOatsDefault. */
    public OatsDefault getDefaults() {
        return getOatsDefault();
    }

    /**
     * Describes what orders get: whether reporting and auto-fill are on, which defaults apply, the
     * defaults themselves, and the stored default of each account listed. The default country is
     * named when it is given (the session has no account list).
     */
    public String describeOrderSettings(String defaultCountry, List accounts) {
        StringBuilder text = new StringBuilder();
        text.append("oatsEnabled [").append(m_oatsEnabled).append("], ")
                .append("autoFill [").append(m_autoFillEnabled).append("], ")
                .append("defaults [").append(m_serverDefaults ? "server" : m_customDefaults ? "custom" : "none")
                .append("]");
        if (defaultCountry != null) {
            text.append(", country [").append(defaultCountry).append("]");
        }
        text.append('\n').append(getOatsDefault().describe());
        if (accounts != null) {
            for (Iterator iter = accounts.iterator(); iter.hasNext();) {
                String account = String.valueOf(iter.next());
                OatsAccountDefault accountDefault = getOatsDefault().getAccountDefaults().getDefault(account);
                text.append('\n').append(account).append(": ")
                        .append(accountDefault == null ? "no account default" : accountDefault.describe());
            }
        }
        return text.toString();
    }

    /** The account type codes the reference data lists; the known codes when it lists none. */
    public static ArString getAccountTypes(Map referenceData) {
        return choices(referenceData, ACCOUNT_TYPES, AccountType.ALL);
    }

    /** The member type codes the reference data lists; the known codes when it lists none. */
    public static ArString getMemberTypes(Map referenceData) {
        return choices(referenceData, MEMBER_TYPES, MemberType.ALL);
    }

    public static ArString getFirmMpids(Map referenceData) {
        return choices(referenceData, FIRM_MPIDS, new OatsEnum[0]);
    }

    public static ArString getOrigDepartmentIds(Map referenceData) {
        return choices(referenceData, ORIG_DEPARTMENT_IDS, new OatsEnum[0]);
    }

    public static ArString getRoutingFirms(Map referenceData) {
        return choices(referenceData, ROUTING_FIRMS, new OatsEnum[0]);
    }

    private static ArString choices(Map referenceData, String key, OatsEnum[] known) {
        Object listed = (referenceData == null) ? null : referenceData.get(key);
        if (listed instanceof Collection && !((Collection) listed).isEmpty()) {
            return ArString.of((Collection) listed);
        }
        ArString keys = new ArString();
        for (int i = 0; i < known.length; i++) {
            keys.add(known[i].getKey());
        }
        return keys;
    }
}
