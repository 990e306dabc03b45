package jclient;

import static org.junit.Assert.assertEquals;

import feature.bulletin.AccountCellEditor;

import org.junit.Test;

public class BulletinMessageTest {

    @Test
    public void aMessageWithABulletinTextIsShownOnTheBulletinBar() {
        AppContext context = new AppContext();
        AccountCellEditor bar = context.getBulletinManager().getBulletin();
        context.processMessage("61=2\u0001148=Halted\u0001207=NYSE\u00016143=7\u0001");
        assertEquals(1, bar.getCount());
        assertEquals("Halted", bar.getCurrent().getText());
        assertEquals("NYSE", bar.getCurrent().getExchange());
        context.processMessage("35=U\u000155=IBM\u0001");
        assertEquals(1, bar.getCount());
    }
}
