package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameAction;

/**
 * FrameQuery callback class to update the frame view
 */
class FrameRefreshCallback implements FrameAction{
    final FrameQuery query;

    FrameRefreshCallback(FrameQuery query){
        this.query=query;
    }

    /**
     * Updates the view of each matched frame; every context must be a TabFrame.
     */
    public void execute(UpdateContext frame){
        ((TabFrame)frame).updateView();
    }

}
