package com.calreren.driverphase2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric the way Android does: the manifest's launcher activity, the main
 * looper run in steps (with time for the network threads), and each activity the app starts is
 * built in turn. The stand-in dispatch server is started once and the app pointed at it.
 */
public final class AppRunner {
    private static dispatchstub.DispatchServer server;
    public Activity current;
    /** Intents the app started for other apps (maps, store, browser), in order. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** The screens of the latest launch: a new launch is a new start of the app, so they are closed then. */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();

    private static Application serverApp;

    /** The stand-in server; each test (a new Application) starts with its data as loaded. */
    public static dispatchstub.DispatchServer server() throws java.io.IOException {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) server.stop();
            server = dispatchstub.DispatchServer.start(0);
            serverApp = RuntimeEnvironment.getApplication();
            System.setProperty("dispatch.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Starts the launcher activity and follows the app until it settles. */
    public static AppRunner launch() throws Exception {
        server();
        // Screens left from an earlier launch (or test) would still hear the event bus: the user closed them.
        for (ActivityController<? extends Activity> c : launched) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        launched.clear();
        // A new start is a new process: nothing the last one kept in memory (a payment flow's coordinator) is left.
        com.calreren.driverphase2.coordinators.utils.CoordinatorStore.getInstance().coordinatorsByName.clear();
        Context ctx = RuntimeEnvironment.getApplication();
        // The device's part: the Play services app is installed, as on a phone.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(ctx.getPackageManager()).installPackage(gms);
        // The user's part: the permissions the app asks for are granted.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Android creates the manifest's content providers when the app's process starts; Robolectric leaves it to the test.
        for (android.content.pm.ProviderInfo p : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers) {
            android.content.ContentProvider provider = (android.content.ContentProvider) Class.forName(p.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(ctx, p);
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(p.authority, provider);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        AppRunner runner = new AppRunner();
        runner.start(new Intent(main).setClassName(ctx, found.get(0).activityInfo.name));
        return runner.settle();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (!controller.get().isFinishing()) controller.visible();
        running.add(controller);
        launched.add(controller);
        callers.put(controller.get(), current);
        current = controller.get();
        return (T) current;
    }

    /** Types into a login input view's edit text. */
    public void type(int inputViewId, String text) {
        ((android.widget.EditText) current.findViewById(inputViewId).findViewById(R.id.input_edit_text)).setText(text);
    }

    /** Fills the Login screen and taps Log in, then follows the app. */
    public AppRunner logIn(String company, String user, String password) throws Exception {
        type(R.id.coid_input_view, company);
        type(R.id.username_input_view, user);
        type(R.id.password_input_view, password);
        tap(current.findViewById(R.id.login_view));
        return settle();
    }

    /** Runs the main looper (and waits for network answers) until no request is out and no new activity starts. */
    public AppRunner settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int quiet = 0;
        while (quiet < 15) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // As Android does, a finished activity gives its result back and is destroyed.
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    deliverResult(c.get());
                    c.pause().stop().destroy();
                    running.remove(c);
                    if (current == c.get() && !running.isEmpty()) current = running.get(running.size() - 1).get();
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                quiet = 0;
            } else {
                if (next != null) outside.add(next);
                // a request still on its way (a cold JVM answers slowly) is waited for
                if (com.calreren.driverphase2.network.base.BaseRequest.CLIENT.dispatcher().runningCallsCount() == 0) quiet++;
            }
        }
        return this;
    }

    /** The texts of the latest dialog's views, one per line. */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collectText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb, false);
        return sb.toString();
    }


    /** The server's trip: the live object (a test may set the state it starts from). */
    public static com.google.gson.JsonObject trip(long id) throws java.io.IOException {
        return server().state().trip(id);
    }

    /** The Dashboard card showing the trip with this confirmation number (null when none). */
    public android.view.View card(String confNumber) {
        androidx.recyclerview.widget.RecyclerView list = current.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView conf = list.getChildAt(i).findViewById(R.id.confirmation_number);
            if (conf != null && conf.getText().toString().contains(confNumber)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the card of the trip with this confirmation number and follows the app to the trip's details. */
    public AppRunner openTrip(String confNumber) throws Exception {
        tap(card(confNumber).findViewById(R.id.hitbox));
        return settle();
    }

    /** The texts the current screen shows, one per line. */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        collectText(current.getWindow().getDecorView(), sb, true);
        return sb.toString();
    }

    /** Appends the texts under v, one per line: all of them, or only those shown. */
    private static void collectText(android.view.View v, StringBuilder sb, boolean shownOnly) {
        if (shownOnly && !v.isShown()) return;
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectText(((android.view.ViewGroup) v).getChildAt(i), sb, shownOnly);
        }
    }

    /**
     * Taps a view as a finger does: it must be shown and have a size on screen (else the test fails);
     * a disabled view takes the touch and does nothing. The caller follows the app with settle().
     */
    public AppRunner tap(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle(); // the screen is drawn before a finger can find the view
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0)
            throw new AssertionError("Not on the screen to be tapped: " + v + "\nThe screen shows:\n" + screenText());
        if (v.isEnabled()) v.performClick();
        return this;
    }

    /** Taps the current screen's view with this id (see tap(View)). */
    public AppRunner tap(int id) {
        return tap(current.findViewById(id));
    }

    /** Taps the latest dialog's text (the nearest clickable view holding it); settle() follows the app. */
    public AppRunner tapInDialog(String text) {
        return tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the view under root that shows this text, or its nearest clickable parent; fails when none shows it. */
    private AppRunner tapText(android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) throw new AssertionError("No \"" + text + "\" shown in:\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        tap(v);
        return this;
    }

    private static android.view.View find(android.view.View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Follows the app until the condition holds (for work the app runs on its own timers). */
    public AppRunner settleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) settle();
        if (!done.getAsBoolean()) throw new AssertionError("The app did not get there; it shows:\n" + screenText());
        return this;
    }

    /** Hands a finished activity's result to the activity that started it for a result. */
    private void deliverResult(Activity finished) {
        Activity caller = callers.remove(finished);
        if (caller == null || caller.isFinishing()) return;
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // no request code: nothing to hand back
        }
    }

    /** A push as Firebase hands it over: the data pairs (key, value, ...) to FcmMessagingService.onMessageReceived. */
    public AppRunner push(String... keyValues) throws Exception {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        Robolectric.setupService(com.calreren.driverphase2.notification.FcmMessagingService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        return settle();
    }

    /** After the current screen closed: the one under it comes back to the top and is resumed, as on Android. */
    public AppRunner back() throws Exception {
        settle();
        ActivityController<? extends Activity> under = running.get(running.size() - 1);
        under.pause().resume();
        current = under.get();
        return settle();
    }

    /** Creates the service the app asked Android to start and hands it each start the app asked for since. */
    public static <T extends android.app.Service> T startedService(Class<T> cls) {
        T service = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (!i.getComponent().getClassName().equals(cls.getName())) continue;
            if (service == null) service = Robolectric.buildService(cls, i).create().get();
            service.onStartCommand(i, 0, 1);
        }
        if (service == null) throw new AssertionError("Not started: " + cls.getName());
        return service;
    }

    /** After the time the app's location listeners wait between fixes, the device reports a GPS fix here. */
    public AppRunner moveTo(double latitude, double longitude) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return settle();
    }

    /** The stand-in server's driver with this id (hold the state's lock to change it). */
    public static com.google.gson.JsonObject driver(long id) throws java.io.IOException {
        for (com.google.gson.JsonObject d : server().state().list("drivers"))
            if (d.get("IdDriver").getAsLong() == id) return d;
        throw new AssertionError("No driver " + id);
    }

    /** The driver leaves the app (Home): its activities are paused and stopped. */
    public AppRunner leaveApp() throws Exception {
        for (ActivityController<? extends Activity> c : running) c.pause().stop();
        return settle();
    }

    /** The texts of a view and its children, one per line. */
    public static String texts(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        collectText(v, sb, false);
        return sb.toString();
    }

    /** Taps the view of the current screen that shows this text (or its clickable parent), then follows the app. */
    public AppRunner tapOnScreen(String text) throws Exception {
        return tapText(current.getWindow().getDecorView(), text).settle();
    }

    /** The user leaves for another app and comes back: the current screen is paused, stopped, restarted and resumed. */
    public AppRunner comeBack() throws Exception {
        for (ActivityController<? extends Activity> c : running) if (c.get() == current) c.pause().stop().restart().resume();
        return settle();
    }

    /** The texts a list row (or any view) shows, one per line. */
    public static String rowText(android.view.View row) {
        StringBuilder sb = new StringBuilder();
        collectText(row, sb, true);
        return sb.toString();
    }

    /** The showing dialog whose texts start with this title (another dialog may show over it). */
    public static android.app.Dialog dialog(String title) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && rowText(d.getWindow().getDecorView()).startsWith(title + "\n")) return d;
        }
        throw new AssertionError("No dialog titled \"" + title + "\"");
    }

    /** Taps a caption of that dialog, then follows the app. */
    public AppRunner tap(android.app.Dialog dialog, String text) throws Exception {
        return tapText(dialog.getWindow().getDecorView(), text).settle();
    }
}
