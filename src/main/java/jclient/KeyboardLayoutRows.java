package jclient;

class KeyboardLayoutRows extends KeyLayout
{

    KeyboardLayoutRows()
    {
    }

    @Override
    protected KeyTap[][] buildKeyRows()
    {
        // Three rows of exactly ten keys each. Several keys appear twice, once as they are and
        // once relabeled: open bracket plain and as "{", minus plain and as "_". The last slot of
        // the third row is the switch back to lower case.
        return (new KeyTap[][] {
            new KeyTap[] {
                KeyLayout.getKey1().withLabel("!"), KeyLayout.getKey2().withLabel("@"), KeyLayout.getKey3().withLabel("#"), KeyLayout.getKey4().withLabel("$"), KeyLayout.getKey5().withLabel("%"), KeyLayout.getKey6().withLabel("^"), KeyLayout.getKey7().withLabel("&"), KeyLayout.getKey8().withLabel("*"), KeyLayout.getKey9().withLabel("("), KeyLayout.getKey0().withLabel(")")
            }, new KeyTap[] {
                KeyLayout.getKeyOpenBracket().withLabel("{"), KeyLayout.getKeyCloseBracket().withLabel("}"), KeyLayout.getKeyOpenBracket(), KeyLayout.getKeyCloseBracket(), KeyLayout.getKeyQuote(), KeyLayout.getKeyBackslash(), KeyLayout.getKeyBackslash().withLabel("|"), KeyLayout.getKeyComma().withLabel("<"), KeyLayout.getKeyPeriod().withLabel(">"), KeyLayout.getKeySlash().withLabel("?")
            }, new KeyTap[] {
                KeyLayout.getKeyEquals().withLabel("+"), KeyLayout.getKeyMinus(), KeyLayout.getKeyEquals(), KeyLayout.getKeyMinus().withLabel("_"), KeyLayout.getKeySemicolon().withLabel(":"), KeyLayout.getKeySemicolon(), KeyLayout.getKeyQuote().withLabel("\""), KeyLayout.getKeySlash(), KeyLayout.getKeyBackQuote().withLabel("~"), KeyTap.LOWER_CASE
            }
        });
    }
}
