/*
 * Resolves a group name. When AccountList.endsWithA accepts the name, the group is local, no
 * lookup runs and group stays null. Otherwise the name is looked up in the current AppContext's
 * group store.
 */
package talrenex;

import jclient.AppContext;
import jfa.groups.Group;
import jfix.AccountList;

final class GroupRef
{
    private final boolean isLocal;
    private final Group group;
    /**
     * Set only in the constructor. It stays false while the context is not ready, so a failed
     * lookup before the groups load is not reported as missing.
     */
    private boolean isMissing;
    
    public boolean isLocal() {
        return this.isLocal;
    }
    
    public Group getGroup() {
        return this.group;
    }
    
    public boolean isMissing() {
        return this.isMissing;
    }
    
    public GroupRef(final String groupName) {
        super();
        this.isLocal = AccountList.endsWithA(groupName);
        if (Execution.flag || this.isLocal) {
            this.group = null;
        }
        else {
            final AppContext jfaContext = AppContext.current();
            this.group = jfaContext.getGroupStore().getGroups().findGroup(groupName);
            // Missing only when ready, the index reports zero and no symbol has that name.
            if (this.group == null && !Execution.flag && jfaContext.isReady() && !Execution.flag && jfaContext.getGroupStore().getGroups().size() == 0 && !Execution.flag && !jfaContext.getSymbols().getAll().contains(groupName)) {
                this.isMissing = true;
            }
        }
    }
}
