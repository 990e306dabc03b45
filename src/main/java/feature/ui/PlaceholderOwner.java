package feature.ui;

/**
 * Owner of a text field that shows a hint while the field is empty.
 */
public interface PlaceholderOwner
{
    /**
     * The hint shown in the empty field, or null for none.
     */
    String getPlaceholder();
}
