package ji18n.messages;

import ji18n.Language;

/**
 * A message given by its text key and arguments, shown in the language in use when it is read.
 */
public class LocalizedMessage extends Message {
    private final String key;
    private final String[] args;

    public LocalizedMessage(String key, String[] args) {
        super(key);
        this.key = key;
        this.args = args == null ? new String[0] : (String[]) args.clone();
    }

    public LocalizedMessage(String key) {
        this(key, null);
    }

    public String getKey() {
        return key;
    }

    public String[] getArgs() {
        return (String[]) args.clone();
    }

    /** The text of the key in the language in use, with the arguments filled in. */
    @Override
    public String getText() {
        return key == null ? null : Language.get(key, args);
    }
}
