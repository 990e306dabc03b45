package mivalia;

import java.util.ArrayList;

/**
 * A list of recently used file items that is written to and read from xml item by item.
 */
public class ListOfFileInfos extends ArrayList implements ListOfXmlables, DontObfuscate {
}
