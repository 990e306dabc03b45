/*
 * Holds the terms of one order as a new-order entry or a cancel/replace entry records them, each
 * field starting with a default that stands until set. copy makes a field-by-field duplicate, so a
 * cancel/replace can change its own terms while the new order's terms stay as they were. format
 * turns the side, size, price and time in force into one line, and toString uses that line.
 */
package feature.oats.data;

import jutils.TimeStamp;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.Side;
import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

import mivalia.DontObfuscate;

/**
 * The terms of an order as a new order or a cancel/replace reports them: size, price, side and
 * time in force, how the order was received, its codes and the account fields.
 */
public class SubmitOrModifyFields implements DontObfuscate {
    private int m_quantity;
    /**
     * Zero stands for no limit price, so format then leaves out the " @ price" part.
     */
    private double m_limitPrice;
    /**
     * Side and time in force start as NONE rather than null, but the setters accept null, which
     * format guards against.
     */
    private Side m_side = Side.NONE;
    private TimeInForceOats m_timeInForce = TimeInForceOats.NONE;
    /**
     * Zero stands for no expiration, and getExpirationText then returns null instead of a
     * formatted time.
     */
    private long m_expiration;
    private long m_receivedTime;
    private ReceivedMethod m_receiveMethod = ReceivedMethod.NOT_SET;
    private boolean m_ecn;
    private YesNoCode m_arbCode = YesNoCode.NOT_APPLICABLE;
    private YesNoCode m_programTradingCode = YesNoCode.NOT_APPLICABLE;
    private String m_terminalId = "";
    private String m_departmentId = "";
    private String m_origDepartmentId = "";
    private AccountType m_accountType = AccountType.OTHER;
    private String m_firmMpid = "";
    private MemberType m_memberType = MemberType.MEMBER;
    private String m_routedOrderId = "";

    public SubmitOrModifyFields() {
    }

    /** A copy, to be changed by a cancel/replace. */
    public SubmitOrModifyFields copy() {
        // Each field must be copied here; a field added to the class but left out of this list
        // would keep its default in the copy, and the replaced terms would lose it.
        SubmitOrModifyFields c = new SubmitOrModifyFields();
        c.m_quantity = m_quantity;
        c.m_limitPrice = m_limitPrice;
        c.m_side = m_side;
        c.m_timeInForce = m_timeInForce;
        c.m_expiration = m_expiration;
        c.m_receivedTime = m_receivedTime;
        c.m_receiveMethod = m_receiveMethod;
        c.m_ecn = m_ecn;
        c.m_arbCode = m_arbCode;
        c.m_programTradingCode = m_programTradingCode;
        c.m_terminalId = m_terminalId;
        c.m_departmentId = m_departmentId;
        c.m_origDepartmentId = m_origDepartmentId;
        c.m_accountType = m_accountType;
        c.m_firmMpid = m_firmMpid;
        c.m_memberType = m_memberType;
        c.m_routedOrderId = m_routedOrderId;
        return c;
    }

    public int getQuantity() { return m_quantity; }
    public void setQuantity(int quantity) { m_quantity = quantity; }
    public double getLimitPrice() { return m_limitPrice; }
    public void setLimitPrice(double limitPrice) { m_limitPrice = limitPrice; }
    public Side getSide() { return m_side; }
    public void setSide(Side side) { m_side = side; }
    public TimeInForceOats getTimeInForce() { return m_timeInForce; }
    public void setTimeInForce(TimeInForceOats timeInForce) { m_timeInForce = timeInForce; }
    public long getExpiration() { return m_expiration; }
    public void setExpiration(long expiration) { m_expiration = expiration; }
    public long getReceivedTime() { return m_receivedTime; }
    public void setReceivedTime(long receivedTime) { m_receivedTime = receivedTime; }
    public ReceivedMethod getReceiveMethod() { return m_receiveMethod; }
    public void setReceiveMethod(ReceivedMethod receiveMethod) { m_receiveMethod = receiveMethod; }
    public boolean isEcn() { return m_ecn; }
    public void setEcn(boolean ecn) { m_ecn = ecn; }
    public YesNoCode getArbCode() { return m_arbCode; }
    public void setArbCode(YesNoCode arbCode) { m_arbCode = arbCode; }
    public YesNoCode getProgramTradingCode() { return m_programTradingCode; }
    public void setProgramTradingCode(YesNoCode programTradingCode) { m_programTradingCode = programTradingCode; }
    public String getTerminalId() { return m_terminalId; }
    public void setTerminalId(String terminalId) { m_terminalId = terminalId; }
    public String getDepartmentId() { return m_departmentId; }
    public void setDepartmentId(String departmentId) { m_departmentId = departmentId; }
    public String getOrigDepartmentId() { return m_origDepartmentId; }
    public void setOrigDepartmentId(String origDepartmentId) { m_origDepartmentId = origDepartmentId; }
    public AccountType getAccountType() { return m_accountType; }
    public void setAccountType(AccountType accountType) { m_accountType = accountType; }
    public String getFirmMpid() { return m_firmMpid; }
    public void setFirmMpid(String firmMpid) { m_firmMpid = firmMpid; }
    public MemberType getMemberType() { return m_memberType; }
    public void setMemberType(MemberType memberType) { m_memberType = memberType; }
    public String getRoutedOrderId() { return m_routedOrderId; }
    public void setRoutedOrderId(String routedOrderId) { m_routedOrderId = routedOrderId; }

    /** The expiration of a good-till-date order as yyyyMMdd HH:mm:ss.SSS; null when it has none. */
    public String getExpirationText() {
        // With m_expiration at 0 the result is null, else whatever TimeStamp.format gives for that
        // value.
        return (m_expiration == 0) ? null : new TimeStamp(m_expiration).format();
    }

    /** The terms in one line, such as "B 100 @ 25.5 DAY". */
    public String format() {
        StringBuffer sb = new StringBuffer();
        // A null side gives an empty key, so the line then starts with a space: a null side and
        // quantity 100 give " 100".
        sb.append(m_side == null ? "" : m_side.getKey()).append(' ').append(m_quantity);
        // The price is appended as Java prints a double: side B, quantity 100 and price 25.0 give
        // "B 100 @ 25.0", and price 0 gives "B 100".
        if (m_limitPrice != 0) {
            sb.append(" @ ").append(m_limitPrice);
        }
        // Both null and NONE leave the time in force out of the line.
        if (m_timeInForce != null && m_timeInForce != TimeInForceOats.NONE) {
            sb.append(' ').append(m_timeInForce.getKey());
        }
        return sb.toString();
    }

    public String toString() {
        // String conversion of these fields gives the same one-line terms as format.
        return format();
    }
}
