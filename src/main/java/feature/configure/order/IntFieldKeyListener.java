package feature.configure.order;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The up and down arrow keys step the field's value by one within its limits.
 */
class IntFieldKeyListener extends KeyAdapter {
   final BoundedIntField field;

   IntFieldKeyListener(BoundedIntField field) {
      this.field = field;
   }

   @Override
   public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_UP) {
         field.adjustBy(1);
         e.consume();
      }
      else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
         field.adjustBy(-1);
         e.consume();
      }
   }
}
