package jclient;

import java.util.ArrayList;

/**
 * The clearing rules of the user interface settings, kept in the clearing rules file as one
 * serialized list.
 */
public class ClearingRuleList extends ArrayList {
}
