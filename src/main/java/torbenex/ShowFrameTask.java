/*
 * Runs after IndexMeterFrame.addIndex queues it. It adds the instrument to the table model, grows
 * the frame to at least its default height and shows the frame.
 */
package torbenex;

import java.awt.Dimension;

import jclient.Instrument2;

class ShowFrameTask implements Runnable {
   final Instrument2 instrument;
   final IndexMeterFrame frame;

   ShowFrameTask(IndexMeterFrame frame, Instrument2 instrument) {
      this.frame = frame;
      this.instrument = instrument;
   }

   public void run() {
      ((IndexMeterTableModel)IndexMeterFrame.getTable(this.frame).getModel()).addIndex(this.instrument);
      IndexMeterFrame target = this.frame;
      if (!IndexMeterManager.bypass) {
         // Only the height is raised and the width is kept. For example, a 300x60 frame becomes
         // 300x90 with the 90-pixel default.
         if (
            target.getSize().height < this
               .frame
               .getDefaultSize()
               .height
         ) {
            this.frame.setSize(
               new Dimension(
                  this.frame.getSize().width,
                  this.frame.getDefaultSize().height
               )
            );
         }

         target = this.frame;
      }

      target.setVisible(true);
   }
}
