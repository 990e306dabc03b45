/*
 * Menu callback that, when the dialog's OK is pressed, applies the enum filter it was built with
 * to the owner's event panel; cancel leaves everything unchanged.
 */
package jclient.page;

import feature.selector.menu.MenuCallback;
import feature.selector.menu.OkHandler;

import veldaren.enumfilter.EnumFilter;

class EnumFilterDialogCallback implements MenuCallback, OkHandler {
    final FilterPanel owner;
    final EnumFilter filter;

    EnumFilterDialogCallback(FilterPanel owner, EnumFilter filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public void onOK() {
        EventTypeFilterPanel.applyFilterExternal(owner.getEventPanel(), filter);
    }

    public void onCancel() {
    }
}
