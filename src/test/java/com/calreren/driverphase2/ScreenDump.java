package com.calreren.driverphase2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a unit test (its name matches none of Surefire's default patterns):
 *
 *   mvn -q test -Dtest=ScreenDump [-Dscreen.qualifiers=w411dp-h891dp-xxhdpi] [-Dscreen.out=target/screens]
 *
 * starts the stand-in dispatch server and the launcher activity from the manifest under
 * Robolectric, follows the activities the app starts until it settles, and writes
 * target/screens/<Activity>.png (NATIVE graphics: android-all 15's libandroid_runtime, which has
 * linux x86_64 and aarch64 builds) and target/screens/<Activity>.txt (the view tree).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenDump {

    @Test
    public void dumpLauncherScreen() throws Exception {
        String qualifiers = System.getProperty("screen.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = AppRunner.launch().current;
        Class<?> cls = activity.getClass();

        File out = new File(System.getProperty("screen.out", "target/screens"));
        out.mkdirs();
        String base = cls.getSimpleName();
        View root = activity.getWindow().getDecorView();

        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        Files.write(new File(out, base + ".txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(tree);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, base + ".png");
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[screen] " + png.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // generated id without a name
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
