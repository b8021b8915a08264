package testsupport;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts the server stand-in (stubs/server/server.py) once for the test JVM, on the port the app's
 * settings name, unless one already answers there.
 */
public final class StubServer {
    public static final int PORT = 18089;
    private static Process process;

    private StubServer() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        if (answers()) {
            return;
        }
        process = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(),
                String.valueOf(PORT)).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
