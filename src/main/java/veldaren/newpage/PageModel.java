package veldaren.newpage;

import jalrotor.AccountSelection;

/**
 * The values of a page while its editor is open. The editor writes each change here; the page
 * itself changes only when the owner of the editor copies the values back.
 */
public class PageModel {
    private String name;
    private String displayName;
    private String description = "";
    private final String account;
    private final String symbol;
    private final int quantity;
    private String layoutName;
    private String priceFormat;
    private String sizeFormat;
    private String timeFormat;
    private String colorScheme;
    private final int flags;

    /**
     * Starts from the page's current values; the display name starts as the name until it is
     * set. Whether the page shows and its status are not edited here; the flags are handed back
     * as they came.
     */
    public PageModel(String name, AccountSelection account, String symbol, int quantity, String layoutName,
            String priceFormat, String sizeFormat, boolean visible, String timeFormat, int status, int flags) {
        this.name = name;
        this.displayName = name;
        this.account = account == null ? null : account.getDisplayName();
        this.symbol = symbol;
        this.quantity = quantity;
        this.layoutName = layoutName;
        this.priceFormat = priceFormat;
        this.sizeFormat = sizeFormat;
        this.timeFormat = timeFormat;
        this.flags = flags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The account the page trades for; the editor shows it only. */
    public String getAccount() {
        return account;
    }

    /** The symbol the page opened on; the editor shows it only. */
    public String getSymbol() {
        return symbol;
    }

    /** The default order size of the page; the editor shows it only. */
    public int getQuantity() {
        return quantity;
    }

    /** The page's column layout, in its text form. */
    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }

    public String getSizeFormat() {
        return sizeFormat;
    }

    public void setSizeFormat(String sizeFormat) {
        this.sizeFormat = sizeFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(String colorScheme) {
        this.colorScheme = colorScheme;
    }

    public int getFlags() {
        return flags;
    }
}
