package trader.tab;

import java.awt.Component;

import belvalio.event.SettingsListener;

/**
 * Settings changed listener implementation, used to repaint tab page
 */
class SettingsRepaintListener implements SettingsListener{
    final Page page;

    SettingsRepaintListener(Page page){
        this.page=page;
    }

    public void onSettingsChanged(){
        PageView view = page.getView();
        // Only views that are Components can repaint; other PageView implementations are left as
        // they are.
        if (view instanceof Component){
            ((Component)view).repaint();
        }
    }
}
