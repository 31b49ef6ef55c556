/*
 * Drives a Robolectric app session the way a device and its other apps would. Building an AppHost
 * resets the shared storage, permissions, media lengths and known apps; activities go through
 * start, which keeps its own stack of ActivityControllers. settle advances the main looper in
 * steps and runs step, which starts queued services and activities, drops finished activities and
 * returns their results, answers permission prompts, reports a location fix and performs
 * downloads, until the stack and screenText stop changing. tap, type, swipe, pinch, back and push
 * act on the windows roots() returns, topmost first, and each ends with settle, so calls follow
 * one another from the test thread.
 */
package com.meltetec.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import standin.StandInServer;

/**
 * The host's part, done as Android would do it, for the start command and the tests: installs the
 * app (with or without the permissions its manifest asks for), starts the launcher activity, runs
 * the services and brings up the activities the app starts, drops finished ones and hands their
 * results back, answers permission prompts, does the downloads handed to the DownloadManager, and
 * taps what shows a given text. The device has a PDF reader (another app).
 */
public class AppHost {

    static {
        // Retrofit picks its platform once, by java.vm.name: on Android ("Dalvik") it hands Call
        // callbacks to the main thread, as the app expects, instead of the network threads.
        String vm = System.getProperty("java.vm.name");
        // The property is changed only while retrofit2.Platform is loaded, and the true argument
        // forces its initialisation right then, so Retrofit's one-time platform choice sees
        // "Dalvik"; finally restores the real value for all other code, even when loading fails.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The application Robolectric built for the current test; every system service and shadow
     * lookup here goes through it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /** How a system permission prompt is answered. */
    public boolean allowPermissions = true;
    /** Where screenshots go; null: none are taken. */
    public File screens;
    /** How long nothing may change before the app counts as settled. */
    public long quietMillis = 800;
    /** The picture the camera takes when the app asks for one; null: a plain picture made here. */
    public File picture;
    /** Device time (ms) the next settle runs at most, e.g. while a track plays; 0: until nothing changes. */
    public long within;

    /**
     * The device's shared storage (the SD card), mounted and empty for each new host. One folder
     * for the whole run, as the app keeps paths on it in statics.
     */
    public static final File SD_CARD = new File("target/sdcard").getAbsoluteFile();

    /**
     * The host's activity stack, bottom first: the last controller is what top() returns, and it
     * is the only resumed activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * For an activity started for a result: the activity that gets its result, and the intent that
     * started it, which receiveResult needs to match the request. start adds both entries and
     * dropFinished reads them.
     */
    private final Map<Activity, Activity> requesters = new HashMap<>();
    private final Map<Activity, Intent> requests = new HashMap<>();
    /**
     * Started services, kept referenced; the list's size also gives each new service its start id.
     */
    private final List<Service> services = new ArrayList<>();
    /** Intents the app handed to other apps (browser, dialler, share sheet, camera, ...). */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * The last permission request already answered; the shadow keeps returning the latest request,
     * so without this it would be answered again on every step.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * How many toasts and notifications show() has reported so far, so each call prints only new
     * ones.
     */
    private int toastsShown;
    private int notificationsShown;
    /**
     * The fix set by setLocation; while null, reportLocation sends nothing.
     */
    private Location location;
    /**
     * Listeners that have already had the fix, so a new delivery happens only when a listener not
     * yet served registers.
     */
    private final Set<LocationListener> located = new HashSet<>();
    /**
     * DownloadManager ids already fetched, so each request is processed once.
     */
    private final Set<Long> downloads = new HashSet<>();
    private int screenNumber;
    /**
     * The bitmap drawFrame draws into, reused until the window's size changes.
     */
    private Bitmap frame;
    /** Threads that ran before the app: the host's and the test runner's own. */
    private final Set<Thread> hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());

    /**
     * Each host starts from a fresh device: the SD card folder is wiped and mounted,
     * FileProvider's folder cache is emptied, the Android id is set, the raw audio lengths are
     * registered, and a PDF viewer of another package is installed. With grantPermissions true,
     * every permission the manifest requests is granted up front; with false, the app meets
     * prompts that answerPermissionRequest answers.
     */
    public AppHost(boolean grantPermissions) {
        // a new device reaches the tests' stand-in server only once its test resets it
        StandInServer.unplug();
        try {
            // Deleting and recreating leaves the folder empty even when an earlier test left files
            // there; a failed delete stops the test.
            FileUtils.deleteDirectory(SD_CARD);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SD_CARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SD_CARD.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forgetFileProviderPaths();
        // every device has an Android id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c3b9d2f4e60");
        if (grantPermissions) {
            shadowOf(app).grantPermissions(manifestPermissions());
        }
        knowRawAudio();
        ComponentName pdfReader = new ComponentName("org.example.pdfreader", "org.example.pdfreader.ReaderActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(pdfReader);
        try {
            // The filter carries CATEGORY_DEFAULT because implicit activity starts carry that
            // category; resolveActivity then finds the viewer for ACTION_VIEW of
            // "application/pdf", and start hands such intents to outside as another app's.
            IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
            pdf.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(pdfReader, pdf);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps the folders it serves for the whole process, while each test gets new
     * folders: a fresh install starts without them, as a new process would.
     */
    private static void forgetFileProviderPaths() {
        try {
            // Empties FileProvider's static cache, so the next Uri it serves is worked out again
            // for this test's folders.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's media engine: the media player and the metadata reader know each raw audio
     * resource of the app (WAV, read here) and its length, by the Uris that name it.
     */
    private void knowRawAudio() {
        Field[] fields;
        try {
            // R$raw lists the raw resource ids by reflection; an app with no raw resources has no
            // such class and nothing is registered.
            fields = Class.forName(app.getPackageName() + ".R$raw").getFields();
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Field field : fields) {
            int millis;
            try (InputStream in = new BufferedInputStream(app.getResources().openRawResource(field.getInt(null)))) {
                AudioFileFormat format = AudioSystem.getAudioFileFormat(in);
                // Length in ms is frames times 1000 over the frame rate, with 1000L keeping the
                // product a long: e.g. 112896 frames at 44100 Hz give 2560 ms; in int arithmetic,
                // anything over 2147483 frames would overflow.
                millis = (int) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
            } catch (IOException | UnsupportedAudioFileException | IllegalAccessException e) {
                // Resources javax.sound cannot read, such as non-WAV files, are skipped and stay
                // unknown to the media shadows.
                continue;
            }
            // An app's working directory is "/" on a device and the project folder here, so the
            // path a bare name is made absolute to differs: both name the resource.
            String base = "android.resource://" + app.getPackageName() + "/raw";
            // For "garo" this registers ".../raw/garo" and ".../raw" followed by "garo" made
            // absolute, both with the same length for the player and for the metadata reader.
            for (String uri : new String[]{base + "/" + field.getName(), base + new File(field.getName()).getAbsolutePath()}) {
                // MediaInfo takes the duration and a preparation delay, here none.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(millis, 0));
                ShadowMediaMetadataRetriever.addMetadata(uri, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            }
        }
    }

    /**
     * The manifest's uses-permission list as the package manager reports it; a missing package
     * stops the test.
     */
    public String[] manifestPermissions() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Offline means no active network at all (null); online means a connected Wi-Fi network, as
     * the app sees it through ConnectivityManager.
     */
    public void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** Starts the launcher activity as the manifest names it, and waits until the app settles. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return startAndSettle(intent);
    }

    /** Starts a declared activity by its class name, as Android's activity manager would. */
    public Activity startByName(String className) {
        // The intent names its component, so start builds the activity without resolving it.
        return startAndSettle(new Intent().setClassName(app, className));
    }

    /**
     * Starts with no requester, so the result goes nowhere, then settles; the activity returned is
     * whatever is on top afterwards, which may differ from the one started if it finished or
     * started another.
     */
    public Activity startAndSettle(Intent intent) {
        start(intent, null);
        settle();
        return top();
    }

    public Activity top() {
        // Null once every activity has been dropped.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Returns a copy, bottom first, so callers can finish activities while looping over it.
     */
    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            list.add(c.get());
        }
        return list;
    }

    /**
     * Runs the main looper and the host's work until nothing changes for quietMillis and no thread
     * the app started is running (a request, a download, a worker).
     */
    public void settle() {
        // A 60 s wall-clock limit ends the loop even when the app never goes quiet; settle then
        // returns without an error.
        long deadline = System.currentTimeMillis() + 60_000;
        long quietSince = System.currentTimeMillis();
        // within, when set, caps how far device time may move in this call, e.g. within 3000 stops
        // after about 60 steps of 50 ms; it is reset at once, so it limits only this settle.
        long until = within > 0 ? SystemClock.uptimeMillis() + within : Long.MAX_VALUE;
        within = 0;
        String last = state();
        // quiet also for a second of the app's time, so that running animations end
        int quietSteps = 0;
        while (System.currentTimeMillis() < deadline && SystemClock.uptimeMillis() < until) {
            // Each step moves device time 50 ms, running main-thread messages, animations and
            // delayed posts that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawFrame();
            boolean changed = step();
            String now = state();
            // A change reported by step, a different state string or a working app thread each
            // restart the quiet count.
            if (changed || !now.equals(last) || working()) {
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
                last = now;
            } else if (++quietSteps >= 20 && System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            }
            try {
                // The 20 ms sleep lets network and worker threads run between steps; an interrupt
                // ends settling early.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Draws the current screen as the display does each frame: views that move on while drawn
     * (a sliding drawer, a smooth scroll) move on.
     */
    private void drawFrame() {
        View decor = top() == null ? null : top().getWindow().getDecorView();
        // Skipped until the window has been laid out and has a size.
        if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
    }

    /**
     * True while a thread started after the host (not the in-process stand-in server's) runs; a
     * thread that only waits for connections or events (a server's accept or select loop), or runs
     * no Java code (the native render thread), does not count.
     */
    private boolean working() {
        // Only RUNNABLE threads count; a thread is ignored if it predates the host, its name
        // begins with "standin", it has no Java frames, or its top frame's method name contains
        // accept, wait or poll, since threads blocked in native calls still report RUNNABLE.
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stack = entry.getValue();
            if (thread.getState() == Thread.State.RUNNABLE && !hostThreads.contains(thread) && !thread.getName().startsWith("standin")
                    && stack.length > 0 && !(stack[0].getMethodName().contains("accept") || stack[0].getMethodName().contains("wait")
                    || stack[0].getMethodName().contains("poll"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * One pass of the host's work in a fixed order: started services, started activities, finished
     * activities, a permission prompt, a location fix, then downloads; true if any did something,
     * which settle counts as a change.
     */
    private boolean step() {
        boolean changed = false;
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            runService(service);
            changed = true;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            // The same start also sits in the plain started-activity queue; popping it here keeps
            // the two queues in step.
            shadowOf(app).getNextStartedActivity();
            // A requestCode of 0 or more marks a start for a result, and the current top is taken
            // as its requester; a camera capture asked for that way is answered by takePicture
            // instead of starting an activity.
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()) && started.requestCode >= 0) {
                takePicture(started.intent, top());
            } else {
                start(started.intent, started.requestCode >= 0 ? top() : null);
            }
            changed = true;
        }
        changed |= dropFinished();
        changed |= answerPermissionRequest();
        changed |= reportLocation();
        changed |= download();
        return changed;
    }

    /**
     * The DownloadManager's part: fetches each new request's file into its destination, marks it
     * successful or failed, and broadcasts ACTION_DOWNLOAD_COMPLETE with its id.
     */
    private boolean download() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        boolean changed = false;
        // Ids are walked from 0 to the request count, skipping ids with no request and ids already
        // in downloads, so each request is fetched once however many steps run.
        for (long id = 0; id <= manager.getRequestCount(); id++) {
            if (manager.getRequest(id) == null || !downloads.add(id)) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
            int status = DownloadManager.STATUS_SUCCESSFUL;
            // The request's Uri is fetched with java.net.URL; any IOException, such as an HTTP
            // error status, an unreachable host or a malformed URL, marks it failed.
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                File file = new File(request.getDestination().getPath());
                FileUtils.copyInputStreamToFile(in, file);
                // Total and downloaded bytes both become the file's length, so a status query
                // reads the download as complete.
                request.setTotalSize(file.length());
                request.setBytesSoFar(file.length());
            } catch (IOException e) {
                status = DownloadManager.STATUS_FAILED;
            }
            request.setStatus(status);
            System.out.println("  [host] downloaded " + request.getUri() + (status == DownloadManager.STATUS_SUCCESSFUL ? " to " + request.getDestination() : ": failed"));
            // The completion broadcast carries the request's id and goes out for failures too;
            // receivers run when settle next idles the looper.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            changed = true;
        }
        return changed;
    }

    /**
     * Resolves an implicit service intent through the package manager, dropping it without notice
     * when nothing matches, then creates the service and calls onStartCommand with flags 0 and the
     * next start id, 1 for the first service of this host.
     */
    private void runService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        Class<? extends Service> type = classOf(component.getClassName()).asSubclass(Service.class);
        services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1).get());
    }

    /**
     * Brings up an activity as the activity manager would. An implicit intent is resolved first;
     * when nothing matches or the match is in another package, the intent goes to outside instead,
     * except permission-request intents, which answerPermissionRequest handles. With a requester,
     * the new activity's result goes back to it when dropFinished removes the activity.
     */
    private void start(Intent intent, Activity requester) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    System.out.println("  [host] hands to another app: " + describe(intent));
                    outside.add(intent);
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only both flags together clear: every activity is paused, stopped and destroyed from the
        // top down with no results delivered, e.g. stack A, B plus a start of C with both flags
        // leaves only C.
        if ((intent.getFlags() & clear) == clear) {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                c.pause().stop().destroy();
            }
        } else if (!stack.isEmpty()) {
            // Otherwise the current top is only paused and stopped; it stays on the stack and
            // resumes when the new one finishes.
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = classOf(component.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        if (requester != null) {
            requesters.put(controller.get(), requester);
            requests.put(controller.get(), intent);
        }
        // setup runs create, start, postCreate, resume and visible, so the new activity is on top
        // and resumed when start returns.
        controller.setup();
    }

    /** The intent with its data, the stream it carries and, for a chooser, the intent offered. */
    private static String describe(Intent intent) {
        // Used for the log line of intents handed to other apps; a chooser's EXTRA_INTENT is
        // described the same way, recursively.
        Object stream = intent.getExtras() != null ? intent.getExtras().get(Intent.EXTRA_STREAM) : null;
        Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent + (intent.getData() != null ? " " + intent.getData() : "")
                + (stream != null ? " stream " + stream : "") + (offered != null ? " offering " + describe(offered) : "");
    }

    private boolean dropFinished() {
        boolean changed = false;
        // Walking from the top down keeps the indexes still to visit valid after stack.remove(i).
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity activity = c.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            // With screenshots on, the closing screen's texts are printed before the activity is
            // torn down.
            if (screens != null) {
                StringBuilder shown = new StringBuilder();
                texts(activity.getWindow().getDecorView(), shown);
                System.out.print("== " + activity.getClass().getSimpleName() + " (as it closed)\n" + shown);
            }
            stack.remove(i);
            // Only the top activity was resumed, so only it needs a pause before stop and destroy.
            if (wasTop) {
                c.pause();
            }
            c.stop().destroy();
            Activity requester = requesters.remove(activity);
            // The requester gets the finished activity's result code and data through
            // receiveResult, matched by the stored request intent; a requester that is finishing
            // gets nothing.
            if (requester != null && !requester.isFinishing()) {
                shadowOf(requester).receiveResult(requests.remove(activity),
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // The new top restarts and resumes after the result is delivered, the order Android
            // keeps for onActivityResult and onResume: with stack A, B and B finishing, A receives
            // B's result and then resumes.
            if (wasTop && !stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Answers the top activity's latest permission request once. Permissions not yet granted are
     * granted or denied by allowPermissions, while granted ones stay granted, so with
     * allowPermissions false a request for one granted and one ungranted permission reports
     * PERMISSION_GRANTED and PERMISSION_DENIED. The results go straight to the activity's
     * onRequestPermissionsResult.
     */
    private boolean answerPermissionRequest() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        // The same request object means this prompt was already answered.
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (app.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                if (allowPermissions) {
                    shadowOf(app).grantPermissions(permissions[i]);
                } else {
                    shadowOf(app).denyPermissions(permissions[i]);
                }
            }
            results[i] = app.checkSelfPermission(permissions[i]);
        }
        System.out.println("  [host] permission prompt answered: " + (allowPermissions ? "allow" : "deny"));
        top.onRequestPermissionsResult(request.requestCode, permissions, results);
        return true;
    }

    /**
     * The camera app's part: writes the picture where the intent asks (EXTRA_OUTPUT), or returns a
     * small one in the "data" extra, and hands the result back.
     */
    private void takePicture(Intent intent, Activity requester) {
        try {
            byte[] jpeg;
            if (picture != null) {
                jpeg = Files.readAllBytes(picture.toPath());
            } else {
                // Without a picture file, a 320×240 bitmap of one colour is compressed to JPEG at
                // quality 90, so the app always receives JPEG bytes.
                Bitmap made = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                made.eraseColor(Color.rgb(200, 120, 40));
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                made.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                jpeg = bytes.toByteArray();
            }
            Intent data = new Intent();
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                // A file Uri is written straight to its path; any other scheme, such as a
                // FileProvider content Uri, goes through the content resolver.
                try (OutputStream out = "file".equals(output.getScheme())
                        ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                    out.write(jpeg);
                }
            } else {
                data.putExtra("data", android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            }
            System.out.println("  [host] the camera took a picture" + (output != null ? " into " + output : ""));
            // The capture intent itself is the request passed to receiveResult, so the requester's
            // onActivityResult gets its request code with RESULT_OK; when EXTRA_OUTPUT was set,
            // the data intent is empty.
            shadowOf(requester).receiveResult(intent, Activity.RESULT_OK, data);
        } catch (Exception e) {
            // Any failure, such as an unreadable picture file or an output Uri that cannot be
            // opened, stops the test with this message.
            throw new IllegalStateException("The camera could not deliver its picture", e);
        }
    }

    /** Gives the device a position: each location listener the app registers gets it. */
    public void setLocation(double latitude, double longitude) {
        // The fix comes from the GPS provider with 5 m accuracy; both the GPS and network
        // providers are enabled and report it as their last known location, so
        // getLastKnownLocation answers at once, while listeners get it from reportLocation during
        // settle.
        location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    private boolean reportLocation() {
        if (location == null) {
            return false;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<LocationListener> listeners = shadowOf(manager).getLocationUpdateListeners();
        // The fix is sent only when some registered listener has not had it; simulateLocation
        // delivers it to every listener, including ones that already had it, with its time
        // refreshed.
        if (located.containsAll(listeners)) {
            return false;
        }
        located.addAll(listeners);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        System.out.println("  [host] location fix " + location.getLatitude() + " " + location.getLongitude());
        return true;
    }

    /**
     * Delivers a push message as Firebase Cloud Messaging does: starts the app's messaging service
     * (action com.google.firebase.MESSAGING_EVENT) with the message's data as string extras.
     */
    public void push(Map<String, String> data) {
        // setPackage keeps resolution within the app, so runService finds the app's own service
        // for this action on the next step of settle.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        System.out.println("  [host] push message " + data);
        app.startService(intent);
        settle();
    }

    /** Types text into the field whose hint, label or id name is the given one. */
    public void type(String field, String text) {
        EditText edit = null;
        // Windows are searched topmost first, so a field in a dialog wins over one of the same
        // name in the activity; a missing field fails the test with the screen text.
        for (View root : roots()) {
            edit = findField(root, field);
            if (edit != null) {
                break;
            }
        }
        if (edit == null) {
            throw new AssertionError("No field \"" + field + "\" on " + top().getClass().getSimpleName() + "\n" + screenText());
        }
        // Focus is requested first, as a tap into the field would give it, then the text replaces
        // whatever the field held.
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    /**
     * Depth-first search of shown views, skipping a hidden view with its whole subtree: a
     * TextInputLayout matches by hint or id entry name and yields its inner EditText, and a bare
     * EditText matches by id entry name or hint.
     */
    private EditText findField(View view, String field) {
        if (!view.isShown()) {
            return null;
        }
        // Only positive ids are looked up; View.NO_ID is -1.
        String id = view.getId() > 0 ? safeEntryName(view) : null;
        if (view instanceof TextInputLayout && field.equals(String.valueOf(((TextInputLayout) view).getHint()))
                || view instanceof TextInputLayout && field.equals(id)) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof EditText && (field.equals(id) || field.equals(String.valueOf(((EditText) view).getHint())))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findField(group.getChildAt(i), field);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An id with no resource entry, such as one made at run time, makes the lookup throw, and the
     * view then simply has no name.
     */
    private static String safeEntryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Presses the back button on the current screen. */
    public void back() {
        // Calls onBackPressed on the top activity directly; a finish it causes is handled by
        // dropFinished during the settle.
        top().onBackPressed();
        settle();
    }

    /**
     * Taps, on the current screen, the view that shows this text (or has it as description),
     * scrolling down first while it is not found or not wholly on screen.
     */
    public void tap(String text) {
        View view = find(text);
        // First, while the view is missing or not wholly visible, scrolls down by half a view
        // height up to 10 times; the loop also stops once nothing can scroll down.
        for (int scroll = 0; !wholyShown(view) && scroll < 10 && scroll(1); scroll++) {
            // Idling 100 ms after each scroll lets layout run, so find sees the rows bound after
            // the scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view = find(text);
        }
        // Then, only if the text is still not found, scrolls up up to 20 times.
        for (int scroll = 0; view == null && scroll < 20 && scroll(-1); scroll++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view = find(text);
        }
        if (view != null) {
            touch(view);
        } else if (!clickMenuItem(text) && !clickPopupItem(text)) {
            throw new AssertionError("Nothing on " + top().getClass().getSimpleName() + " shows \"" + text + "\"\n" + screenText());
        }
        settle();
    }

    /**
     * True when the view's visible rectangle is its full height; a view cut off at an edge, or off
     * screen, gives false.
     */
    private static boolean wholyShown(View view) {
        Rect shown = new Rect();
        return view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /**
     * Per window, topmost first, an exact match of the trimmed text is tried before a substring
     * match, so a substring match in a dialog still wins over an exact one in the activity below;
     * e.g. "Save" in an activity with "Save" and "Save draft" buttons finds the "Save" button.
     */
    public View find(String text) {
        for (View root : roots()) {
            View found = find(root, text, true);
            if (found == null) {
                found = find(root, text, false);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Children are searched before the view itself, so the deepest match is returned, e.g. a row's
     * TextView rather than a row whose content description holds the same text; a TextView matches
     * by its text, any view by its description.
     */
    private View find(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence description = view.getContentDescription();
        for (CharSequence s : new CharSequence[]{shown, description}) {
            if (s != null && (exact ? s.toString().trim().equals(text) : s.toString().contains(text))) {
                return view;
            }
        }
        return null;
    }

    /**
     * Taps the view's centre with a down and an up touch event dispatched at the root view, so
     * parents' touch interception and the view's own listeners run as they would for a tap.
     */
    private void touch(View view) {
        // A view with no size has not been laid out and cannot be hit by coordinates; the click
        // goes to its nearest clickable ancestor, or to the view itself when none is clickable.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            View clickable = view;
            while (clickable != null && !clickable.isClickable()) {
                clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
            }
            (clickable != null ? clickable : view).performClick();
            return;
        }
        Rect visible = new Rect();
        // A partly hidden view is first scrolled into view, and the main looper idled so positions
        // are read after the scroll.
        if (!view.getGlobalVisibleRect(visible) || visible.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // Device time moves 50 ms between down and up, and the up event carries the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Swipes across the middle of the screen the way the finger moves: left, right, up or down. */
    public void swipe(String direction) {
        // Moves across 60% of the window's width or height, centred: e.g. on a 1000 px wide window
        // a left swipe starts at x 800 and ends at 200, in five events 10 ms apart (down, three
        // moves, up); any other direction string gives no movement.
        View root = top().getWindow().getDecorView();
        float dx = direction.equals("left") ? -0.6f : direction.equals("right") ? 0.6f : 0;
        float dy = direction.equals("up") ? -0.6f : direction.equals("down") ? 0.6f : 0;
        dx *= root.getWidth();
        dy *= root.getHeight();
        float x = (root.getWidth() - dx) / 2f;
        float y = (root.getHeight() - dy) / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, x + dx * i / 4, y + dy * i / 4, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Two fingers on the middle of the topmost window move apart (factor above 1) or together, as a pinch. */
    public void pinch(float factor) {
        // The pinch goes to the topmost window, which is a dialog when one shows.
        View root = roots().get(0);
        float from = root.getWidth() * 0.4f;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        fingers[1].id = 1;
        long down = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Fourteen events 20 ms apart: step 0 puts down finger 0, step 1 adds finger 1, steps 2 to
        // 11 move, 12 lifts finger 1 and 13 lifts finger 0; steps 0 and 13 carry only the first
        // pointer.
        for (int step = 0; step <= 13; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 1 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : step == 12 ? MotionEvent.ACTION_POINTER_UP | second : step == 13 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each finger's distance from the centre starts at 40% of the width and reaches that
            // times factor at step 11, in tenths; e.g. width 1000 and factor 0.5 give 400 px, then
            // 380, 360 and on down to 200, where it stays for steps 12 and 13.
            float half = from * (1 + (factor - 1) * Math.min(10, Math.max(0, step - 1)) / 10f);
            for (int i = 0; i < 2; i++) {
                fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
                at[i].x = root.getWidth() / 2f + (i == 0 ? -half : half);
                at[i].y = root.getHeight() / 2f;
                at[i].pressure = 1;
            }
            MotionEvent event = MotionEvent.obtain(down, down + step * 20, action, step == 0 || step == 13 ? 1 : 2,
                    fingers, at, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    private boolean clickMenuItem(String title) {
        Activity top = top();
        // The first shown Toolbar of the top activity is searched; with none, menu items cannot be
        // tapped.
        Toolbar toolbar = top == null ? null : findToolbar(top.getWindow().getDecorView());
        if (toolbar == null) {
            return false;
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getTitle() != null && item.getTitle().toString().equals(title)) {
                // tapped, whether or not the app says it handled the item
                menu.performIdentifierAction(item.getItemId(), 0);
                return true;
            }
        }
        return false;
    }

    /** The popup menu the app shows (a PopupMenu shown and not dismissed), or null. */
    private static PopupMenu shownPopup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    /** Picks the item with this title of the popup menu shown, as a tap on it does. */
    private static boolean clickPopupItem(String title) {
        PopupMenu popup = shownPopup();
        Menu menu = popup == null ? null : popup.getMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                // The popup is dismissed before its listener runs, as a tap on an item closes it;
                // an item with no listener still counts as tapped.
                popup.dismiss();
                PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
                if (listener != null) {
                    listener.onMenuItemClick(menu.getItem(i));
                }
                return true;
            }
        }
        return false;
    }

    private Toolbar findToolbar(View view) {
        if (view instanceof Toolbar && view.isShown()) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the first list or scrolling view that can move that way (1: down, -1: up) by half its height. */
    private boolean scroll(int direction) {
        for (View root : roots()) {
            if (scroll(root, direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first: a shown ViewGroup that can scroll that way is scrolled before its children are
     * tried, so an outer scrolling view wins over a list inside it.
     */
    private boolean scroll(View view, int direction) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof ViewGroup && view.canScrollVertically(direction)) {
            // List views are moved with scrollListBy, which shifts their rows; any other
            // ViewGroup, such as a RecyclerView or a ScrollView, uses scrollBy.
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(direction * view.getHeight() / 2);
            } else {
                view.scrollBy(0, direction * view.getHeight() / 2);
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The windows on screen, the topmost first: showing dialogs, then the current activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are taken in reverse order of showing, so the most recently shown comes first;
        // dialogs no longer showing are left out.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The texts on screen, one a line, a popup menu's items and dialogs first. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        PopupMenu popup = shownPopup();
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            out.append("  [menu] ").append(popup.getMenu().getItem(i).getTitle()).append('\n');
        }
        for (View root : roots()) {
            texts(root, out);
        }
        return out.toString();
    }

    /**
     * Appends each shown view's text in tree order, indented two spaces: a TextView's trimmed text
     * with line breaks written as " / ", or its hint in brackets when empty; a WebView's URL; a
     * VideoView's path and whether it plays; a determinate progress bar as progress/max, e.g.
     * "[progress 40/100]". A hidden or fully transparent view is skipped with its children.
     */
    private void texts(View view, StringBuilder out) {
        if (!view.isShown() || view.getAlpha() == 0f) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace("\n", " / ")).append('\n');
            } else if (((TextView) view).getHint() != null) {
                out.append("  [").append(((TextView) view).getHint()).append("]\n");
            }
        } else if (view instanceof WebView) {
            out.append("  [web page ").append(((WebView) view).getUrl()).append("]\n");
        } else if (view instanceof VideoView) {
            out.append("  [video ").append(((HostVideoView) org.robolectric.shadow.api.Shadow.extract(view)).getVideoPath())
                    .append(((VideoView) view).isPlaying() ? ", playing" : "").append("]\n");
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            ProgressBar bar = (ProgressBar) view;
            out.append("  [progress ").append(bar.getProgress()).append('/').append(bar.getMax()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Activity classes with their finishing flags, then the screen text; settle compares two of
     * these strings to decide whether anything changed.
     */
    private String state() {
        StringBuilder s = new StringBuilder();
        for (Activity a : activities()) {
            s.append(a.getClass().getName()).append(a.isFinishing()).append(';');
        }
        s.append(screenText());
        return s.toString();
    }

    /** Prints the current activity and the texts on screen, and saves a PNG of the screen. */
    public void show() {
        Activity top = top();
        String name = top == null ? "(no activity)" : top.getClass().getSimpleName();
        System.out.println("== " + name);
        System.out.print(screenText());
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only the latest toast is printed, even when several were shown since the last call.
        if (toasts.size() > toastsShown) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        toastsShown = toasts.size();
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (int i = notificationsShown; i < notifications.size(); i++) {
            System.out.println("  [notification] " + notifications.get(i).extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + notifications.get(i).extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notificationsShown = notifications.size();
        if (screens != null && top != null) {
            // Files are numbered in call order, e.g. the third show on MainActivity writes
            // "03-MainActivity.png".
            screenshot(new File(screens, String.format(java.util.Locale.ROOT, "%02d-%s.png", ++screenNumber, name)));
        }
    }

    /**
     * The activity's window is drawn first with its surfaces, then each dialog from the bottom up,
     * each centred over a translucent black layer.
     */
    private void screenshot(File file) {
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        drawSurfaces(decor, canvas);
        List<View> roots = roots();
        // roots() ends with the activity's window, so indexes from size − 2 down to 0 are the
        // dialogs, drawn oldest first so the newest lands on top.
        for (int i = roots.size() - 2; i >= 0; i--) {
            View dialog = roots.get(i);
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            System.out.println("  [host] no screenshot: " + e);
        }
        System.out.println("  (screen saved as " + file + ")");
    }

    /** Paints each shown surface's last frame at its place, as the display composes it with the window. */
    private static void drawSurfaces(View view, Canvas canvas) {
        if (!view.isShown()) {
            return;
        }
        // A SurfaceView's content is not part of View.draw; its shadow's last frame, when there is
        // one, is painted at the view's window position.
        if (view instanceof SurfaceView && ((HostSurfaceView) Shadow.extract(view)).frame != null) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            canvas.drawBitmap(((HostSurfaceView) Shadow.extract(view)).frame, at[0], at[1], null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                drawSurfaces(group.getChildAt(i), canvas);
            }
        }
    }

    /**
     * A component the manifest names without a matching class stops the test with that class name.
     */
    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The app declares " + name + " but has no such class", e);
        }
    }
}
