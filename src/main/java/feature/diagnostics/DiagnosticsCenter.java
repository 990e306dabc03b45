/*
 * Gathers a text snapshot of the running JVM: heap use, processor count, Java and system
 * properties, then each live thread sorted by name with its state and a daemon mark. show builds
 * that text once and either prints it or puts it in a read-only window, so the window does not
 * refresh.
 */
package feature.diagnostics;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Support view of the running program: memory in use, the Java and system versions and every
 * thread with its state.
 */
public class DiagnosticsCenter {

    private DiagnosticsCenter() {
    }

    /**
     * The diagnostics as text.
     */
    public static String report() {
        Runtime runtime = Runtime.getRuntime();
        long total = runtime.totalMemory();
        // Counts only the heap already taken from the system; max is the most it may grow to. For
        // example, 512 MB taken with 200 MB free shows 312.
        long used = total - runtime.freeMemory();
        StringBuilder text = new StringBuilder();
        // Integer division by 1048576 (bytes in a MB) rounds down, so 1,572,863 bytes shows as 1.
        text.append("Memory used (MB): ").append(used / 1048576L).append(" of ").append(total / 1048576L)
                .append(", max ").append(runtime.maxMemory() / 1048576L).append('\n');
        text.append("Processors: ").append(runtime.availableProcessors()).append('\n');
        text.append("Java: ").append(System.getProperty("java.version")).append(' ')
                .append(System.getProperty("java.vendor")).append('\n');
        text.append("OS: ").append(System.getProperty("os.name")).append(' ')
                .append(System.getProperty("os.version")).append(' ').append(System.getProperty("os.arch"))
                .append('\n');
        Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
        // The map's keys are the threads alive at the call; copying them to an array lets them be
        // sorted.
        Thread[] threads = traces.keySet().toArray(new Thread[traces.size()]);
        Arrays.sort(threads, new Comparator<Thread>() {
            public int compare(Thread a, Thread b) {
                return a.getName().compareTo(b.getName());
            }
        });
        text.append("Threads: ").append(threads.length).append('\n');
        for (int i = 0; i < threads.length; i++) {
            text.append("  ").append(threads[i].getName()).append(" [").append(threads[i].getState()).append(']');
            if (threads[i].isDaemon()) {
                text.append(" daemon");
            }
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Shows the diagnostics in a window of their own; without a display they are printed.
     */
    public static void show() {
        String report = report();
        // The check comes before any Swing window is made, since making a JFrame without a display
        // throws HeadlessException.
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println(report);
            return;
        }
        JTextArea area = new JTextArea(report);
        area.setEditable(false);
        JFrame frame = new JFrame("Diagnostics");
        // Closing frees only this window and leaves the program running.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JScrollPane scroller = new JScrollPane(area);
        scroller.setPreferredSize(new Dimension(600, 400));
        frame.getContentPane().add(scroller);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
