package jclient.page;

import java.awt.event.ActionEvent;

import jclient.AppContext;

import trader.common.ProfileViewer;

/**
 * Opens the profile viewer for the session's user; the event is ignored.
 */
class ProfileAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        ProfileViewer.open(AppContext.getInstance().getUserName());
    }
}
