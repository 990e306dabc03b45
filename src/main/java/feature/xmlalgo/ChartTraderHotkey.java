package feature.xmlalgo;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import feature.messages.MessageCallback;

import jutils.MessageFrame;

/**
 * Shows the messages of the algo feature one at a time, each in a frame of its own
 * (OwnedMessageWindow): a new message disposes the window of the one still shown. The owner
 * hears when its window closes and then holds none.
 */
class ChartTraderHotkey {

   private MessageFrame current;

   private final WindowListener windowListener = new WindowAdapter() {
      @Override
      public void windowClosed(final WindowEvent e) {
         synchronized (ChartTraderHotkey.this) {
            if (current == e.getWindow()) {
               current = null;
            }
         }
      }
   };

   static WindowListener getWindowListener(final ChartTraderHotkey owner) {
      return owner.windowListener;
   }

   /** Shows the message next to the parent, in place of the message shown before. */
   MessageFrame show(final Component parent, final String text, final int type, final String title, final MessageCallback callback) {
      final MessageFrame win = new OwnedMessageWindow(this, parent, text, type, title, callback).createWindow(true);
      final MessageFrame previous;
      synchronized (this) {
         previous = current;
         current = win;
      }
      if (previous != null) {
         previous.dispose();
      }
      win.setVisible(true);
      return win;
   }
}
