package com.meltetec.pdf_dowloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.host.AppHost;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class JicaPdfActivityTest {

    private static final String[] SERVED = {"boq_smm_2_storey_attic.pdf", "grant_distribution_process.pdf",
            "boq_smm_2_storey_attic_using_gabion_wire.pdf", "beneficiaries_list_change_2_reconstruction_to_repair_and_retrofitting.pdf"};

    private final AppHost host = new AppHost(true);
    private final File folder = new File(AppHost.SD_CARD, "Surakshitghar/jica_pdf");
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** The stand-in's part: downloads.example/files/pdf/N.pdf, through the JVM's HTTP proxy. */
    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/pdf/", exchange -> {
            String name = exchange.getRequestURI().getPath().replace("/files/pdf/", "");
            byte[] body = Files.readAllBytes(Paths.get("src/main/assets", SERVED[(name.charAt(0) - '1') % 4]));
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private int rowsOnceDownloaded() {
        RecyclerView list = host.top().findViewById(R.id.recyclerview_pdf);
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 7; i++) {
            host.settle();
        }
        return list.getAdapter().getItemCount();
    }

    private void assertTheSevenFilesAreAsServed() throws Exception {
        for (int n = 1; n <= 7; n++) {
            File file = new File(folder, JicaPdfActivity.pdfNames[n - 1] + ".pdf");
            assertArrayEquals(file.getName(), Files.readAllBytes(Paths.get("src/main/assets", SERVED[(n - 1) % 4])), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void theTileDownloadsListsAndOpensTheSevenPdfs() throws Exception {
        host.setOnline(false);
        host.launch();
        host.setOnline(true);

        host.tap("निर्माण आचरण");

        assertTrue(host.top() instanceof JicaPdfActivity);
        assertEquals(7, rowsOnceDownloaded());
        assertEquals(7, requests.get());
        assertTheSevenFilesAreAsServed();
        File file = new File(folder, "SMC 202 Minimum Requirement.pdf");
        // the size in MB, not truncated to 0
        assertTrue(host.screenText().contains(String.valueOf(file.length() / 1024.0 / 1024)));

        host.tap("SMC 202 Minimum Requirement.pdf");

        Intent view = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content://com.example.android.fileprovider/jica_pdf/SMC%20202%20Minimum%20Requirement.pdf", uri.toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = host.app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), IOUtils.toByteArray(in));
        }
    }

    @Test
    public void refreshAfterTheFilesAreGoneDownloadsThemAgainUnderTheirNames() throws Exception {
        host.startByName(JicaPdfActivity.class.getName());
        assertEquals(7, rowsOnceDownloaded());
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }

        host.tap("रिफ्रेस");

        assertEquals(7, rowsOnceDownloaded());
        assertEquals(14, requests.get());
        assertTheSevenFilesAreAsServed();
    }

    @Test
    public void displayPdfActivityOpensByName() {
        host.startByName(DisplayPDfActivity.class.getName());

        assertTrue(host.top() instanceof DisplayPDfActivity);
        assertFalse(host.top().isFinishing());
    }
}
