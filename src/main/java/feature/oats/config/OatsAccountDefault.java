package feature.oats.config;

import feature.oats.data.AccountFields;
import feature.oats.data.ReportWrapper;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * The OATS account fields of one account: the server gives one per account, the user may store
 * an edited one per account. Applied to a report, it fills the report's account fields.
 */
public class OatsAccountDefault implements DontObfuscate {
    private String m_accountId = "";
    private String m_terminalId = "";
    private String m_departmentId = "";
    private String m_origDepartmentId = "";
    private AccountType m_accountType = AccountType.OTHER;
    private String m_firmMpid = "";
    private MemberType m_memberType = MemberType.MEMBER;
    private String m_routedOrderId = "";
    /** True for the default the server gives with the account, false for one the user edited. */
    private boolean m_fromServer;

    /** For defaults read from the settings. */
    public OatsAccountDefault() {
    }

    /** The server's default of an account; the proxy alias is the MPID of the firm it stands for. */
    public OatsAccountDefault(String accountId, AccountType accountType, MemberType memberType, String proxyAlias, boolean fromServer) {
        m_accountId = accountId;
        m_accountType = accountType;
        m_memberType = memberType;
        m_firmMpid = text(proxyAlias);
        m_fromServer = fromServer;
    }

    /** A default built from the edited fields; store fills in the others. */
    public OatsAccountDefault(String accountId, String terminalId, String departmentId, AccountType accountType, boolean fromServer) {
        m_accountId = accountId;
        m_terminalId = text(terminalId);
        m_departmentId = text(departmentId);
        m_accountType = accountType;
        m_fromServer = fromServer;
    }

    private static String text(String s) {
        return (s == null) ? "" : s;
    }

    public String getAccountId() {
        return m_accountId;
    }

    public String getTerminalId() {
        return m_terminalId;
    }

    public void setTerminalId(String terminalId) {
        m_terminalId = text(terminalId);
    }

    public String getDepartmentId() {
        return m_departmentId;
    }

    public void setDepartmentId(String departmentId) {
        m_departmentId = text(departmentId);
    }

    public String getOrigDepartmentId() {
        return m_origDepartmentId;
    }

    public void setOrigDepartmentId(String origDepartmentId) {
        m_origDepartmentId = text(origDepartmentId);
    }

    public AccountType getAccountType() {
        return m_accountType;
    }

    public void setAccountType(AccountType accountType) {
        m_accountType = accountType;
    }

    public String getFirmMpid() {
        return m_firmMpid;
    }

    public void setFirmMpid(String firmMpid) {
        m_firmMpid = text(firmMpid);
    }

    public MemberType getMemberType() {
        return m_memberType;
    }

    public void setMemberType(MemberType memberType) {
        m_memberType = memberType;
    }

    public String getRoutedOrderId() {
        return m_routedOrderId;
    }

    public void setRoutedOrderId(String routedOrderId) {
        m_routedOrderId = text(routedOrderId);
    }

    public boolean isFromServer() {
        return m_fromServer;
    }

    public OatsAccountDefault copy() {
        OatsAccountDefault copy = new OatsAccountDefault(m_accountId, m_terminalId, m_departmentId, m_accountType, m_fromServer);
        copy.m_origDepartmentId = m_origDepartmentId;
        copy.m_firmMpid = m_firmMpid;
        copy.m_memberType = m_memberType;
        copy.m_routedOrderId = m_routedOrderId;
        return copy;
    }

    /** True when the other default holds the same account fields; a null default never matches. */
    public boolean matches(OatsAccountDefault other) {
        return (other != null)
            && AdjustmentSettings.isEqual(m_terminalId, other.m_terminalId)
            && AdjustmentSettings.isEqual(m_departmentId, other.m_departmentId)
            && AdjustmentSettings.isEqual(m_origDepartmentId, other.m_origDepartmentId)
            && AdjustmentSettings.isEqual(m_firmMpid, other.m_firmMpid)
            && AdjustmentSettings.isEqual(m_routedOrderId, other.m_routedOrderId)
            && AdjustmentSettings.isEqual(m_accountType, other.m_accountType)
            && AdjustmentSettings.isEqual(m_memberType, other.m_memberType);
    }

    /** True when the editor shows exactly these account fields. */
    public boolean matchesFields(AccountFields fields) {
        OatsAccountDefault shown = new OatsAccountDefault(m_accountId, fields.getTerminalId(), fields.getDepartmentId(), fields.getAccountType(), m_fromServer);
        fields.store(shown);
        return matches(shown);
    }

    /** Fills the account fields of the report. */
    public void applyTo(ReportWrapper report) {
        SubmitOrModifyFields fields = report.getSubmitFields();
        fields.setTerminalId(m_terminalId);
        fields.setDepartmentId(m_departmentId);
        fields.setOrigDepartmentId(m_origDepartmentId);
        fields.setAccountType(m_accountType);
        fields.setFirmMpid(m_firmMpid);
        fields.setMemberType(m_memberType);
        fields.setRoutedOrderId(m_routedOrderId);
    }

    public String describe() {
        return "OatsAccountDefault: " +
                "account [" + m_accountId + "], " +
                "accountType [" + m_accountType + "], " +
                "memberType [" + m_memberType + "], " +
                "terminalId [" + m_terminalId + "], " +
                "departmentId [" + m_departmentId + "], " +
                "origDepartmentId [" + m_origDepartmentId + "], " +
                "firmMpid [" + m_firmMpid + "], " +
                "routedOrderId [" + m_routedOrderId + "]";
    }

    public String toString() {
        return describe();
    }
}
