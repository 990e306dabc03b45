package trader.tab;

import trader.configuration.ConfigListener;

/**
 * Configuration listener implementation, used to apply configuration changes to the frame
 */
class FrameConfigListener implements ConfigListener{
    final TabFrame frame;

    FrameConfigListener(TabFrame frame){
        this.frame=frame;
    }

    public void onConfigChanged(){
        // Every configuration change reapplies the whole configuration to this frame.
        TabFrame.applyConfig(frame);
    }
}
