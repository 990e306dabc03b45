package jfa.alias;

import java.util.Vector;

import mivalia.ListOfXmlables;

/**
 * The account aliases as the server sends and takes them.
 */
public class ListOfAccountAliases extends Vector implements ListOfXmlables {
}
