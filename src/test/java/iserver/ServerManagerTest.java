/*
 * Runs ServerManager in a child JVM to check how it behaves at exit. main loads the singleton and
 * returns, and a shutdown hook then polls isStopped and prints the result. The default
 * uncaught-exception handler prints any uncaught error to the same output, where the test would
 * see it.
 */
package iserver;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ServerManagerTest {

    /** A program that loads the manager and ends; its own hook tells whether the manager stopped. */
    public static void main(String[] args) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> System.out.println(thread.getName() + ": " + e));
        final ServerManager manager = ServerManager.getInstance();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // Polls up to 100 times at 20 ms intervals, about two seconds, for the manager to
            // stop; an interrupt ends the hook without printing anything.
            for (int i = 0; i < 100 && !manager.isStopped(); i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            System.out.println("stopped " + manager.isStopped());
        }));
    }

    @Test
    public void anExitStopsTheServicesWithoutAnUncaughtThreadDeath() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Starts this class's main in a fresh JVM using the same java binary and classpath, with
        // stderr merged into the output that is read.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), getClass().getName())
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

        assertEquals(0, process.waitFor());
        // Any extra line, such as one from the uncaught-exception handler, makes the trimmed
        // output differ.
        assertEquals("stopped true", output.trim());
    }
}
