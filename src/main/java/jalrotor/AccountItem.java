/*
 * Keeps account items, each a key with a translated label and description, in one static registry.
 * Both factories build an item and put it under its key, so a later create with the same key
 * replaces the earlier entry; find returns null for an unknown key. createSummary turns an item
 * into an ItemDescriptor.
 */
package jalrotor;

import java.util.Hashtable;
import java.util.Map;

import ji18n.Language;

public class AccountItem {

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public static Map getRegistry() {
        return registry;
    }

    public static AccountItem find(String key) {
        return (AccountItem)registry.get(key);
    }

    private AccountItem(String key, String label, String description) {
        this.key = key;
        this.label = label;
        this.description = description;
    }

    public static AccountItem createTagged(String key, trader.common.tag.MenuTag tag, String labelKey, String descriptionKey) {
        // An empty label key gives an empty label; otherwise the translated label is passed
        // through the tag's format.
        AccountItem accountItem = new AccountItem(key, jutils.AdjustmentSettings.isNotEmpty(labelKey) ? tag.format(new String[] {Language.translate(labelKey)}) : "", jutils.AdjustmentSettings.isNotEmpty(descriptionKey) ? Language.translate(descriptionKey) : "");
        registry.put(key, accountItem);
        return accountItem;
    }
    
    public static AccountItem create(String key, String s, String s1) {
        AccountItem accountitem = new AccountItem(key, jutils.AdjustmentSettings.isNotEmpty(s) ? Language.translate(s) : "", jutils.AdjustmentSettings.isNotEmpty(s1) ? Language.translate(s1) : "");
        registry.put(key, accountitem);
        return accountitem;
    }

    public ItemDescriptor createSummary() {
        return new ItemDescriptor(label, description);
    }

    private final String key;
    private final String label;
    private final String description;
    /**
     * Hashtable rejects null keys, so find(null) and create(null, ...) throw NullPointerException.
     */
    private static final Hashtable registry = new Hashtable(100);

}
