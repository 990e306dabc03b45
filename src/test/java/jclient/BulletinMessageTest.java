package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.bulletin.AccountCellEditor;
import feature.bulletin.Bulletin;
import feature.bulletin.BulletinHandler;
import feature.bulletin.ChartState;

import org.junit.Test;

public class BulletinMessageTest {

    /**
     * Bulletins the server sends (35=B) are shown on the bulletin display, told to its handlers and
     * make it blink, until the user acts on the trader source (the windows are told to stop).
     */
    @Test
    public void serverBulletinsReachTheDisplayAndItsHandlers() {
        AppContext context = new AppContext();
        ChartState bulletins = context.getBulletinManager();
        final List texts = new ArrayList();
        bulletins.addHandler(new BulletinHandler() {
            public void onBulletin(Bulletin bulletin) {
                texts.add(bulletin.getRecord().getText());
            }
        });
        context.processMessage("35=B\u000134=5\u000161=1\u0001148=Halted\u0001207=NYSE\u00016143=7\u0001");
        context.processMessage("35=B\u000134=6\u000161=1\u0001148=Resumed\u0001207=NYSE\u00016143=8\u0001");
        context.processMessage("35=U\u000155=IBM\u0001");

        AccountCellEditor display = bulletins.getBulletin();
        assertEquals(2, display.getCount());
        assertEquals("Resumed", display.getCurrent().getText());
        assertEquals("NYSE", display.getCurrent().getExchange());
        assertEquals(Arrays.asList(new String[] { "Halted", "Resumed" }), texts);
        assertTrue(bulletins.getBlinkSourceType().shouldBlink());

        final List told = new ArrayList();
        AppContext.getInstance().getBulletinManager().addObserver((source, arg) -> told.add(arg));
        bulletins.getBlinkSources().getTraderSource().onAction();
        assertFalse(bulletins.getBlinkSourceType().shouldBlink());
        assertEquals(Arrays.asList(new Object[] { bulletins.getTraderSource() }), told);
    }
}
