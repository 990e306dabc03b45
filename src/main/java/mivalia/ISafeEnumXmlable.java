package mivalia;

/**
 * An enum written to xml by a string that stays the same when its constants are renamed.
 * {@link XmlParser} finds the constant whose safe string is the text.
 */
public interface ISafeEnumXmlable {
  String toSafeString();
}
