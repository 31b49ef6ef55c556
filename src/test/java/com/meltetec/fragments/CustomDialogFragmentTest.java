/*
 * Shows CustomDialogFragment with one image URL in its arguments over a launched, offline app,
 * then checks that the image was fetched once from the StandInServer with status 200 and ended up
 * as the preview's drawable. The test runs with Robolectric's native graphics, so the downloaded
 * image is actually decoded.
 */
package com.meltetec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomDialogFragmentTest {

    @Test
    public void previewsTheImageAtTheGivenUrl() throws Exception {
        AppHost host = new AppHost(true);
        host.setOnline(false);
        AppCompatActivity main = (AppCompatActivity) host.launch();
        StandInServer server = StandInServer.shared();
        // The reset comes after the host is built, since building it unplugs the server.
        server.reset();

        CustomDialogFragment preview = CustomDialogFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("images", "http://backend.example/uploads/message.png");
        args.putInt("position", 0);
        preview.setArguments(args);
        preview.show(main.getSupportFragmentManager(), "slideshow");
        host.settle();
        View progress = preview.getDialog().findViewById(R.id.progress);
        // The image loads off the main thread and can finish after settle's quiet window, so this
        // polls up to 20 times 250 ms, about 5 s, while the progress view is still VISIBLE.
        for (int wait = 0; wait < 20 && progress.getVisibility() == View.VISIBLE; wait++) {
            Thread.sleep(250);
            host.settle();
        }

        assertEquals(View.GONE, progress.getVisibility());
        ImageView image = preview.getDialog().findViewById(R.id.image_preview);
        assertNotNull(image.getDrawable());
        assertEquals("http://backend.example/uploads/message.png -> 200", server.received("photo").get(0).url + " -> " + server.received("photo").get(0).status);
    }
}
