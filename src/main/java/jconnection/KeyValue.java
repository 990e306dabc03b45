package jconnection;

/**
 * One field of a message in the form 'NAME=VALUE', split at its first '='. A field without '='
 * has the whole text as its key and no value.
 */
public class KeyValue extends jutils.KeyValue {

    public KeyValue(String field) {
        int sep = field.indexOf('=');
        if (sep < 0) {
            key = field;
        } else {
            key = field.substring(0, sep);
            value = field.substring(sep + 1);
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
