/*
 * Paints a component's background with the out-of-the-money color read from the supplied UI
 * settings.
 */
package jcolumn;

import java.awt.Component;

import belvalio.UISettings;

class OutOfTheMoneyColor extends ColorCode
{

    OutOfTheMoneyColor(String s)
    {
        super(s, null);
    }

    @Override
    void applyColor(Component component, UISettings uisettings)
    {
        component.setBackground(uisettings.getOutOfTheMoneyColor());
    }
}
