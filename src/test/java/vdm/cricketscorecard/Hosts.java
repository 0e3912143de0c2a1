/*
 * Gives each test a temporary directory served by DataHostServer, where serve writes a response
 * body at the path its URL maps to. The static helpers drive Robolectric: online sets the network
 * state that ConnectionDetector reads, waitFor and idle advance the main looper so posted work
 * runs, and texts collects the strings a view tree shows.
 */
package vdm.cricketscorecard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.DataHostServer;

/** A rule: the data hosts with the files a test writes, the network switch, and waiting for the app's replies. */
class Hosts extends ExternalResource {
    File root;
    DataHostServer server;

    @Override
    protected void before() throws Exception {
        root = Files.createTempDirectory("hosts").toFile();
        server = new DataHostServer(root);
    }

    void serve(String url, String body) throws IOException {
        // Dropping the scheme turns host and path into folders under root, so a URL for host h
        // with path /a/b.php is stored as root/h/a/b.php.
        File file = new File(root, url.replaceFirst("^https?://", ""));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes the active network report connected; null means there is
        // no active network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper, its clock included, until done holds or about four seconds pass. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 20 ms is about four seconds. Each round sleeps in real time so background
        // threads can progress, then advances the looper clock so their posted results run. On
        // timeout it returns quietly and leaves the failure to the caller's assertion.
        for (int round = 0; round < 200 && !done.getAsBoolean(); round++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the main looper run a few frames. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The view's own text comes first, then its children in order, depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Override
    protected void after() {
        try {
            server.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
