package com.sysalin.xosotructiepv2;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.utils.ServerSetting;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Properties;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import io.moquette.broker.Server;
import standin.StandInServer;

/**
 * The stand-in server (stubs/server) and an MQTT broker (Moquette) on 127.0.0.1, each on a free
 * port, started once per JVM before any test (StandInListener) and named by the server setting
 * "xoso.server" = "127.0.0.1:httpPort:mqttPort". As a rule, it empties the data folder and the
 * server's writes before each test; a test then puts the data files it needs:
 * <pre>
 * &#64;Rule public StandIn standIn = new StandIn();
 * standIn.put("LotteryKQ/GroupResultPaging/1.json", "[{...}]");
 * </pre>
 */
public class StandIn extends ExternalResource {
    private static final String DATA = "xoso.standin.data";
    private static StandInServer server;
    private static Server broker;

    @Override
    protected void before() throws Exception {
        start();
        reset();
        // The home data is process-wide: each test starts like a fresh launch, without another test's.
        BasicApp.setHomeData(null);
    }

    /** The screens' loads that are still running end, and answer, within the test that started them. */
    @Override
    protected void after() {
        loadsEnd();
    }

    /** Waits until the screens' loads (AsyncTask pool, OkHttp calls) have ended and their answers have reached the screen. */
    public void loadsEnd() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            for (int i = 0; i < 500; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                // OkHttp names a thread after the call it runs ("OkHttp http://...").
                boolean calling = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
                if (i > 5 && !calling && pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) return;
            }
        } catch (InterruptedException stopped) {
            Thread.currentThread().interrupt();
        }
    }

    /** Writes a data file (path under the data folder, as in the README) holding json. */
    public StandIn put(String file, String json) throws IOException {
        Path path = Paths.get(System.getProperty(DATA)).resolve(file);
        Files.createDirectories(path.getParent());
        Files.write(path, json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /**
     * Starts both once. They live in the system class loader, so every Robolectric sandbox shares
     * them; a sandbox's copy of this class hands the call over.
     */
    public static void start() throws Exception {
        if (!inSystemLoader()) {
            system("start");
            return;
        }
        synchronized (StandIn.class) {
            if (server != null) return;
            Path data = Files.createTempDirectory(Files.createDirectories(Paths.get("target")), "stand-in-");
            server = new StandInServer(data);
            int port = server.start(0);
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", "0");
            config.setProperty("websocket_port", "disabled");
            config.setProperty("allow_anonymous", "true");
            config.setProperty("persistence_enabled", "false");
            config.setProperty("telemetry_enabled", "false");
            broker = new Server();
            broker.startServer(config);
            // The broker learns its bound port on its own event loop, a moment after starting.
            int mqttPort = 0;
            for (int i = 0; i < 500 && mqttPort == 0; i++) {
                Thread.sleep(10);
                try {
                    mqttPort = broker.getPort();
                } catch (java.util.ConcurrentModificationException binding) {
                    // Read while the loop still adds its acceptor: ask again.
                }
            }
            System.setProperty(DATA, data.toString());
            System.setProperty(ServerSetting.NAME, "127.0.0.1:" + port + ":" + mqttPort);
        }
    }

    /** Empties the data folder and forgets the server's writes. */
    public static void reset() throws Exception {
        if (!inSystemLoader()) {
            system("reset");
            return;
        }
        Path data = Paths.get(System.getProperty(DATA));
        try (Stream<Path> files = Files.walk(data)) {
            for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator)
                if (!p.equals(data)) Files.delete(p);
        }
        server.reset();
    }

    /** Sets the older services' VIP answer to paid (true) or "pay first" (false, as after each reset). */
    public static void vipPaid(boolean paid) throws Exception {
        if (!inSystemLoader()) {
            Class.forName(StandIn.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethod("vipPaid", boolean.class).invoke(null, paid);
            return;
        }
        server.vipPaid(paid);
    }

    private static boolean inSystemLoader() {
        return StandIn.class.getClassLoader() == ClassLoader.getSystemClassLoader();
    }

    private static void system(String method) throws Exception {
        Class.forName(StandIn.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethod(method).invoke(null);
    }
}
