/*
 * Builds the symbol page of a key layout as three rows of ten keys each, made from the layout's
 * shared keys, most of them given other text through withText.
 */
package jclient;

class SecondKeyLayout extends KeyLayout
{

    SecondKeyLayout()
    {
    }

    @Override
    protected KeyTap[][] buildKeyRows()
    {
        // Keys taken without withText keep their own text, so brackets, backslash, minus, equals,
        // semicolon, quote and slash each appear both plain and relabelled. The last key of the
        // third row is KeyTap.LOWER_CASE.
        return (new KeyTap[][] {
            new KeyTap[] {
                KeyLayout.getKey1().withText("!"), KeyLayout.getKey2().withText("@"), KeyLayout.getKey3().withText("#"), KeyLayout.getKey4().withText("$"), KeyLayout.getKey5().withText("%"), KeyLayout.getKey6().withText("^"), KeyLayout.getKey7().withText("&"), KeyLayout.getKey8().withText("*"), KeyLayout.getKey9().withText("("), KeyLayout.getKey0().withText(")")
            }, new KeyTap[] {
                KeyLayout.getKeyOpenBracket().withText("{"), KeyLayout.getKeyCloseBracket().withText("}"), KeyLayout.getKeyOpenBracket(), KeyLayout.getKeyCloseBracket(), KeyLayout.getKeyQuote(), KeyLayout.getKeyBackslash(), KeyLayout.getKeyBackslash().withText("|"), KeyLayout.getKeyComma().withText("<"), KeyLayout.getKeyPeriod().withText(">"), KeyLayout.getKeySlash().withText("?")
            }, new KeyTap[] {
                KeyLayout.getKeyEquals().withText("+"), KeyLayout.getKeyMinus(), KeyLayout.getKeyEquals(), KeyLayout.getKeyMinus().withText("_"), KeyLayout.getKeySemicolon().withText(":"), KeyLayout.getKeySemicolon(), KeyLayout.getKeyQuote().withText("\""), KeyLayout.getKeySlash(), KeyLayout.getKeyBackQuote().withText("~"), KeyTap.LOWER_CASE
            }
        });
    }
}
