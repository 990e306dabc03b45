/*
 * Checks the shared RecorderService singleton and RecorderUtils' depth-first component search.
 */
package feature.search.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class RecorderServiceTest {

    @Test
    public void nothingIsRecordedWhileSuspended() {
        RecorderService recorder = RecorderService.getInstance();
        // The singleton may already hold entries from elsewhere, so the count before is kept and
        // only the tail is compared.
        int before = recorder.getEntries().length;
        recorder.setSuspended(true);
        recorder.record("hidden");
        // Suspension is lifted again, or shown would not be recorded either.
        recorder.setSuspended(false);
        recorder.record("shown");
        String[] entries = recorder.getEntries();
        assertArrayEquals(new String[] { "shown" },
                java.util.Arrays.copyOfRange(entries, before, entries.length));
    }

    @Test
    public void componentsAreFoundDepthFirst() {
        JPanel root = new JPanel();
        JPanel inner = new JPanel();
        JButton deep = new JButton("deep");
        JButton later = new JButton("later");
        inner.add(deep);
        root.add(new JLabel("label"));
        root.add(inner);
        root.add(later);
        // The label comes first, then inner with deep, then later; getting deep rather than later
        // shows the search enters inner before later siblings.
        assertSame(deep, RecorderUtils.findComponentOfType(JButton.class, root));
        // No JTable exists under root, so the search gives null.
        assertNull(RecorderUtils.findComponentOfType(javax.swing.JTable.class, root));
    }
}
