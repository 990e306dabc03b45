package trader.tab;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.AppContext;

import jutils.ErrorLog;
import jutils.PlacementFactory;

/**
 * Standard drag-and-drop transfer handler for TabFrame.
 */
public class FrameTransferHandler extends TransferHandler{
    /**
     * Static, so one flag serves all frames: set when a drag starts here, cleared by a drop inside
     * the same frame, read in exportDone.
     */
    private static boolean dragging;

    private TabFrame frame;

    public FrameTransferHandler(TabFrame w){
        this.frame=w;
    }

    /**
     * On export, the selected page is wrapped into the transfer data
     */
    @Override
    protected Transferable createTransferable(JComponent component){
        // No selected page means nothing to drag; returning null cancels the export.
        if (frame.getSelectedPage()==null){
            return null;
        }
        dragging=true;

        return new PageTransferable(frame, frame.getSelectedPage());
    }

    /**
     * If the page was dropped with an action, remove it from this frame; if the drop had no action, detach the selected page when enabled.
     */
    @Override
    protected void exportDone(JComponent component, Transferable transferable, int action){
        try{
            // Exports not started by createTransferable, and drops already handled inside the same
            // frame, leave this frame untouched.
            if (!dragging){
                return;
            }
            // NONE means the page was dropped on no target; with tab dragging enabled the page is
            // detached instead of removed.
            if (action==TransferHandler.NONE){
                if (AppContext.getInstance().getPreferences().getUISettings().isTabDraggingEnabled()){
                    frame.detachSelectedPage();
                }
                return;
            }

            // A move or copy to another frame removes the page from this frame either way.
            PageTransferable transferData = (PageTransferable)transferable.getTransferData(PageTransferable.FLAVOR);
            frame.removePage(transferData.getPage());
        }catch(Exception e){
            // Failures are logged as warnings and not rethrown, so ending a drag never throws.
            ErrorLog.warn("Error", e);
        }
    }

    @Override
    public int getSourceActions(JComponent component){
        // Copy and move are both offered; exportDone treats them the same.
        return COPY_OR_MOVE;
    }

    @Override
    public boolean canImport(JComponent component, DataFlavor[] flavors){
        // Check for flavor
        for(int i=0; i<flavors.length; i++){
            // Only pages wrapped by createTransferable can be dropped here.
            if (flavors[i].equals(PageTransferable.FLAVOR)){
                return true;
            }
        }

        //  Cannot be imported
        return false;
    }

    /**
     * Places the dropped page into this frame.
     */
    @Override
    public boolean importData(JComponent component, Transferable transferable){
        try{
            PageTransferable transferData = (PageTransferable)transferable.getTransferData(PageTransferable.FLAVOR);

            TabFrame sourceFrame = transferData.getFrame();
            Page page = transferData.getPage();
            // Same frame: the page is only placed again, and the flag is cleared so exportDone
            // does not remove it.
            if (sourceFrame==frame){
                //dnd inside the same frame
                frame.placePage(page, PlacementFactory.create());
                dragging=false;
                return true;
            }

            //dnd to other frame
            if (AppContext.getInstance().getPreferences().getUISettings().isTabDraggingEnabled()){
                // Detached from the source before being added here, so the page is never in both
                // frames.
                sourceFrame.detachPage(page);
                frame.addPage(page, PlacementFactory.create());
            }else{
                return false;
            }
        }catch(Exception e){
            // Failures here are logged as errors and reject the drop.
            ErrorLog.error("Error", e);
            return false;
        }

        return true;
    }

}
