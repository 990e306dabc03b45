/*
 * Unchecked exception that records which basket field failed and the raw value that failed it. It
 * can also carry a tag for the message and a detail tag whose template is filled with that value.
 */
package tordenex;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public class BasketException extends RuntimeException {
    String getField()
    {
        return field;
    }

    String getValue()
    {
        return value;
    }

    String getTagText()
    {
        return tag.getText();
    }

    /**
     * Returns false for a null tag while suppressChecks is off, and false for Tags.NONE; returns
     * true for any other tag.
     */
    boolean hasTag()
    {
        return (!BasketException.suppressChecks && tag == null) ? false : tag != Tags.NONE;
    }

    /**
     * Fills the detail tag's template with the failing value as its only argument, so call it only
     * after hasDetailTag returns true.
     */
    String formatDetail()
    {
        return detailTag.format(new String[] {
            value
        });
    }

    boolean hasDetailTag()
    {
        return (!BasketException.suppressChecks && detailTag == null) ? false : detailTag != Tags.NONE;
    }

    /**
     * The shorter constructors pass null for each tag they leave out.
     */
    public BasketException(String field, String value)
    {
        this(field, value, null, null);
    }

    public BasketException(String field, String value, Tag tag)
    {
        this(field, value, tag, null);
    }

    public BasketException(String field, String value, Tag tag, 
            Tag detailTag)
    {
        this.field = field;
        this.value = value;
        this.tag = tag;
        this.detailTag = detailTag;
    }

    private final String field;
    private final String value;
    private final Tag tag;
    private Tag detailTag;
    
    /**
     * Global static switch read across the package; when it is set, many methods here skip their
     * null and state checks and take other branches.
     */
    public static boolean suppressChecks;

}
