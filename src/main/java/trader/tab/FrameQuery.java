package trader.tab;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.OrderData;
import jclient.UpdateContext;

import trader.common.FrameAction;
import trader.common.FrameFilter;
import trader.common.FrameVisitor;
import trader.common.Slot;

/**
 * The tab frames of the application, found and worked on as a whole. Each tab frame lives in a
 * slot; frames added to the layout, such as the main window, are held beside them.
 */
public class FrameQuery {
    private final List<Slot> slots = new ArrayList<Slot>();
    private final List<UpdateContext> layout = new ArrayList<UpdateContext>();

    /** A slot without a frame, a new one where every slot holds a frame. */
    public Slot getSlotState() {
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).isEmpty()) {
                return slots.get(i);
            }
        }
        Slot slot = new Slot();
        slots.add(slot);
        return slot;
    }

    /** The frames of the layout that live in no slot, such as the main window. */
    public FrameQuery getLayoutState() {
        return this;
    }

    public void add(UpdateContext frame) {
        if (!layout.contains(frame)) {
            layout.add(frame);
        }
    }

    public void remove(UpdateContext frame) {
        layout.remove(frame);
    }

    /** Every frame, those of the layout first, then those of the slots in slot order. */
    public List<UpdateContext> getFrames() {
        List<UpdateContext> frames = new ArrayList<UpdateContext>(layout);
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (!slot.isEmpty() && !frames.contains(slot.getFrame())) {
                frames.add(slot.getFrame());
            }
        }
        return frames;
    }

    private List<TabFrame> getTabFrames() {
        List<TabFrame> frames = new ArrayList<TabFrame>();
        for (UpdateContext frame : getFrames()) {
            if (frame instanceof TabFrame) {
                frames.add((TabFrame) frame);
            }
        }
        return frames;
    }

    // ---- frames

    public UpdateContext findFrame(FrameFilter filter) {
        for (TabFrame frame : getTabFrames()) {
            if (filter.matches(frame)) {
                return frame;
            }
        }
        return null;
    }

    public void forEach(FrameAction action) {
        for (TabFrame frame : getTabFrames()) {
            action.execute(frame);
        }
    }

    public void visit(FrameVisitor visitor) {
        for (TabFrame frame : getTabFrames()) {
            visitor.visit(frame);
        }
    }

    public TabFrame frameOf(Page page) {
        return (TabFrame) findFrame(new PageFrameFilter(this, page));
    }

    public TabFrame frameOfClass(Class type) {
        return (TabFrame) findFrame(new ClassFrameFilter(this, type));
    }

    public TabFrame findFrameFor(OrderData order) {
        return (TabFrame) findFrame(new PageFilter(this, order));
    }

    // ---- pages

    /** The first page of the frame that the filter accepts. */
    public static Page findPage(PageFilter2 filter, UpdateContext context) {
        PageList pages = ((TabFrame) context).getPages();
        for (int i = 0; i < pages.size(); i++) {
            if (filter.accept(pages.get(i))) {
                return pages.get(i);
            }
        }
        return null;
    }

    public Page findPage(PageFilter2 filter) {
        for (TabFrame frame : getTabFrames()) {
            Page page = findPage(filter, frame);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    public Page[] findPages(PageFilter2 filter) {
        List<Page> found = new ArrayList<Page>();
        for (TabFrame frame : getTabFrames()) {
            PageList pages = frame.getPages();
            for (int i = 0; i < pages.size(); i++) {
                if (filter.accept(pages.get(i))) {
                    found.add(pages.get(i));
                }
            }
        }
        return found.toArray(new Page[found.size()]);
    }

    public Page findPageOf(OrderData order) {
        return findPage(new TabPageFilter(this, order));
    }

    public void apply(PageCallback callback) {
        forEach(new ForEachPageCallback(this, callback));
    }

    // ---- orders

    /** Selects the page that shows the order, bringing its frame up. */
    public void attachOrder(OrderData order) {
        Page page = findPageOf(order);
        if (page != null && page.getFrame() != null) {
            page.getFrame().showPage(page);
        }
    }

    /** Takes the page that shows the order out of its frame. */
    public void detachOrder(OrderData order) {
        Page page = findPageOf(order);
        if (page != null && page.getFrame() != null) {
            page.getFrame().detachPage(page);
        }
    }

    /** Shows the changed order on its page. */
    public void updateOrder(OrderData order) {
        Page page = findPageOf(order);
        if (page != null) {
            page.refreshView();
            if (page.getFrame() != null) {
                page.getFrame().refreshTitles(true);
            }
        }
    }

    // ---- all frames

    public void closeAll() {
        for (TabFrame frame : getTabFrames()) {
            frame.onCloseFrame();
            frame.dispose();
        }
    }

    public void reloadAll() {
        apply(new PageRefreshCallback(this));
        forEach(new FrameRefreshCallback(this));
    }

    public void refreshAll() {
        visit(new TabRefresher(this));
        visit(new TabToolbarRefresher(this));
    }

    /** Forgets every frame, as when the workspace is left. */
    public void clearAll() {
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).setFrame(null);
        }
        layout.clear();
    }

    public void setInstrumentVisible(Instrument2 instrument, boolean visible) {
        visit(new TabContentSetter(this, instrument, visible));
    }

    public void clearInstrument(Instrument2 instrument, boolean all) {
        visit(new TabContentRemover(this, instrument, all));
    }
}
