package jhelp;

/**
 * Help topics of windows that have no page of their own.
 */
public class HelpTopics {
    /** the start page of the user's guide */
    public static final HelpTopic DEFAULT = HelpTopic.DEFAULT;
}
