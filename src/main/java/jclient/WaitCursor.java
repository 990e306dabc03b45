package jclient;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.SwingUtilities;

import jtable.basic.CursorHolder;
import jutils.AdjustmentSettings;
import trader.common.IconCatalog;

/**
 * Counts nested wait states per view in its view index. The normal cursor returns only when the
 * count drops back to zero.
 */
public class WaitCursor {
    /**
     * Created once when the class loads and also published as CursorHolder's busy cursor.
     */
    public static final Cursor waitCursor = createWaitCursor() ;

    static {
        CursorHolder.busyCursor = waitCursor;
    }

    /**
     * Shows the wait cursor while running the given job and hides it
     * afterwards, also when the job fails.
     *
     * @param aViewHost the view to apply the wait cursor to
     * @param aRunnable the job to run
     */
    public static void runWithWaitCursor(ViewHost aViewHost, Runnable aRunnable) {
        try {
            showWaitCursor(aViewHost);
            aRunnable.run();
        } finally {
            hideWaitCursor(aViewHost);
        }
    }

    /**
     * Returns a runnable that runs the given job for the given view.
     *
     * @param aViewHost the view to apply the wait cursor to
     * @param aRunnable the job to run
     */
    public static Runnable wrapWithWaitCursor(ViewHost aViewHost,
                    Runnable aRunnable) {
        return new WaitCursorTask( aViewHost, aRunnable ) ;
    }

    /**
     * Shows the wait cursor on the event dispatch thread.
     *
     * @param aViewHost the view to apply the wait cursor to
     */
    public static void showWaitCursor(ViewHost aViewHost) {
        SwingUtilities.invokeLater(new ClearingComparator( aViewHost)) ;
    }

    /**
     * Hides the wait cursor.
     *
     * @param aViewHost the view to use and restore
     */
    public static void hideWaitCursor(ViewHost aViewHost) {
        // A null view is only logged, and nothing is queued.
        if (aViewHost != null) {
            SwingUtilities.invokeLater(new ClearingCallbackImpl ( aViewHost)) ;
        }
        else {
            AdjustmentSettings.logError( "won't allow null window" );
        }
    }

    /**
     * Resets the cursor of the given view.
     *
     * @param aViewHost the view whose cursor is restored
     */
    public static void resetCursor(ViewHost aViewHost) {
        SwingUtilities.invokeLater(new AccountActionHandler(aViewHost)) ;
    }

    private static void setWaitCursor(ViewHost aViewHost, boolean aOn) {
        if (aOn) {
            aViewHost.setCursor(waitCursor) ;
        }
        else {
            aViewHost.setCursor(null) ;
        }

        // ensure cursor gets painted ASAP
        Toolkit.getDefaultToolkit().sync() ;
    }

    private static Cursor createWaitCursor() {
        Cursor outCursor = null ;

        try {
            // The custom image has its hot spot at the top-left corner.
            outCursor = Toolkit.getDefaultToolkit().createCustomCursor(
                            IconCatalog.WAIT_CURSOR.getImage(), new Point(0, 0),
                            "tws_wait" );
        } catch (Exception eX) {
            AdjustmentSettings.logException( eX );
        }

        // If the custom cursor cannot be created, the platform wait cursor is used instead, so
        // waitCursor is never null.
        if (outCursor == null) {
            outCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) ;
        }

        return outCursor ;
    }

      private static void incrementWaitCount( ViewHost aViewHost)  {
        // Locking on the view keeps concurrent enter and exit calls from losing counts. Every
        // enter sets the wait cursor again.
        synchronized ( aViewHost )  {
            aViewHost.setViewIndex( aViewHost.getViewIndex() + 1 );

            setWaitCursor( aViewHost, true);
        }
    }

    private static void resetWaitCount( ViewHost aViewHost)  {
        synchronized ( aViewHost )  {
            // Drops all nested waits at once, however many exits are still outstanding.
            aViewHost.setViewIndex( 0);
            setWaitCursor( aViewHost, false);
            }
        }

    private static void decrementWaitCount( ViewHost aViewHost)  {
        synchronized (aViewHost)  {
            aViewHost.setViewIndex( aViewHost.getViewIndex() - 1 );

            // The count is clamped at zero, so an extra exit does no harm. For example, one enter
            // and two exits leave 0, and the next enter brings it to 1.
            if ( aViewHost.getViewIndex() < 0 )
                            aViewHost.setViewIndex(0);

            // The cursor is restored only after the last nested wait exits. Enter, enter, exit
            // leaves 1, and the wait cursor stays.
            if ( aViewHost.getViewIndex() == 0 )
            setWaitCursor(aViewHost, false);
        }
    }

    /**
     * this is a class with just static functions ... we don't want to
     * instantiate it
     */
      private WaitCursor() {}

    static void enterWaitState( ViewHost aViewHost)  {
        incrementWaitCount(aViewHost);
    }

    static void exitWaitState( ViewHost aViewHost)  {
        decrementWaitCount( aViewHost);
    }

    /**
     * Resets the wait count to zero and restores the cursor.
     */
    static void forceResetWait( ViewHost aViewHost)  {
        resetWaitCount( aViewHost);
    }

}
