/*
 * Repaints the given ExecView each time it is told that settings changed.
 */
package talrenex;

import trader.configuration.SettingChangeListener;

class RepaintListener implements SettingChangeListener {

final ExecView owner;

RepaintListener(ExecView owner)  {
    this.owner = owner;
}

public void settingsChanged() {
    owner.repaint();
}

}
