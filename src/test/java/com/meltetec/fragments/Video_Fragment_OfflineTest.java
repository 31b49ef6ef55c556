package com.meltetec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.VideoOfflineActivity;
import com.meltetec.activities.VideoViewActivity;
import com.meltetec.activities.YouTubeActivity;
import com.meltetec.host.AppHost;
import com.meltetec.host.HostVideoView;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Video_Fragment_OfflineTest {

    private static final String VIDEOS = "{\"code\":1,\"data\":["
            + "{\"id\":\"1\",\"title\":\"Foundation\",\"title_np\":\"जग\",\"description\":\"Lay it deep\","
            + "\"description_np\":\"गहिरो जग\",\"video_url\":\"https://www.youtube.com/watch?v=jagKey\",\"thumb\":\"\",\"video_key\":\"jagKey\"},"
            + "{\"id\":\"2\",\"title\":\"Walls\",\"title_np\":\"गारो\",\"description\":\"Bind the walls\","
            + "\"description_np\":\"गारो बाँध्नुहोस्\",\"video_url\":\"https://www.youtube.com/watch?v=garoKey\",\"thumb\":\"\",\"video_key\":\"garoKey\"}]}";

    private final AppHost host = new AppHost(true);
    private final SSLSocketFactory deviceTls = HttpsURLConnection.getDefaultSSLSocketFactory();
    private ServerSocket server;
    private final List<String> requests = new ArrayList<>();

    /** The app keeps its video list fragment in a static: the device of the next test starts anew. */
    @After
    public void leaveTheAppAndStopTheServer() throws IOException {
        for (Activity activity : host.activities()) {
            activity.finish();
        }
        host.settle();
        HttpsURLConnection.setDefaultSSLSocketFactory(deviceTls);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        if (server != null) {
            server.close();
        }
    }

    /**
     * The stand-in server as the app reaches https://api.example: a proxy that takes CONNECT, then
     * TLS with a certificate for api.example that the device trusts.
     */
    private void serveVideos() throws Exception {
        char[] password = "stand-in".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("src/test/resources/com/meltetec/fragments/api-example.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    String connect = head(client.getInputStream());
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, "api.example", 443, false);
                    secure.setUseClientMode(false);
                    String request = head(secure.getInputStream());
                    requests.add(connect.split("\r\n")[0] + " | " + request.split("\r\n")[0]);
                    byte[] body = VIDEOS.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = secure.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(body);
                    out.flush();
                    secure.close();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (!bytes.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                break;
            }
            bytes.write(b);
        }
        return bytes.toString(StandardCharsets.ISO_8859_1);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = host.top().findViewById(R.id.recycler_videoList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.textView_VideoTitle)).getText() + " " + ((TextView) row.findViewById(R.id.tv_duration)).getText());
        }
        return rows;
    }

    private String title() {
        return ((AppCompatActivity) host.top()).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void onlineTheListShowsTheServersVideos() throws Exception {
        serveVideos();

        host.startByName(VideoOfflineActivity.class.getName());

        assertEquals("भिडियो", title());
        assertEquals(List.of("CONNECT api.example:443 HTTP/1.1 | POST /ws/getvideos HTTP/1.1"), requests);
        assertEquals(List.of("जग ", "गारो "), rows());
    }

    @Test
    public void aTappedServerVideoIsCuedInTheYouTubeScreenInTheChosenLanguage() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("SET_ENGLISH_ON", false).commit();
        serveVideos();
        host.startByName(VideoOfflineActivity.class.getName());
        assertEquals(List.of("Foundation ", "Walls "), rows());

        host.tap("Walls");

        assertEquals(YouTubeActivity.class, host.top().getClass());
        assertEquals("Walls", title());
        assertTrue(host.screenText(), host.screenText().contains("[YouTube video garoKey, cued]"));
        assertTrue(host.screenText().contains("Bind the walls"));
    }

    @Test
    public void offlineTheListShowsTheVideoFilesOfTheFolderAndATapPlaysOne() throws Exception {
        File folder = new File(AppHost.SD_CARD, "Surakshitghar");
        FileUtils.copyFile(new File("src/test/resources/com/meltetec/fragments/clip.mp4"), new File(folder, "clip.mp4"));
        FileUtils.write(new File(folder, "notes.txt"), "not a video", StandardCharsets.UTF_8);
        host.setOnline(false);
        host.startByName(VideoOfflineActivity.class.getName());

        assertEquals(List.of("clip.mp4 1855"), rows());
        host.tap("clip.mp4");

        assertEquals(VideoViewActivity.class, host.top().getClass());
        assertEquals("clip.mp4", title());
        VideoView video = host.top().findViewById(R.id.video_view);
        assertEquals(new File(folder, "clip.mp4").getPath(), ((HostVideoView) Shadow.extract(video)).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void offlineWithoutTheFolderTheListSaysThereAreNoVideos() {
        host.setOnline(false);
        host.startByName(VideoOfflineActivity.class.getName());

        assertEquals(List.of(), rows());
        assertEquals("भिडियो उपलब्ध छैन ।", ((TextView) host.top().findViewById(R.id.textView6)).getText().toString());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.imageView5).getVisibility());
    }
}
