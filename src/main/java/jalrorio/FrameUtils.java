package jalrorio;

import javax.swing.JFrame;

import jalrorio.proxy.ProxyBase;

/**
 * Window helpers of the combination views.
 */
public class FrameUtils {

    /**
     * Shows or hides the frame of a proxy; showing also brings it to the front. A proxy without a
     * frame is left alone.
     */
    public static void setVisible(ProxyBase proxy, boolean visible) {
        JFrame frame = proxy == null ? null : proxy.getMainFrame();
        if (frame == null) {
            return;
        }
        frame.setVisible(visible);
        if (visible) {
            frame.toFront();
        }
    }
}
