/*
 * Holds the target of an account choice: the ALL tag value, a ConfigRef to a configuration, a
 * loaded Group, or an AccountOrGroup standing for a group that is not loaded yet. of() resolves an
 * AccountOrGroup against the current configurations and the account manager's groups. When the
 * group is not loaded, the constructor registers an AccountSelectionUpdater, which later swaps in
 * the loaded group or falls back to ALL. Equality and hashing depend on the target alone, and
 * refresh() and the updater can replace the target after construction.
 */
package jalrotor;

import jclient.AppContext;

import feature.configure.ConfigRef;

import jfa.groups.Group;

public class AccountSelection
{
    /**
     * Shared selection whose target is the ALL tag value, returned whenever nothing more specific
     * can be resolved.
     */
    public static final AccountSelection NONE = new AccountSelection(trader.common.tag.Tags.ALL.value());

    private Object target;
    
    public static final AccountSelection of(AccountOrGroup account_or_group)
    {
        // In a single-account session every argument, null included, yields NONE.
        if (!AppContext.instance().isMultiAccount()) return NONE;
        
        AccountSelection null_selection = NONE;
        
        if (account_or_group == null)
        {
            return null_selection;
        }
        
        Object target = account_or_group;
        if (!account_or_group.isGroup())
        {
            // A plain account resolves only when a configuration of that name exists and then
            // becomes a ConfigRef; any other name gives NONE.
            if (AppContext.instance().getConfigurations().getNames().contains(account_or_group.getName()))
            {
                target = new ConfigRef(account_or_group.getName());
            }
            else 
            {
                return null_selection;
            }
        }
        else
        {
            // For a group, a loaded group replaces the AccountOrGroup. Otherwise the
            // AccountOrGroup stays as the target, and the constructor subscribes to fill it in
            // later.
            Object account_list = AppContext.instance().getAccountManager().getGroups().get(account_or_group.getName());
            if (account_list != null)
            {
                target = account_list;
            }
        }
        
        if (target != null)
        {
            return new AccountSelection(target);
        }
        
        return null_selection;
    }
    
    public AccountSelection(Object target)
    {
        super();
        
        this.target = target;
        // Only an AccountOrGroup whose isGroup() is true passes both checks, so ConfigRef, Group
        // and ALL targets never register a listener.
        if (isActive() && isAccount())
        {
            subscribe();
        }
    }
    
    // replaces the group placeholder with the loaded group once account data arrives
    private void subscribe()
    {
        AppContext.instance().getAccountManager().getNotifier().addListener(new AccountSelectionUpdater(this));
    }
    
    public boolean isAll()
    {
        return trader.common.tag.Tags.ALL.value().equals(target);
    }
    
    public boolean isAccount()
    {
        return target instanceof AccountOrGroup;
    }
    
    public boolean isActive()
    {
        // A group placeholder and a loaded Group both count as active; a ConfigRef, ALL or a plain
        // account does not.
        if (isAccount())
        {
            return ((AccountOrGroup)target).isGroup();
        }
        return (target instanceof Group);
    }
    
    public Group getGroup()
    {
        return (target instanceof Group) ? (Group)target : null;
    }
    
    /**
     * True when the selection names no group and no configuration (ALL, or a plain account), so
     * views follow the current account instead.
     */
    public boolean isFollowingCurrent()
    {
        return !isActive() && !isConfigured();
    }
    
    public boolean isConfigured()
    {
        return (target instanceof ConfigRef);
    }
    
    public ConfigRef getConfiguration()
    {
        return (target instanceof ConfigRef) ? (ConfigRef)target : null;
    }
    
    public String getDisplayName()
    {
        // Groups show the target's text and configurations their name; ALL and anything else give
        // an empty string.
        if (isActive())
        {
            return toString();
        }
        if (getConfiguration() != null)
        {
            return getConfiguration().getName();
        }
        return "";
    }

    public boolean matches(Object other)
    {
        // When the targets differ, an active selection still matches if both toString() values are
        // equal, e.g. a placeholder and the loaded Group of the same name. In that case other must
        // not be null.
        if (!target.equals(other))
        {
            if (!isActive()) return false;
            
            return target.toString().equals(other.toString());
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        return target.toString();
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (this == other) 
        {
            return true;
        }
        if (!(other instanceof AccountSelection))
        {
            return false;
        }
        
        AccountSelection account_selection = (AccountSelection)other;
        
        return target.equals(account_selection.target);
    }

    @Override
    public int hashCode()
    {
        return target.hashCode();
    }
    
    public AccountOrGroup toAccountOrGroup()
    {
        // Built from the display name, so a configuration yields a non-group entry named after it,
        // and ALL yields a non-group entry with an empty name.
        return new AccountOrGroup(getDisplayName(), isActive());
    }
    
    public void refresh()
    {
        // Only active selections are looked up again, by the target's text; if no group of that
        // name is loaded, the target keeps its current value.
        if (!isActive()) return;
        
        Object target_object = AppContext.instance().getAccountManager().getGroups().get(target.toString());
        if (target_object != null)
        {
            target = target_object;
        }
    }

    /**
     * Package-level access lets AccountSelectionUpdater read and replace the otherwise private
     * target.
     */
    static Object getTarget(AccountSelection selection)
    {
        return selection.target;
    }

    static Object setTarget(AccountSelection selection, Object target)
    {
        selection.target = target;
        return target;
    }
}
