package talrenex;

import jclient.AppContext;

/**
 * The account column: it cannot be removed while the session forces the account column.
 */
class AccountColumnSpec extends ColumnSpec {

    public AccountColumnSpec(int key, String label, int width, boolean visible, int
            alignment, int flags) {
        super(key, label, width, visible, alignment, flags);
    }

    @Override
    protected ColumnInfo toColumnInfo(boolean __nullable) {
        ColumnInfo info = super.toColumnInfo(__nullable);
        info.setRequired(AppContext.getInstance().isAccountColumnForced());
        return info;
    }
}
