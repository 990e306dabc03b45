/*
 * Edits the news suppliers in place: the constructor fills the text area from the settings'
 * current patterns and the checkbox from the Reuters flag, and only then registers the panel as
 * listener. From then on, each text edit or checkbox toggle runs apply, which rebuilds the whole
 * pattern list from the text and passes the settings object, shared with the feed manager through
 * settingsOf, back to the manager.
 */
package feature.rss;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import belvalio.ArLinkPattern;
import belvalio.LinkPattern;
import belvalio.NewsSettings;

import ji18n.Language;

/**
 * Edits the news settings' link patterns, one a line, and the Reuters switch; each change is
 * written to the settings and handed to the feed manager at once.
 */
class SuppliersPanel extends JPanel implements DocumentListener, ItemListener {

    private final RssFeedManager manager;
    private final JTextArea patterns = new JTextArea(8, 40);
    private final JCheckBox reuters = new JCheckBox(Language.get("News_Reuters"));

    SuppliersPanel(RssFeedManager manager) {
        super(new BorderLayout());
        this.manager = manager;
        // The same settings object that apply later mutates and hands back to the manager.
        NewsSettings settings = RssFeedManager.settingsOf(manager);
        StringBuffer text = new StringBuffer();
        LinkPattern[] current = settings.getArLinkPattern().getPatterns();
        for (int i = 0; i < current.length; i++) {
            // Each pattern is followed by a newline, so the text ends with one; apply's split
            // drops the trailing empty piece.
            text.append(current[i].getText()).append('\n');
        }
        patterns.setText(text.toString());
        reuters.setSelected(settings.isReutersEnabled());
        add(new JScrollPane(patterns), BorderLayout.CENTER);
        add(reuters, BorderLayout.SOUTH);
        // Registered after setText and setSelected so that filling the fields does not fire apply
        // and rewrite the settings.
        patterns.getDocument().addDocumentListener(this);
        reuters.addItemListener(this);
    }

    /** Writes the lines that are not blank as the settings' patterns and applies the settings. */
    private void apply() {
        NewsSettings settings = RssFeedManager.settingsOf(manager);
        ArLinkPattern list = settings.getArLinkPattern();
        // The list is cleared and rebuilt from the full text each time, so deleted lines drop out;
        // e.g. "a\n\n b \n" yields the patterns "a" and "b".
        list.clear();
        String[] lines = patterns.getText().split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() > 0) {
                list.add(new LinkPattern(line));
            }
        }
        settings.setReutersEnabled(reuters.isSelected());
        manager.applySettings(settings, false);
    }

    /**
     * A single keystroke triggers one full apply.
     */
    public void insertUpdate(DocumentEvent e) {
        apply();
    }

    public void removeUpdate(DocumentEvent e) {
        apply();
    }

    public void changedUpdate(DocumentEvent e) {
        apply();
    }

    public void itemStateChanged(ItemEvent e) {
        apply();
    }
}
