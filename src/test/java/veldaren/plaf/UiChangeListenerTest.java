package veldaren.plaf;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.UIManager;

import org.junit.Test;

public class UiChangeListenerTest {

    /** Once the start has installed the application's delegates, buttons are drawn rounded. */
    @Test
    public void buttonsTakeTheRoundedDelegate() {
        Object button = UIManager.get("ButtonUI");
        Object scrollBar = UIManager.get("ScrollBarUI");
        Object scrollPane = UIManager.get("ScrollPaneUI");
        try {
            new JtsUIChangeListener();
            JButton ok = new JButton("OK");
            assertTrue(ok.getUI() instanceof JtsRoundedButtonUI);
            assertSame(ok.getUI(), new JButton("Cancel").getUI());
        } finally {
            UIManager.put("ButtonUI", button);
            UIManager.put("ScrollBarUI", scrollBar);
            UIManager.put("ScrollPaneUI", scrollPane);
        }
    }
}
