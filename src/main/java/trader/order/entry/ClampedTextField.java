/*
 * A text field whose laid-out width is never allowed past its preferred width, so a stretching
 * layout cannot widen it; the height passes through unchanged.
 */
package trader.order.entry;

import java.awt.Dimension;

import javax.swing.JTextField;

class ClampedTextField extends JTextField {
   final HighLowPanel owner;

   ClampedTextField(HighLowPanel owner, int columns) {
      super(columns);
      this.owner = owner;
   }

   @Override
   public void setSize(int width, int height) {
      Dimension size = this.getPreferredSize();
      if (size != null) {
         if (!EntryFlags.bypass) {
            // For example, a preferred width of 80 with a requested 200 gives 80, and a request of
            // 50 stays 50; the clamp is skipped in bypass mode or without a preferred size.
            if (width > size.width) {
               width = size.width;
            }
         }
      }

      super.setSize(width, height);
   }
}
