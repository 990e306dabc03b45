package jclient.selectmenu;

/**
 * A node of the contract selection menu: it has a name and is shown or not.
 */
public interface MenuNode {
    public abstract String getName();

    public abstract boolean isVisible();
}
