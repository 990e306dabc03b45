package jclient;

/**
 * What a short sale needs beside the order: the security sold short, the account, where the
 * shares are borrowed (location, code, source, item), the short type and the rule that applies.
 * A slot is copied (clone) when an order is copied, so that each order edits its own.
 */
public class ShortSaleSlot implements Cloneable {

    /** Short type of a sale whose shares are borrowed from a third party. */
    public static final int THIRD_PARTY = 2;

    private String key;
    private String description;
    private String account;
    private int quantity;
    private String code;
    private String location;
    private String source;
    private String item;
    private int shortType;
    private int rule;
    private int mode;
    private String borrowSource;
    private double borrowRate;
    private String borrowStatus;

    /**
     * @param key the security sold short: its symbol or id
     * @param account the account, or for a security id its description
     */
    public ShortSaleSlot(String key, String account) {
        this.key = key;
        this.description = key;
        this.account = account;
    }

    /** A slot for the instrument's symbol. */
    public ShortSaleSlot(Instrument2 instrument, String account) {
        this(instrument == null ? null : instrument.getSymbol(), account);
    }

    /** A slot for an order type's security key. */
    public ShortSaleSlot(Object key, String account) {
        this(key == null ? null : key.toString(), account);
    }

    public String getKey() { return key; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    /** Where the shares come from: the location kept for the security, else the item the short sale ticket took. */
    public String getLocation() { return location != null ? location : item; }
    public void setLocation(String location) { this.location = location; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getItem() { return item; }
    public void setItem(String item) { this.item = item; }
    public int getShortType() { return shortType; }
    public void setShortType(int shortType) { this.shortType = shortType; }
    public int getRule() { return rule; }
    public void setRule(int rule) { this.rule = rule; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public String getBorrowSource() { return borrowSource; }
    public void setBorrowSource(String borrowSource) { this.borrowSource = borrowSource; }
    public double getBorrowRate() { return borrowRate; }
    public void setBorrowRate(double borrowRate) { this.borrowRate = borrowRate; }
    public String getBorrowStatus() { return borrowStatus; }
    public void setBorrowStatus(String borrowStatus) { this.borrowStatus = borrowStatus; }

    /** Shares borrowed from a third party need the location they come from. */
    public boolean isComplete() {
        return shortType != THIRD_PARTY || (getLocation() != null && getLocation().length() > 0);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public String toString() {
        return "ShortSaleSlot[" + key + " " + account + " type=" + shortType + " qty=" + quantity + "]";
    }
}
