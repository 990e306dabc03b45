/*
 * Connects window events to the frame and its manager. Closing saves the state as closed. Closed
 * disposes the rows, clears the manager's frame and saves the workspace. Iconify stops the row
 * subscriptions, and deiconify restarts them.
 */
package torbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IndexMeterWindowListener extends WindowAdapter {
   final IndexMeterFrame frame;

   IndexMeterWindowListener(IndexMeterFrame frame) {
      this.frame = frame;
   }

   @Override
   public void windowClosing(WindowEvent event) {
      this.frame.saveState(false);
   }

   @Override
   public void windowClosed(WindowEvent event) {
      // The rows are disposed before the manager drops its reference, while the frame can still
      // reach them.
      this.frame.getModel().disposeAll();
      IndexMeterFrame.getManager(this.frame).onClosed();
      IndexMeterFrame.getClient(this.frame).saveWorkspace();
   }

   @Override
   public void windowIconified(WindowEvent event) {
      IndexMeterFrame.minimize(this.frame);
   }

   @Override
   public void windowDeiconified(WindowEvent event) {
      IndexMeterFrame.restore(this.frame);
   }
}
