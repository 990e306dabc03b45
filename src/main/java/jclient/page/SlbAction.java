/*
 * Command for the SLB feature: if its content is already showing, the SLB bulletin blink source is
 * fired; otherwise the provider's default tab is requested.
 */
package jclient.page;

import feature.bulletin.BulletinBlinkSourceType;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import feature.slb.SlbTabProvider;

@SuppressWarnings("serial")
class SlbAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher context)
    {
        SlbTabProvider slbprovider = AppContext.instance().getFeatures().getSlbProvider();
        // Exactly one branch runs on each call, so the blink source is never fired while the
        // content is hidden.
        if (slbprovider.getContent().isShowing())
        {
            feature.bulletin.BulletinBlinkSourceType.SLB.onAction();
            return;
        }
        slbprovider.getDefaultTab();
    }
}
