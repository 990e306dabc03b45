/*
 * Ties a named tag to a content provider so the tag can add itself to that provider's tag registry
 * with register, and remove the same instance with unregister.
 */
package veldaren;

import belvalio.IContentProvider;
import trader.common.tag.Tag;

public class ContentProviderTag extends Tag {
    private final IContentProvider provider;
    private final String name;

    public String getName() {
        return name;
    }

    public ContentProviderTag(String name, IContentProvider provider) {
        super(name);
        this.provider = provider;
        this.name = name;
    }

    public void register() {
        provider.getTagRegistry().addTag(this);
    }

    public void unregister() {
        provider.getTagRegistry().removeTag(this);
    }
}
