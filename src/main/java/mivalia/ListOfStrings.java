package mivalia;

import java.util.ArrayList;

/**
 * A list of String items that is written to and read from xml item by item.
 */
public class ListOfStrings extends ArrayList implements ListOfXmlables, DontObfuscate {
}
