package com.meltetec;

import android.content.Intent;

import com.meltetec.host.AppHost;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.io.IOException;

/**
 * The start command (see README): runs the app under Robolectric from its launcher. Options and
 * steps come in the system property app.args, separated by '|':
 * --no-permissions  install without the manifest's permissions (the prompt is answered allow)
 * --deny            answer permission prompts with deny
 * --offline         no network
 * --activity=CLASS  start this declared activity instead of the launcher
 * --extra=KEY=TEXT  a text extra for the --activity intent (repeatable)
 * --camera=FILE     the picture the camera answers with (default: a plain picture made here)
 * --location=LAT,LON  the device's position, given to the location listeners the app registers
 * --push=KEY=VALUE;KEY=VALUE...  deliver a push message with this data before the first screen
 *                   (keys the app reads: title, message, question, image, thumb); may be repeated
 * --sdcard=FILE=PATH  put a copy of FILE on the SD card as PATH (e.g. a video the user copied there)
 * :back             press back
 * :allow, :deny     how the next permission prompts are answered
 * :type FIELD=TEXT  type TEXT into the field whose hint, label or id name is FIELD
 * :swipe DIRECTION  swipe across the middle of the screen: left, right, up or down
 * :pinch FACTOR     pinch the middle of the screen, fingers spreading (FACTOR above 1) or closing
 * :within MS        the next step waits at most MS of device time for the app to settle (e.g. to
 *                   tap again while a track plays)
 * anything else     tap the view that shows this text (or the item of the popup menu shown)
 * After each step it prints the screen and saves a PNG under target/screens/. The SD card is
 * target/sdcard/ (emptied at the start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void run() throws IOException {
        String[] args = System.getProperty("app.args", "").split("\\|");
        boolean grant = true;
        String activity = null;
        for (String arg : args) {
            if (arg.equals("--no-permissions")) {
                grant = false;
            }
            if (arg.startsWith("--activity=")) {
                activity = arg.substring("--activity=".length());
            }
        }
        AppHost host = new AppHost(grant);
        host.screens = new File("target/screens");
        File[] old = host.screens.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        for (String arg : args) {
            if (arg.equals("--deny")) {
                host.allowPermissions = false;
            } else if (arg.equals("--offline")) {
                host.setOnline(false);
            } else if (arg.startsWith("--camera=")) {
                host.picture = new File(arg.substring("--camera=".length()));
            } else if (arg.startsWith("--location=")) {
                String[] at = arg.substring("--location=".length()).split(",");
                host.setLocation(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
            } else if (arg.startsWith("--push=")) {
                Map<String, String> data = new LinkedHashMap<>();
                for (String pair : arg.substring("--push=".length()).split(";")) {
                    data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                host.push(data);
            } else if (arg.startsWith("--sdcard=")) {
                String[] file = arg.substring("--sdcard=".length()).split("=", 2);
                FileUtils.copyFile(new File(file[0]), new File(AppHost.SD_CARD, file[1]));
            }
        }
        if (activity != null) {
            Intent intent = new Intent().setClassName(host.app, activity);
            for (String arg : args) {
                if (arg.startsWith("--extra=")) {
                    int split = arg.indexOf('=', "--extra=".length());
                    intent.putExtra(arg.substring("--extra=".length(), split), arg.substring(split + 1));
                }
            }
            host.startAndSettle(intent);
        } else {
            host.launch();
        }
        host.show();
        for (String arg : args) {
            if (arg.isEmpty() || arg.startsWith("--")) {
                continue;
            }
            System.out.println("-> " + arg);
            if (arg.equals(":back")) {
                host.back();
            } else if (arg.equals(":allow") || arg.equals(":deny")) {
                host.allowPermissions = arg.equals(":allow");
            } else if (arg.startsWith(":within ")) {
                host.within = Long.parseLong(arg.substring(":within ".length()));
                continue;
            } else if (arg.startsWith(":swipe ")) {
                host.swipe(arg.substring(":swipe ".length()));
            } else if (arg.startsWith(":pinch ")) {
                host.pinch(Float.parseFloat(arg.substring(":pinch ".length())));
            } else if (arg.startsWith(":type ")) {
                int split = arg.indexOf('=');
                host.type(arg.substring(":type ".length(), split), arg.substring(split + 1));
            } else {
                host.tap(arg);
            }
            host.show();
        }
    }
}
