package elrelin;

/**
 * A contract of a security definition list, as an instrument is built from it.
 */
public interface SecDef extends SecDefinition {

    String getCurrency();

    String getLocalSymbol();
}
