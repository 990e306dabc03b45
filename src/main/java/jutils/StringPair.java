package jutils;

/** A key and a value being edited, as PairEditDialog edits them. */
public class StringPair extends KeyValue {

    public StringPair() {
    }

    public StringPair(String key, String value) {
        super(key, value);
    }
}
