package veldaren;

import trader.common.tag.Tag;

/**
 * A submenu of a popup menu. MenuUtil.configure makes it hide its own entry while it holds no
 * enabled item.
 */
public class SubMenu extends BaseMenu {
    private boolean hideWhenEmpty = false;

    public SubMenu(final String key) {
        super(key);
    }

    public SubMenu(final Tag tag) {
        super(tag);
    }

    void setHideWhenEmpty(final boolean hide) {
        hideWhenEmpty = hide;
    }

    public void complete() {
        super.complete();
        if (hideWhenEmpty) {
            setVisible(isEnabled());
        }
    }
}
