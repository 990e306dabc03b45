package feature.ui.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * A hint shown once beside a control: it appears after a delay and stays for a while.
 */
@SuppressWarnings("serial")
public class HintPopup extends PopupWindow
{
    private int duration;

    public HintPopup(RootPaneContainer root,Component anchor,JComponent content,Point offset){
        super(root,anchor,content,offset);
    }

    public void setDelay(int delay){
        setShowDelay(delay);
        if(duration>0) setHideDelay(delay+duration);
    }

    /**
     * How long the hint stays once it appeared.
     */
    public void setDuration(int duration){
        this.duration=duration;
        setHideDelay(getShowDelay()+duration);
    }
}
