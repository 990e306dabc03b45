package feature.oats.data;

import jutils.Timestamp;

/**
 * Completes the terms of a new order report once its default codes are set: the time the order
 * was received, now unless already known.
 */
public class Fields
{
    private Fields()
        { }

    public static void apply(SubmitOrModifyFields fields)
    {
        if (fields.getReceivedTime() == 0)
            fields.setReceivedTime(Timestamp.currentMillis());
    }
}
