package feature.selector.menu;

import java.awt.event.MouseEvent;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.ToolTipManager;

import ji18n.Language;

/**
 * Ein Menüelement als Erweiterungsknopf.
 */
public class ExpanderMenuItem extends JMenuItem
{

    /**
     * Gibt an, ob das Menü bereits ausgeklappt wurde
     */
    private boolean expanded;

    /**
     * Speichert den aktuellen Erweiterungsthread
     */
    private jutils.thread.TimedThread thread;

    /**
     * Liefert die Aktion des Elements
     * 
     * @return die Aktion des Elements
     * @see feature.selector.menu.PopupMenuAction
     */
    public PopupMenuAction getExpanderAction()
    {
        // Gebe Aktion des Elements zurück
        return (PopupMenuAction) this.getAction();
    }

    /**
     * Hauptkonstruktor
     * 
     * @param menuBar
     *            der zuständige Menü-Verwalter
     * @param allocatable
     *            der Allokator des Menüs, zu dem das Element gehört
     */
    public ExpanderMenuItem(MenuHost menuBar, MenuEntryList allocatable)
    {
        // Aktion aus Verwalter und Allokator erzeugen
        super(new PopupMenuAction(menuBar, allocatable));

        // Ist die Hauptkomponente der Allokation eine Leiste?
        if (allocatable.getComponent() instanceof JMenuBar)
        {
            // Ja, Element nicht deckend zeichnen
            this.setOpaque(false);
        }

        // Setze den übersetzten Tooltipp des Knopfes
        this.setToolTipText(Language.getText("Expander_Tooltip"));

        // Stelle das UI-Objekt ein
        this.setUI(ExpanderMenuItemUI.createUI(this));

        // expanded starts false; nothing in this constructor changes it.
        this.expanded = false;

        // Listener für Zustandsänderungen hinzufügen
        this.addChangeListener(new TimerToggleListener(this));
    }

    /**
     * Blendet den Tooltipp aus und zeichnet das Element neu
     */
    public void resetTooltip()
    {
        // Sende ein Maus-Verlassen-Ereignis an den ToolTipManager
        ToolTipManager.sharedInstance().mouseExited(
                new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 0, 0,
                        0, false));

        // Neu zeichnen
        this.repaint();
    }

    /**
     * Startet den Erweiterungsthread
     */
    private void startExpanderThread()
    {
        // Each call creates and starts a new thread with the fixed name "JTS-Expander".
        new MenuFlashThread(this, "JTS-Expander").start();
    }

    /**
     * Behandelt Mausereignisse; beim Loslassen der Maustaste wird das Element aktiviert
     * 
     * @param event
     *            das Mausereignis
     */
    @Override
    protected void processMouseEvent(MouseEvent event)
    {
        // Wenn Maustaste losgelassen, dann aktivieren
        if (event.getID() == MouseEvent.MOUSE_RELEASED)
        {
            // A release returns before super, so registered mouse listeners never receive it. This
            // includes those of the UI, so the default click handling does not also run. activate
            // cancels any running expander thread before the action runs, and the action gets a
            // null event.
            this.activate();
            return;
        }

        // Behandle weitere Mausereignisse normal
        super.processMouseEvent(event);
    }

    /**
     * Aktiviert das Element: bricht einen laufenden Erweiterungsthread ab und führt die Aktion aus
     */
    public void activate()
    {
        // Wenn ein Erweiterungsthread existiert
        if (this.thread != null)
        {
            // Abbrechen
            this.thread.cancel();
        }

        // Führe die Aktion des Elements aus
        this.getAction().actionPerformed(null);
    }

    /**
     * Package accessors for the private state, used by the timer listener and its task.
     */
    static boolean isExpanded(ExpanderMenuItem item)
    {
        return item.expanded;
    }

    static void setExpanded(ExpanderMenuItem item, boolean expanded)
    {
        item.expanded = expanded;
    }

    static jutils.thread.TimedThread getThread(ExpanderMenuItem item)
    {
        return item.thread;
    }

    static void setThread(ExpanderMenuItem item, jutils.thread.TimedThread thread)
    {
        item.thread = thread;
    }

    static void startExpanderThread(ExpanderMenuItem item)
    {
        item.startExpanderThread();
    }
}
