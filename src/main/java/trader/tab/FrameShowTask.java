package trader.tab;

import java.awt.Dimension;

import jclient.MainFrameTab;

/**
 * Task that places the page in the window, sizes the window, shows it and brings it to front.
 */
class FrameShowTask implements Runnable{

    final TabbedWindowFactory manager;
    final MainFrameTab window;
    final Page page;
    final Dimension size;

    FrameShowTask(TabbedWindowFactory manager, MainFrameTab window, Page page, Dimension size){
        this.manager=manager;
        this.window=window;
        this.page=page;
        this.size=size;
    }

    public void run(){
        // The page is placed and the size set before showing, so the window appears laid out at
        // its final size.
        window.placePage(page, TabLayoutStrategy.rightPlacement);
        window.setSize(size);

        window.setVisible(true);
        window.toFront();
    }
}
