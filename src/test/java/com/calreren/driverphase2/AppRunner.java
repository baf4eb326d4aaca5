package com.calreren.driverphase2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import java.time.Duration;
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

    public static dispatchstub.DispatchServer server() throws java.io.IOException {
        if (server == null) {
            server = dispatchstub.DispatchServer.start(0);
            System.setProperty("dispatch.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Starts the launcher activity and follows the app until it settles. */
    public static AppRunner launch() throws Exception {
        server();
        Context ctx = RuntimeEnvironment.getApplication();
        // The device's part: the Play services app is installed, as on a phone.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(ctx.getPackageManager()).installPackage(gms);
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
        current = controller.get();
        return (T) current;
    }

    /** Runs the main looper (and waits for network answers) until no new activity starts. */
    public AppRunner settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int quiet = 0;
        while (quiet < 15) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return this;
    }
}
