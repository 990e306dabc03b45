package trader.order.entry;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the order entry fields.
 */
final class EntryColors {
   /** A light yellow, used where the look and feel names no highlight of its own. */
   private static final Color DEFAULT_HIGHLIGHT = new Color(255, 255, 204);

   private EntryColors() {
   }

   /**
    * The background of a field whose feature is off, so that the user sees that the field offers
    * it: the look and feel's info background, else a light yellow.
    */
   static Color highlight() {
      Color color = UIManager.getColor("info");
      return color != null ? color : DEFAULT_HIGHLIGHT;
   }
}
