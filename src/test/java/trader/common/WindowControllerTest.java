/*
 * Checks that opening a click-trader window hands freshly built settings to the creator registered
 * under "ClickTrader". It also checks that restoring a window reports an instrument through the
 * callback only when the settings carry one. The settings captured from the creator are fed
 * straight back into restore, so the open and restore paths are tested as a pair.
 */
package trader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lannovio.IRestrictedWindow;

import jclient.Instrument2;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import trader.common.data.PositionCallback;
import trader.common.factory.WindowCreator;
import trader.common.tag.Tags;

public class WindowControllerTest {

    /**
     * Minimal controller with a null context and the click-trader kind. It supplies only the
     * content class that its parent requires.
     */
    private static class Controller extends WindowController {
        Controller() {
            super(null, WindowKind.CLICK_TRADER);
        }

        public Class getContentClass() {
            return AbstractContent.class;
        }
    }

    @Test
    public void aWindowIsMadeByTheCreatorOfItsKindAndRestoredOnItsInstrument() {
        Controller controller = new Controller();
        final List made = new ArrayList();
        // The creator only records the settings it receives, so the test can inspect what
        // openWindow built without making a real window.
        controller.registerFactory("ClickTrader", new WindowCreator() {
            public void create(WindowConfiguration configuration, WindowSettings settings) {
                made.add(settings);
            }
        });
        Instrument2 instrument = new Instrument2(null, 0, null);

        // Only the instrument is given, and every other argument is null or false. The assertions
        // below expect this to leave no group (GROUP_NONE) and no bounds, while still producing a
        // configuration.
        controller.openWindow(IRestrictedWindow.Type.CLICK_TRADER_WINDOW, Tags.CLICK_TRADER_WINDOW, instrument,
                null, null, null, null, false);
        // Exactly one creator call is expected. A second call would mean openWindow made the
        // window twice.
        assertEquals(1, made.size());
        StoredWindowSettings settings = (StoredWindowSettings) made.get(0);
        assertSame(instrument, settings.getInstrument());
        assertSame(WindowGroup.GROUP_NONE, settings.getGroup());
        assertNull(settings.getBounds());
        assertTrue(settings.getConfiguration() != null);

        final List restored = new ArrayList();
        final List errors = new ArrayList();
        PositionCallback callback = new PositionCallback() {
            public void onInstrument(Instrument2 data) {
                restored.add(data);
            }

            public void onError(String message) {
                errors.add(message);
            }
        };
        // The first restore passes the stored settings that carry the instrument, so onInstrument
        // is expected. The second passes a WindowPlacement built from null, which holds no
        // instrument, so onError is expected instead. That gives one entry in each list.
        controller.restore(settings.getConfiguration(), settings, callback, true);
        controller.restore(settings.getConfiguration(), new WindowPlacement(null), callback, true);
        assertEquals(1, restored.size());
        assertSame(instrument, restored.get(0));
        assertEquals(1, errors.size());
    }
}
