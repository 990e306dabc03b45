package jclient;

import jfix.InstrumentType;

/**
 * What a menu item asks the session for: the item's title and code, the kind of instrument or
 * page, and its place (index) in the menu, with the options the item sets.
 */
public class MenuRequest {

    private final String title;
    private final String code;
    private final InstrumentType type;
    private final int index;
    private String name;
    private int menuId;
    private String pageName;
    private boolean reflag;
    private boolean specific;
    private InstrumentType secType;

    public MenuRequest(String title, String code, InstrumentType type, int index) {
        this.title = title;
        this.code = code;
        this.type = type;
        this.index = index;
        this.name = title;
        this.secType = type;
    }

    public String getTitle() { return title; }
    public String getCode() { return code; }
    public InstrumentType getType() { return type; }
    public int getIndex() { return index; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMenuId() { return menuId; }
    public void setMenuId(int menuId) { this.menuId = menuId; }
    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }
    public boolean isReflag() { return reflag; }
    public void setReflag(boolean reflag) { this.reflag = reflag; }

    /** A specific request names one item; a general one stands for all items of its kind. */
    public boolean isSpecific() { return specific; }
    public void setSpecific(boolean specific) { this.specific = specific; }
    public InstrumentType getSecType() { return secType; }
    public void setSecType(InstrumentType secType) { this.secType = secType; }

    /** Whether the request routes through smart routing; routes say so. */
    public boolean isSmart() { return false; }

    public String toString() {
        return "MenuRequest[" + title + " " + code + " #" + index + "]";
    }
}
