package jhelp;

/**
 * Help topics of actions that open no page.
 */
public class HelpIds {
    public static final HelpTopic NONE = HelpTopic.NONE;
}
