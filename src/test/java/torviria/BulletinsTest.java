package torviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.AppContext;
import jfix.BulletinRecord;
import jfix.FieldDecoder;

public class BulletinsTest {

    private static String lastSent() {
        List sent = AppContext.getInstance().getReceivedMessages();
        return (String) sent.get(sent.size() - 1);
    }

    @Test
    public void theSampleBulletinsReachTheBulletinBarInTurnAndWrapAround() {
        MessageCycler cycler = new MessageCycler();
        cycler.sendNext(true);
        assertTrue(lastSent().startsWith("61=1\u0001148=Simple test message\u0001207=\u00016143=1\u0001"));
        assertEquals("Simple test message",
                AppContext.getInstance().getBulletinManager().getBulletin().getCurrent().getText());
        cycler.sendNext(true);
        assertTrue(lastSent().contains("148=NYSE warning message\u0001207=NYSE\u00016143=2\u0001"));
        for (int i = 0; i < 4; i++) {
            cycler.sendNext(true);
        }
        assertTrue(lastSent().startsWith("61=7\u0001148=POPUP Bulletin 7\u0001"));
        cycler.sendNext(true);
        assertTrue(lastSent().contains("148=Simple test message\u0001"));

        cycler.reset();
        cycler.sendNext(false);
        FieldDecoder fields = FieldDecoder.parse(lastSent());
        assertEquals("NYSE warning message", fields.get(148));
        assertTrue(Long.parseLong(fields.get(6143)) >= System.currentTimeMillis() / 1000);
    }

    @Test
    public void theBulletinShownReachesTheCallbacks() {
        BulletinManager manager = new BulletinManager();
        final List seen = new ArrayList();
        manager.addListener(new BulletinCallback() {
            public void onBulletin(BulletinInfo info) {
                seen.add(info);
            }
        });
        BulletinRecord record = new BulletinRecord(FieldDecoder.parse("61=2\u0001148=Halted\u0001207=NYSE\u0001"));
        BulletinManager.bulletinOf(manager).add(record);
        manager.selectBulletin(-1);

        assertEquals(1, seen.size());
        assertSame(record, ((BulletinInfo) seen.get(0)).getRecord().getRecord());
        assertSame(record, manager.currentBulletin().getRecord().getRecord());
        assertEquals("Halted", manager.getBulletinText());
        manager.hideBulletin();
    }
}
