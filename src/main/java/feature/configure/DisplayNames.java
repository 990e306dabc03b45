package feature.configure;

import jclient.AppContext;
import jfa.FAController;
import jfa.RandomAccessMap;
import jfa.alias.AccountAlias;

/**
 * The names under which accounts are shown to the user: the enabled alias of the account where the
 * advisor set one, else the account name itself.
 */
public class DisplayNames {

    private DisplayNames() {
    }

    /** The display name of the account; the account itself when it has no enabled alias. */
    public static String resolve(String account) {
        AppContext context = AppContext.getInstance();
        FAController controller = context == null ? null : context.getFAController();
        RandomAccessMap aliases = controller == null ? null : controller.getAliases();
        if (account == null || aliases == null) {
            return account;
        }
        AccountAlias alias = (AccountAlias) aliases.get(account);
        if (alias == null || !alias.isEnabled() || alias.getAlias() == null || alias.getAlias().trim().length() == 0) {
            return account;
        }
        return alias.getAlias();
    }
}
