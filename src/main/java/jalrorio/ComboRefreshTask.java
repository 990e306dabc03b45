package jalrorio;

import javax.swing.JComboBox;

/**
 * Runnable wrapper that refreshes the combo box against the refresher's owner.
 */
class ComboRefreshTask implements Runnable
{
    final JComboBox box;
    final SymbolBoxRefresher refresher;

    ComboRefreshTask(SymbolBoxRefresher refresher, JComboBox comboBox)
    {
        super();
        this.refresher = refresher;
        box = comboBox;
    }

    public void run()
    {
        ComboBoxUtil.refresh(refresher.owner, box);
    }
}
