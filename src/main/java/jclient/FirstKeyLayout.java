package jclient;

/**
 * The letter layout of the on-screen keyboard: digits, the three letter rows with the nearby
 * punctuation, and in the last slot the switch to upper case.
 */
class FirstKeyLayout extends KeyLayout
{

    FirstKeyLayout()
    {
    }

    @Override
    protected KeyTap[][] buildKeyRows()
    {
        // Four rows of ten keys each; the symbols are on SecondKeyLayout.
        return (new KeyTap[][] {
            new KeyTap[] {
                KeyLayout.getKey1(), KeyLayout.getKey2(), KeyLayout.getKey3(), KeyLayout.getKey4(), KeyLayout.getKey5(), KeyLayout.getKey6(), KeyLayout.getKey7(), KeyLayout.getKey8(), KeyLayout.getKey9(), KeyLayout.getKey0()
            }, new KeyTap[] {
                KeyLayout.getKeyQ(), KeyLayout.getKeyW(), KeyLayout.getKeyE(), KeyLayout.getKeyR(), KeyLayout.getKeyT(), KeyLayout.getKeyY(), KeyLayout.getKeyU(), KeyLayout.getKeyI(), KeyLayout.getKeyO(), KeyLayout.getKeyP()
            }, new KeyTap[] {
                KeyLayout.getKeyA(), KeyLayout.getKeyS(), KeyLayout.getKeyD(), KeyLayout.getKeyF(), KeyLayout.getKeyG(), KeyLayout.getKeyH(), KeyLayout.getKeyJ(), KeyLayout.getKeyK(), KeyLayout.getKeyL(), KeyLayout.getKeyMinus()
            }, new KeyTap[] {
                KeyLayout.getKeyZ(), KeyLayout.getKeyX(), KeyLayout.getKeyC(), KeyLayout.getKeyV(), KeyLayout.getKeyB(), KeyLayout.getKeyN(), KeyLayout.getKeyM(), KeyLayout.getKeyComma(), KeyLayout.getKeyPeriod(), KeyTap.UPPER_CASE
            }
        });
    }
}
