/*
 * Hosts the index meter table in a scrollable tool window that has a File menu with Close.
 * Instruments reach the table through addIndex, which queues a ShowFrameTask to add the row and
 * show the window. A window listener routes closing, closed, iconify and deiconify events back
 * into this frame and its manager. When minimized, every row is unsubscribed from market data;
 * when restored, every row is resubscribed. saveState writes the open flag and the list of
 * instrument pairs into the window configuration.
 */
package torbenex;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.BaseWindow;
import jclient.Instrument2;

import jcolumn.Layout;

import pelbetec.HotkeyTarget;

import ji18n.Language;

import belvalio.IndexMeterContent;
import belvalio.WindowConfiguration;

import veldaren.BaseMenu;
import veldaren.TMenuBar;
import veldaren.TitledMenu;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.WindowGroup;
import trader.common.hotkey.HotkeyHandler;

public class IndexMeterFrame extends BaseWindow implements HotkeyTarget {
   public static final String TITLE = "Index Meter";
   private static final Dimension DEFAULT_SIZE = new Dimension(280, 90);
   private final AppContext client;
   private final IndexMeterTable table;
   private IndexMeterManager manager;

   public IndexMeterFrame(AppContext client, IndexMeterManager manager, Layout layout) {
      super(client, "Index Meter", IconCatalog.INDEX_METER, WindowGroup.TOOLS);
      boolean bypass = IndexMeterManager.bypass;
      this.client = client;
      this.manager = manager;
      // The frame creates its own model; getModel later casts the table's model back to this type.
      this.table = new IndexMeterTable(client, new IndexMeterTableModel(client), this, layout);
      // Must run after the table exists, because it installs a renderer and a preferred width on
      // each column.
      this.table.configureColumns();
      JScrollPane pane = new JScrollPane(this.table);
      this.getContentPane().add(pane, "Center");
      this.setWindowTitle(this.client.formatTitle(Language.get("Index_Arbitrage_Meter")));
      TradeAction closeAction = new CloseAction(this, Language.get("Close"));
      BaseMenu fileMenu = new TitledMenu("File");
      fileMenu.add(closeAction.createMenuItem());
      fileMenu.complete();
      TMenuBar menuBar = new TMenuBar();
      menuBar.add(fileMenu);
      this.setJMenuBar(menuBar);
      this.initWindow();
      // 2 is WindowConstants.DISPOSE_ON_CLOSE. Closing disposes the window, which fires
      // windowClosed in IndexMeterWindowListener; that disposes the rows and clears the manager's
      // frame.
      this.setDefaultCloseOperation(2);
      this.addWindowListener(new IndexMeterWindowListener(this));
      if (bypass) {
         AdjustmentSettings.flipFlag = !AdjustmentSettings.flipFlag;
      }

   }

   public HotkeyHandler getHotkeyHandler() {
      return AppContext.instance()
         .getMainFrame()
         .getHotkeyHandler();
   }

   /**
    * Stops market-data subscriptions for every row while iconified; the rows themselves stay in
    * the model.
    */
   private void onMinimized() {
      this.getModel().unsubscribeAll();
      this.client.refreshWindows();
   }

   /**
    * Resubscribes every row that onMinimized unsubscribed.
    */
   private void onRestored() {
      this.getModel().refreshAll();
      this.client.refreshWindows();
   }

   public IndexMeterTableModel getModel() {
      return (IndexMeterTableModel)this.table
         .getModel();
   }

   public void addIndex(Instrument2 instrument) {
      // A null instrument is logged and dropped. Any other instrument is added later by
      // ShowFrameTask, which AdjustmentSettings.runLater receives.
      if (instrument == null) {
         AdjustmentSettings.logError("Error: null ec");
      } else {
         AdjustmentSettings.runLater(new ShowFrameTask(this, instrument));
      }
   }

   public void applyFont(Font font) {
      this.table.setIndexFont(font);
   }

   /**
    * With visible false, the open flag ends up false and the stored content is cleared. With
    * visible true, the flag follows isVisible(), and when the window is open the current pairs are
    * stored as IndexMeterContent. For example, closeWindow passes false, which saves open=false
    * with empty content.
    */
   public void saveState(boolean visible) {
      boolean bypass = IndexMeterManager.bypass;
      boolean open = visible;
      if (!bypass) {
         if (!visible) {
            open = false;
         } else {
            open = this.isVisible();
         }

         if (!bypass) {
            if (open) {
               open = true;
            } else {
               open = false;
            }
         }
      }

      boolean keepOpen = open;
      // The configuration is updated before it is read, so the open flag and content are written
      // onto current values.
      this.updateConfiguration();
      WindowConfiguration configuration = this.getConfiguration();
      configuration.setOpen(keepOpen);
      WindowConfiguration current = configuration;
      if (!bypass) {
         current.clearContent();
         if (!keepOpen) {
            return;
         }

         current = configuration;
      }

      current.setContent(new IndexMeterContent(this.getModel().getPairs()));
   }

   public void closeWindow() {
      // State is saved before dispose, while the model still holds its rows.
      this.saveState(false);
      this.setVisible(false);
      this.dispose();
   }

   @Override
   public Dimension getDefaultSize() {
      // The default is 280x90. On an enlarged display mode it becomes 280x140.
      Dimension size = DEFAULT_SIZE;
      if (AdjustmentSettings.isEnlarged(AppContext.instance()
         .getDisplayMode())) {
         size = new Dimension(size.width, size.height + 50);
      }

      return size;
   }

   /**
    * These static accessors let the listener, task and handler classes in this package reach the
    * frame's private members.
    */
   static IndexMeterManager getManager(IndexMeterFrame frame) {
      return frame.manager;
   }

   static AppContext getClient(IndexMeterFrame frame) {
      return frame.client;
   }

   static void minimize(IndexMeterFrame frame) {
      frame.onMinimized();
   }

   static void restore(IndexMeterFrame frame) {
      frame.onRestored();
   }

   static IndexMeterTable getTable(IndexMeterFrame frame) {
      return frame.table;
   }
}
