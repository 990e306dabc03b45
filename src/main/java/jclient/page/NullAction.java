/*
 * Placeholder action that only logs a message when performed; it opens nothing and ignores both
 * arguments.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jutils.AdjustmentSettings;

class NullAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        AdjustmentSettings.log("this is null callback, should not be executed");
    }
}
