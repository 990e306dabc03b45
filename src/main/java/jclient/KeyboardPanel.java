/*
 * On-screen keyboard whose CardLayout switches between a letters card and a special card, each a
 * grid of key labels built from one KeyLayout. Two special key values map to the shared shift and
 * symbols buttons, and every other key becomes a character button. Pressing shift flips the
 * shifted state and then walks the panel's components with a ButtonTextUpdater.
 */
package jclient;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.BorderFactory2;
import trader.common.traverse.ComponentTraverser;

public class KeyboardPanel extends JPanel {
    private static final String LETTERS_CARD = "letters";
    private static final String SPECIAL_CARD = "special";
    private final KeyButton shiftKey = new ActionHandler(this, "Keyboard.icon.shift");
    private final KeyButton symbolsKey = new SymbolsKeyButton(this, "Keyboard.icon.symbols");
    private final CardLayout layout = new CardLayout();
    private boolean shifted = false;

    private JPanel buildKeyRows(KeyLayout layout2) {
        boolean flag = AppContext.flowFlag;
        // Ten columns, with as many grid rows as needed. Keys fill the grid in row-major order
        // whatever the lengths of the layout rows, so rows of 10, 9 and 7 keys give 26 cells on
        // three grid rows of 10, 10 and 6.
        JPanel rows = new JPanel(new GridLayout(0, 10, 1, 1));
        KeyTap[][] keyRows = layout2.getKeyRows();
        int rowCount = keyRows.length;
        int i = 0;
        rowLoop:
        while (i < rowCount) {
            KeyTap[] row = keyRows[i];
            int length = row.length;
            int j = 0;
            while (true) {
                if (j < length) {
                    rows.add(buildKey(row[j]));
                    j++;
                    if (!flag) {
                        continue;
                    }
                } else {
                    i++;
                }
                if (flag) {
                    break;
                }
                continue rowLoop;
            }
            break;
        }
        // The finished grid is wrapped at the south side of its container.
        return BorderFactory2.wrap(rows, "South");
    }

    private JComponent buildKey(KeyTap key) {
        boolean flag = AppContext.flowFlag;
        KeyTap current = key;
        KeyTap target = KeyTap.LOWER_CASE;
        JLabel label;
        if (!flag) {
            // LOWER_CASE maps to the shared symbols key and UPPER_CASE to the shared shift key;
            // each returns the same label instance every time it occurs.
            if (current == target) {
                label = this.symbolsKey.getLabel();
                if (!flag) {
                    return label;
                }
            }
            current = key;
            target = KeyTap.UPPER_CASE;
        }
        if (current == target) {
            label = this.shiftKey.getLabel();
            if (!flag) {
                return label;
            }
        }
        label = new CharacterKeyButton(this, key, key).getKeyLabel();
        return label;
    }

    public KeyboardPanel() {
        setLayout(this.layout);
        // CardLayout shows the first card added, so the letters card is visible at first.
        add(buildKeyRows(KeyLayout.LAYOUT_FIRST), "letters");
        add(buildKeyRows(KeyLayout.LAYOUT_SECOND), "special");
    }

    private void onShiftPressed() {
        boolean shiftedNow = this.shifted;
        if (!AppContext.flowFlag) {
            shiftedNow = !shiftedNow;
        }
        this.shifted = shiftedNow;
        // The traversal runs only after the new state is stored.
        ComponentTraverser.create(new ButtonTextUpdater(this), this).traverse();
    }

    @Override // java.awt.Component, java.awt.Container, javax.swing.JComponent
    public Dimension getMaximumSize() {
        // The maximum size equals the minimum size, so layouts do not stretch the keyboard.
        return super.getMinimumSize();
    }

    static void handleShift(KeyboardPanel x0) {
        x0.onShiftPressed();
    }

    static CardLayout getCardLayout(KeyboardPanel x0) {
        return x0.layout;
    }

    static boolean isShifted(KeyboardPanel x0) {
        return x0.shifted;
    }
}
