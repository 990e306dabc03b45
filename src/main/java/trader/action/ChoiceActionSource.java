package trader.action;

/**
 * Actions offered as the choices of one setting, each enabled or not by its row.
 */
public interface ChoiceActionSource extends ActionSource {
    boolean isEnabled(int row);
}
