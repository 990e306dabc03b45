/*
 * Lets the window factory see the manager's single frame: the window counts as open while that
 * frame exists, and bringToFront shows and raises it.
 */
package torbenex;

import trader.common.factory.BaseWindowFactory;

class IndexMeterWindowFactory extends BaseWindowFactory {
   final IndexMeterManager owner;

   IndexMeterWindowFactory(IndexMeterManager owner) {
      this.owner = owner;
   }

   @Override
   public boolean isOpen() {
      return IndexMeterManager.accessFrame(this.owner) != null;
   }

   @Override
   public void bringToFront() {
      IndexMeterFrame frame = IndexMeterManager.accessFrame(this.owner);
      if (!IndexMeterManager.bypass) {
         if (frame == null) {
            return;
         }

         // The frame is made visible before toFront, so a hidden frame appears and is then raised.
         IndexMeterManager.accessFrame(this.owner).setVisible(true);
         frame = IndexMeterManager.accessFrame(this.owner);
      }

      frame.toFront();
   }
}
