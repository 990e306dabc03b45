package jfa.groups;

import java.util.Vector;

import mivalia.ListOfXmlables;

/**
 * The account groups as the server sends and takes them.
 */
public class ListOfGroups extends Vector implements ListOfXmlables {
}
