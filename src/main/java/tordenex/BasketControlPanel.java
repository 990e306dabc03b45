package tordenex;

import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.Log;

/**
 * The controls above a basket trader's lines: Load reads a basket file into the lines (see
 * BasketFileReader for its form) and places an order for each line on the contract it names
 * (OrderSubmitTask), Reload places the orders of the lines as they are shown (typed or edited in
 * the BasketEditPanel), the base currency field
 * sets the currency the basket's prices are given in, and the index button of a basket trader shows
 * or hides its index controls. A line that a field rule rejects is left out, and the user is warned.
 */
class BasketControlPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final AbstractBasketTrader trader;
    private final BasketEditPanel editor;
    private final JTextField currencyField = new JTextField("USD", 4);

    /** The basket file last loaded, null before the first load */
    private File file;

    BasketControlPanel(AbstractBasketTrader trader, BasketEditPanel editor)
    {
        super(new FlowLayout(FlowLayout.LEFT));
        this.trader = trader;
        this.editor = editor;
        JButton load = new JButton(Language.get("Load"));
        load.addActionListener(new LoadActionListener(this));
        JButton reload = new JButton(Language.get("Reload"));
        reload.addActionListener(new ReloadActionListener(this));
        currencyField.addActionListener(new BasketPanelActionListener(this));
        add(load);
        add(reload);
        add(new JLabel(Language.get("Base_Currency")));
        add(currencyField);
        // an index trader always shows its index controls
        if (!trader.isIndexTrader())
        {
            JButton index = new JButton(Language.get("Index"));
            index.addActionListener(new IndexBasketActionListener(this));
            add(index);
        }
    }

    /**
     * Asks for a basket file, from the folder of the one loaded last, reads it in place of the lines
     * shown and places their orders. The settings keep the paths of the files loaded, latest first.
     */
    void onLoad()
    {
        List recent = AbstractBasketTrader.getCore(trader).getSettings().getMostRecentBasketFiles();
        JFileChooser chooser = new JFileChooser(file != null || recent.isEmpty() ? file : new File((String) recent.get(0)));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        file = chooser.getSelectedFile();
        recent.remove(file.getPath());
        recent.add(0, file.getPath());
        reload(true);
    }

    /**
     * Places an order for each line shown, as it was read, typed or edited, in the base currency
     * typed (OrderSubmitTask); a line that names no sec type or whose value a field rule rejected is
     * left out, and the user is warned.
     *
     * @param read true reads the basket file last loaded in place of the lines shown first
     */
    void reload(boolean read)
    {
        BasketFileReader basketFile = new BasketFileReader(BasketFileReader.standardRules(), getBaseCurrency());
        if (read && file != null)
        {
            try
            {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                try
                {
                    editor.setLines(basketFile.read(reader), basketFile);
                }
                finally
                {
                    reader.close();
                }
            }
            catch (IOException e)
            {
                Log.error("Error reading basket file " + file, e);
                Log.showWarning(trader.getWindow(), Language.get("Some_not_loaded"));
                return;
            }
        }
        BasketEditPanel.getTable(editor).stopEditing();
        applyChanges();
        List lines = editor.getAcceptedLines();
        // the basket's orders become those of the lines: each line's contract is looked up
        new OrderSubmitTask(trader, lines).run();
        if (!basketFile.getErrors().isEmpty() || lines.size() < editor.getLines().size())
            Log.showWarning(trader.getWindow(), Language.get("Some_not_loaded"));
    }

    /** Shows the index controls of the trader, or hides them when they are shown */
    void onIndexBasketButton()
    {
        if (trader.areIndexControlsShown())
            trader.hideIndexControls();
        else
            trader.showIndexControls();
    }

    private String getBaseCurrency()
    {
        return currencyField.getText().trim().toUpperCase();
    }

    /** Gives every line shown the base currency typed */
    private void applyChanges()
    {
        List lines = editor.getLines();
        for (int i = 0; i < lines.size(); i++)
            ((BasketLine) lines.get(i)).setBaseCurrency(getBaseCurrency());
    }

    static void applyChanges(BasketControlPanel panel)
    {
        panel.applyChanges();
    }
}
