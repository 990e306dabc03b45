package jalrorio;

import javax.swing.JComboBox;

/**
 * Runnable wrapper that refreshes the combo box against the condition's owner.
 */
class ComboRefreshTask implements Runnable
{
    final JComboBox box;
    final SymbolBoxRefresher condition;

    ComboRefreshTask(SymbolBoxRefresher statusCondition, JComboBox comboBox)
    {
        super();
        condition = statusCondition;
        box = comboBox;
    }

    public void run()
    {
        ComboBoxUtil.refresh(condition.owner, box);
    }
}
