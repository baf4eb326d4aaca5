/*
 * Keeps a ring of recent screen captures of the foreground activity, taken on a self-rescheduling
 * main-thread timer. The constructor caps the ring at what a tenth of available memory holds,
 * registers view-tree, process and activity lifecycle listeners, and posts the first tick.
 * View-tree events only stamp lastDrawTime; on each tick, captureFrame asks shouldCapture whether
 * drawing has gone quiet. It then either starts asynchronous PixelCopy requests from window
 * surfaces (API 24 and up) or draws the visible windows, or the root view's drawing cache,
 * synchronously. copyInProgress blocks new captures until storeFrame or a failure path clears it.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.graphics.BitmapCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.lastcrash.sdk.CachedBitmap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenshotCapturer implements LifecycleObserver, ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener, Application.ActivityLifecycleCallbacks, ViewTreeObserver.OnScrollChangedListener {

    public File outputDir;
    /**
     * Delay between timer ticks in milliseconds, also used as the divisor for targetPeriodMs.
     */
    public int intervalMs;
    /**
     * Ring capacity actually used; it starts at the requested count, can only shrink afterwards
     * (constructor memory cap, low-memory ticks), and reaching 0 turns capture off.
     */
    public int frameCount;
    public int sessionId;

    /**
     * Next slot of frames to write; it also forms the bitmap cache key, so each slot reuses its
     * own pooled bitmap, which is overwritten when the ring wraps back to it.
     */
    public int frameIndex = 0;
    /**
     * Allocated once at the requested length; unfilled slots stay null, and getFrames hands out
     * this same array.
     */
    public CapturedFrame[] frames;
    public Handler mainHandler;
    /**
     * Weak so the capturer does not hold a finished activity in memory; captureFrame skips work
     * when it has been cleared, and onActivityResumed replaces it.
     */
    public WeakReference activityRef;
    public Application application;
    /**
     * Guards the listener add and remove sequences in onActivityPaused and onActivityResumed.
     */
    public Object lock;
    public boolean resumed;
    public boolean activityActive;
    /**
     * Wall-clock ms of the last tick that reached the end of captureFrame's foreground branch; 0
     * means no baseline and is set on app and activity transitions.
     */
    public long lastCaptureTime;
    /**
     * Wall-clock ms of the most recent draw, layout, focus, scroll or window event, written by
     * markDrawn.
     */
    public long lastDrawTime;
    /**
     * Driven by the process lifecycle; while false, ticks keep rescheduling but do no capture
     * work.
     */
    public boolean foreground;
    public boolean hasPendingCapture = false;
    public String label;
    /**
     * Set when a capture starts and cleared by storeFrame or any failed or aborted copy; while
     * set, new ticks do not start another capture, which matters because PixelCopy finishes
     * asynchronously.
     */
    public boolean copyInProgress;
    /**
     * Master switch: false skips listener setup in the constructor, and once captureFrame sets it
     * false on running out of frames, the timer chain ends.
     */
    public boolean captureEnabled = false;
    /**
     * Set by pauseCapture; shouldCapture returns false while it holds, but ticks keep running.
     */
    public boolean paused;
    public CaptureManager captureManager;
    /**
     * PixelCopy completion callbacks run here; the no-argument Handler binds to the looper of the
     * thread that constructs this object.
     */
    public Handler copyHandler;
    /**
     * Converts physical pixels to capture pixels: 1 / density, times scale. With density 3 and
     * scale 1, a 1080x2400 display is captured at 360x800.
     */
    public float densityScale;
    /**
     * Flags are picked by quality in the constructor and used for every scaled or composited draw.
     */
    public Paint paint = null;
    /**
     * Maps a string key to a CachedBitmap so bitmaps are reused across ticks instead of
     * reallocated; getCachedBitmap holds the size rule.
     */
    public Map bitmapCache = new HashMap();
    public float scale = 1.0F;
    public int quality = 2;

    /**
     * Records that a recent draw blocked a tick, so the next quiet tick may capture even when
     * nothing was drawn after the last stamp of lastCaptureTime.
     */
    public boolean throttled;
    /**
     * Milliseconds per display refresh, 1000 / refreshRate; about 16.7 at 60 Hz.
     */
    public float framePeriodMs;
    /**
     * How long drawing must stay quiet before a capture: targetPeriodMs times framePeriodMs,
     * floored at one refresh period. With intervalMs 500 at 60 Hz this is 2 x 16.7 = 33.3 ms.
     */
    public float throttleWindowMs;
    /**
     * Ticks per second implied by intervalMs, 1000 / intervalMs.
     */
    public float targetPeriodMs;
    public float refreshRate;
    /**
     * Kept as fields so the same listener instances can be removed in onActivityPaused and added
     * again on resume.
     */
    public ViewTreeObserver.OnWindowAttachListener windowAttachListener;
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    /**
     * Timer body posted by scheduleNext; exceptions from captureFrame are logged rather than
     * rethrown on the main thread.
     */
    public Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                captureFrame();
            } catch (Exception exception) {
                Log.e("LastCrash", exception.getMessage());
            }
            return;
        }
    };

    /**
     * Order matters: frameCount is capped by memory before the zero check that can disable
     * capture, and listeners, lifecycle observers and the first tick are set up only if capture is
     * still enabled.
     */
    public ScreenshotCapturer(Activity activity, File outputDir, String label, int intervalMs, int frameCount, int sessionId, boolean captureEnabled, float scale, int quality, CaptureManager captureManager) {
        this.outputDir = outputDir;
        this.intervalMs = intervalMs;
        this.frameCount = frameCount;
        this.frames = new CapturedFrame[this.frameCount];
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activityRef = new WeakReference(activity);
        this.application = activity.getApplication();
        this.sessionId = sessionId;
        this.lock = new Object();
        this.activityActive = true;
        this.foreground = true;
        this.label = label;
        this.copyInProgress = false;
        this.paused = false;
        this.captureManager = captureManager;
        this.captureEnabled = captureEnabled;
        this.copyHandler = new Handler();
        this.scale = scale;
        this.quality = quality;
        this.throttled = false;
        // Paint flags by quality: 7 is anti-alias, bitmap filtering and dithering; 3 is anti-alias
        // and filtering; any other value gives bitmap filtering only.
        if (this.quality == 3) {
            this.paint = new Paint(7);
        } else if (this.quality == 2) {
            this.paint = new Paint(3);
        } else {
            this.paint = new Paint(2);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.densityScale = 1.0F;
        // Densities below 1 leave the factor at 1, so the density part never enlarges the capture.
        if (metrics.density >= 1.0F) {
            this.densityScale = 1.0F / metrics.density;
        }

        this.densityScale *= this.scale;
        ActivityManager.MemoryInfo memoryInfo = this.getMemoryInfo(activity);
        if (memoryInfo != null) {
            Point displaySize = this.getRealDisplaySize(activity);
            float displayWidth = displaySize.x;
            float currentScale = this.densityScale;
            int scaledHeight = (int)(displaySize.y * currentScale);
            long memoryBudget = (long)(memoryInfo.availMem * 0.1D);
            int scaledWidth = (int)(displayWidth * currentScale);
            int frameBytes = scaledHeight * scaledWidth * 4;
            // The budget is 10% of available memory at 4 bytes per ARGB pixel; for example, 100 MB
            // available gives 10 MB, and at 360x800 (1,152,000 bytes per frame) a larger requested
            // count is cut to 8.
            if (this.frameCount * frameBytes > memoryBudget) {
                this.frameCount = (int)(memoryBudget / frameBytes);
                Log.d("LastCrash", "Frames=" + this.frameCount + " due to memory.");
            }
        }

        // No affordable frames means capture stays off and nothing below is registered.
        if (this.frameCount == 0) {
            this.captureEnabled = false;
        }

        if (this.captureEnabled) {
            // Each of these view-tree events only calls markDrawn, feeding shouldCapture's
            // quiet-period test.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(this);
            this.windowAttachListener = new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                    markDrawn();
                }

                @Override
                public void onWindowDetached() {
                    markDrawn();
                }
            };
            this.windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    markDrawn();
                }
            };
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(this.windowAttachListener);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this.windowFocusListener);
            this.refreshRate = activity.getWindowManager().getDefaultDisplay().getRefreshRate();
            this.framePeriodMs = 1000.0F / this.refreshRate;
            this.targetPeriodMs = 1000.0F / intervalMs;
            this.throttleWindowMs = this.targetPeriodMs * this.framePeriodMs;
            if (this.throttleWindowMs < this.framePeriodMs) {
                this.throttleWindowMs = this.framePeriodMs;
            }

            // Process start and stop toggle foreground, and activity callbacks move the listeners
            // to whichever activity resumes; then the first tick is posted.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            this.registerLifecycleCallbacks();
            this.scheduleNext();
        }
    }

    /**
     * Posts the next tick intervalMs from now; captureFrame calls this at its end, so the timer
     * runs as a chain of single posts rather than a repeating one.
     */
    public final void scheduleNext() {
        this.mainHandler.postDelayed(this.captureRunnable, this.intervalMs);
    }

    /**
     * One tick: it captures only when the app is foregrounded, capture is on, the activity still
     * exists, memory allows the whole ring and shouldCapture agrees; a memory shortfall shrinks
     * frameCount instead. The tick then stamps lastCaptureTime and posts the next one.
     */
    public final void captureFrame() {
        if (this.foreground && this.captureEnabled) {
            Activity activity = (Activity)this.activityRef.get();
            if (activity != null) {
                ActivityManager.MemoryInfo memoryInfo = this.getMemoryInfo(activity);
                long now = System.currentTimeMillis();
                Point displaySize = this.getRealDisplaySize(activity);
                float displayWidth = displaySize.x;
                float currentScale = this.densityScale;
                int width = (int)(displayWidth * currentScale);
                int height = (int)(displaySize.y * currentScale);
                // Rechecked every tick with the current frameCount, since available memory changes
                // while the app runs.
                long memoryBudget = (long)(memoryInfo.availMem * 0.1D);
                int frameBytes = height * width * 4;
                int currentFrameCount = this.frameCount;
                if (!memoryInfo.lowMemory && frameBytes * currentFrameCount < memoryBudget) {
                    if (this.shouldCapture(now) && !this.copyInProgress) {
                        this.copyInProgress = true;
                        boolean mustCaptureActivity = true;
                        // captureSurfaces returns true once the asynchronous path is taken, which
                        // then owns clearing copyInProgress; only false falls back to synchronous
                        // drawing.
                        if (Build.VERSION.SDK_INT >= 24) {
                            mustCaptureActivity = !this.captureSurfaces(activity, now, width, height);
                        }

                        if (mustCaptureActivity) {
                            Bitmap bitmap = this.captureActivity(activity, width, height, this.densityScale);
                            // On this synchronous path storeFrame runs immediately and clears
                            // copyInProgress.
                            this.storeFrame(bitmap, now);
                        }
                    }
                } else {
                    // Shrink rule: take what the budget affords if that is fewer, otherwise halve.
                    // With a 10 MB budget, 1,152,000-byte frames and 20 frames, the result is 8;
                    // if only lowMemory triggered and the budget affords 30, then 20 becomes 10.
                    int affordableFrames = (int)(memoryBudget / frameBytes);
                    if (affordableFrames < currentFrameCount) {
                        this.frameCount = affordableFrames;
                    } else {
                        this.frameCount = currentFrameCount / 2;
                    }

                    Log.d("LastCrash", "Frames=" + this.frameCount + " due to memory.");
                    // Returning here skips scheduleNext, so the timer chain ends for good.
                    if (this.frameCount == 0) {
                        this.captureEnabled = false;
                        Log.d("LastCrash", "Low memory. Stopping capture.");
                        return;
                    }

                    // Only the manager is told; this tick captures nothing and the next one
                    // retries with the smaller ring.
                    this.captureManager.captureManagerApplicationLowMemory();
                    Log.d("LastCrash", "Low memory. Skipping capture.");
                }
            }

            // Stamped on every completed foreground tick, captured or not, so shouldCapture's
            // lastDraw < lastCapture test asks whether anything was drawn since the previous tick.
            this.lastCaptureTime = System.currentTimeMillis();
        }

        this.scheduleNext();
    }

    /**
     * Refuses when paused or disabled, when the last capture is within throttleWindowMs, when a
     * draw happened within throttleWindowMs (setting throttled), or when nothing was drawn since
     * the last capture unless throttled was just cleared. Example with a 500 ms interval and 33 ms
     * window: a draw at 990 blocks the tick at 1000; at 1500 the quiet screen passes because
     * throttled is cleared; at 2000, with no new draw, 990 < 1500 refuses.
     */
    public final boolean shouldCapture(long now) {
        boolean capture = !this.paused && this.captureEnabled;
        long lastCapture = this.lastCaptureTime;
        long sinceCapture = now - lastCapture;
        if (lastCapture > 0L && sinceCapture < this.throttleWindowMs) {
            capture = false;
        }

        long lastDraw = this.lastDrawTime;
        if (now - lastDraw < this.throttleWindowMs) {
            this.throttled = true;
            capture = false;
        } else if (this.throttled) {
            this.throttled = false;
        } else if (lastDraw < lastCapture) {
            capture = false;
        }

        // Zero timestamps are seeded with now; when lastCaptureTime was zero, sinceCapture equals
        // the whole epoch time, so the final check refuses and the first tick after a reset only
        // sets baselines.
        if (lastDraw == 0L) {
            this.lastDrawTime = now;
        }

        if (lastCapture == 0L) {
            this.lastCaptureTime = now;
        }
        // A tick arriving later than intervalMs plus the window, for example after the main thread
        // stalled, is refused rather than captured late.
        if (sinceCapture <= (long)Math.ceil((double) this.intervalMs + this.throttleWindowMs)) {
            return capture;
        } else {
            return false;
        }
    }

    /**
     * Writes the frame into the current slot and advances the index modulo frameCount; with 4
     * frames, slot 3 wraps to 0, and a frameCount of 0 pins the index at 0. Clearing
     * copyInProgress here ends the capture cycle for both the synchronous and PixelCopy paths.
     */
    public final void storeFrame(Bitmap bitmap, long timestamp) {
        CapturedFrame frame = new CapturedFrame(timestamp, bitmap);
        this.frames[this.frameIndex] = frame;
        this.frameIndex = this.frameCount > 0 ? (this.frameIndex + 1) % this.frameCount : 0;
        this.copyInProgress = false;
    }

    /**
     * Fresh snapshot on every call; callers read availMem and lowMemory from it.
     */
    public final ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Fallback capture through the view's drawing cache. The cache pixels are copied via a
     * ByteBuffer into a pooled bitmap keyed by getBitmapOfView plus frameIndex, so the result
     * outlives the cache, which the finally block disables again. Returns null for a null view,
     * missing or zero-size cache, refused allocation or any Throwable.
     */
    public final Bitmap getViewBitmap(View view) {
        Bitmap result = null;
        if (view != null) {
            try {
                view.setDrawingCacheEnabled(true);

                try {
                    Bitmap drawingCache = view.getDrawingCache();
                    if (drawingCache != null) {
                        ByteBuffer buffer = null;
                        int bitmapByteCount = BitmapCompat.getAllocationByteCount(drawingCache);
                        if (bitmapByteCount != 0) {
                            buffer = ByteBuffer.allocate(bitmapByteCount);
                        }

                        if (buffer != null) {
                            // The buffer is rewound before the write and again before the read,
                            // since copyPixelsToBuffer advances its position.
                            buffer.rewind();
                            drawingCache.copyPixelsToBuffer(buffer);
                            String key = "getBitmapOfView".concat(String.valueOf(this.frameIndex));
                            Context context = view.getContext();
                            int width = drawingCache.getWidth();
                            int height = drawingCache.getHeight();
                            Bitmap.Config config = drawingCache.getConfig();
                            Bitmap copy = this.getCachedBitmap(key, context, width, height, config);
                            buffer.rewind();
                            result = copy;
                            if (null != copy) {
                                copy.copyPixelsFromBuffer(buffer);
                                result = copy;
                            }
                        }
                    }
                } finally {
                    view.setDrawingCacheEnabled(false);
                }
            } catch (Throwable throwable) {
                Log.e("LastCrash", "Couldn't get bitmap of view: " + throwable.getMessage());
            }
        }

        return result;
    }

    /**
     * Uses the root of the decor view, the top of this activity's window hierarchy.
     */
    public final Bitmap getRootViewBitmap(Activity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        return this.getViewBitmap(rootView);
    }

    /**
     * Real metrics give the full display size in physical pixels, without subtracting system
     * decorations.
     */
    public Point getRealDisplaySize(Activity activity) {
        Point size = new Point();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        size.x = metrics.widthPixels;
        size.y = metrics.heightPixels;
        return size;
    }

    /**
     * Returns the live ring, not a copy: entries are in slot order rather than time order, may be
     * null, and each slot's bitmap is a pooled one that a later capture in the same slot erases
     * and redraws.
     */
    public CapturedFrame[] getFrames() {
        return this.frames;
    }

    /**
     * Tries drawing the visible windows first; only when that yields nothing does it fall back to
     * the root view's drawing cache, scaled to width x height.
     */
    public final Bitmap captureActivity(Activity activity, int width, int height, float drawScale) {
        Bitmap bitmap = this.captureWindows(activity, width, height, drawScale);
        if (bitmap != null) {
            return bitmap;
        } else {
            bitmap = this.getRootViewBitmap(activity);
            if (bitmap != null) {
                return this.scaleBitmap(activity, width, height, bitmap);
            }
            return null;
        }
    }

    /**
     * Allocates only when the system is not in low memory and more than twice the bitmap's bytes
     * are available; 360x800 needs over 2,304,000 bytes. Otherwise the manager is told and null is
     * returned.
     */
    public final Bitmap allocateBitmap(Context context, int width, int height, Bitmap.Config config) {
        ActivityManager.MemoryInfo memoryInfo = this.getMemoryInfo(context);
        if (!memoryInfo.lowMemory && memoryInfo.availMem > width * height * 4 * 2L) {
            return Bitmap.createBitmap(width, height, config);
        } else {
            captureManager.captureManagerApplicationLowMemory();
            return null;
        }
    }

    /**
     * Pool lookup by key. A hit is erased to transparent and returned if its width and height
     * match (config is not compared); a size mismatch recycles and drops the old bitmap first. A
     * miss or mismatch allocates through allocateBitmap, and a refused allocation leaves the key
     * empty and returns null.
     */
    public final Bitmap getCachedBitmap(String key, Context context, int width, int height, Bitmap.Config config) {
        CachedBitmap cachedBitmap = (CachedBitmap) this.bitmapCache.get(key);
        if (cachedBitmap != null) {
            cachedBitmap.bitmap.eraseColor(0);
            if (cachedBitmap.width == width && cachedBitmap.height == height) {
                return cachedBitmap.bitmap;
            }

            cachedBitmap.bitmap.recycle();
            this.bitmapCache.remove(key);
        }

        Bitmap allocatedBitmap = this.allocateBitmap(context, width, height, config);
        if (allocatedBitmap != null) {
            CachedBitmap entry = new CachedBitmap();
            entry.width = width;
            entry.height = height;
            entry.bitmap = allocatedBitmap;
            this.bitmapCache.put(key, entry);
            return allocatedBitmap;
        } else {
            return null;
        }
    }

    /**
     * Returns source itself when it already has the target size; otherwise draws it stretched into
     * the slot's pooled bitmap with the quality paint.
     */
    public final Bitmap scaleBitmap(Context context, int width, int height, Bitmap source) {
        if (source == null) {
            return null;
        } else {
            Rect sourceRect = new Rect(0, 0, source.getWidth(), source.getHeight());
            Rect targetRect = new Rect(0, 0, width, height);
            if (sourceRect.equals(targetRect)) {
                return source;
            } else {
                // Same key as captureWindows and captureSurfaces, so every capture path in a slot
                // shares one bitmap.
                Bitmap scaled = this.getCachedBitmap("" + this.frameIndex, context, width, height, Bitmap.Config.ARGB_8888);
                if (null == scaled) {
                    return null;
                } else {
                    Canvas canvas = new Canvas(scaled);
                    canvas.drawBitmap(source, sourceRect, targetRect, this.paint);
                    return scaled;
                }
            }
        }
    }

    /**
     * Background stops capture work but not the timer; zeroing lastCaptureTime makes the first
     * tick after returning only set baselines.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        this.foreground = false;
        this.lastCaptureTime = 0L;
    }

    /**
     * The zeroed lastCaptureTime makes the next tick rebaseline instead of comparing against a
     * stamp from before the app went away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        this.foreground = true;
        this.lastCaptureTime = 0L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Receives pauses of every activity in the application; detaches the same listener instances
     * from that activity's decor view and clears both timestamps so the next resumed activity
     * starts fresh.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        synchronized(this.lock) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowAttachListener(this.windowAttachListener);
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
            this.activityActive = false;
            this.lastCaptureTime = 0L;
            this.lastDrawTime = 0L;
            this.resumed = false;
        }
    }

    /**
     * Rebinds the weak reference to whichever activity resumed and attaches the listeners to its
     * decor view; lastDrawTime is not cleared here because pause already zeroed it.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        synchronized(this.lock) {
            this.activityRef = new WeakReference(activity);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(this.windowAttachListener);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this.windowFocusListener);
            this.activityActive = true;
            this.lastCaptureTime = 0L;
            this.resumed = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Draw, focus, layout and scroll callbacks all only stamp the draw time.
     */
    @Override
    public void onDraw() {
        this.markDrawn();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        this.markDrawn();
    }

    @Override
    public void onGlobalLayout() {
        this.markDrawn();
    }

    @Override
    public void onScrollChanged() {
        this.markDrawn();
    }

    /**
     * Reflective read of a field declared directly on the target's runtime class; inherited fields
     * are not searched. Returns null for a null target or any failure, so chained lookups degrade
     * to null.
     */
    public final Object getFieldValue(String fieldName, Object target) {
        if (target != null) {
            try {
                Field field = target.getClass().getDeclaredField(fieldName);
                if (field != null) {
                    field.setAccessible(true);
                    return field.get(target);
                }
            } catch (Exception exception) {
                Log.e("LastCrash", "getFieldValue caught exception: " + exception.getMessage());
            }
        }

        return null;
    }

    /**
     * Pairs reflectively read root objects and layout params by index, keeps roots whose views
     * overlap bounds, and returns them sorted by window type; a reflection failure keeps whatever
     * was collected so far.
     */
    public List getVisibleWindows(Activity activity, Rect bounds) {
        ArrayList windows = new ArrayList();

        try {
            // Root views and their layout params are read from the window manager's global state by reflection.
            Object windowManagerGlobal = this.getFieldValue("mGlobal", activity.getWindowManager());
            // Each lookup returns null when the previous one failed, so a missing field ends in an
            // empty result.
            Object rootsField = this.getFieldValue("mRoots", windowManagerGlobal);
            Object paramsField = this.getFieldValue("mParams", windowManagerGlobal);
            ArrayList roots;
            ArrayList params;
            // The global state may hold these as collections or arrays; both are copied into
            // lists, and any other shape yields no windows.
            if (rootsField != null && paramsField != null) {
                if (rootsField instanceof Collection && paramsField instanceof Collection) {
                    roots = new ArrayList();
                    params = new ArrayList();
                    roots.addAll((Collection)rootsField);
                    params.addAll((Collection)paramsField);
                } else if (rootsField.getClass().isArray() && paramsField.getClass().isArray()) {
                    roots = new ArrayList();
                    params = new ArrayList();
                    int length = Array.getLength(rootsField);

                    for(int index = 0; index < length; ++index) {
                        roots.add(Array.get(rootsField, index));
                    }

                    length = Array.getLength(paramsField);

                    for(int index = 0; index < length; ++index) {
                        params.add(Array.get(paramsField, index));
                    }
                } else {
                    roots = null;
                    params = null;
                }
            } else {
                roots = null;
                params = null;
            }

            if (roots != null && params != null) {
                for(int index = 0; index < roots.size(); ++index) {
                    View view = (View)this.getFieldValue("mView", roots.get(index));
                    // Kept only if the root has a shown, visible view and its params are
                    // WindowManager.LayoutParams.
                    if (view != null && view.isShown() && view.getVisibility() == View.VISIBLE && params.get(index) != null && params.get(index) instanceof WindowManager.LayoutParams) {
                        Rect visibleRect = new Rect();
                        view.getGlobalVisibleRect(visibleRect);
                        // intersect also clips visibleRect; only whether the window overlaps the
                        // display matters here.
                        if (visibleRect.intersect(bounds)) {
                            windows.add(new WindowEntry(view, (WindowManager.LayoutParams)params.get(index)));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("LastCrash", "getRootViews caught exception " + exception.getMessage());
        }

        // Ascending window type, so lower-type windows are drawn first and higher ones composite
        // on top.
        Collections.sort(windows, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                return this.compare((WindowEntry)first, (WindowEntry)second);
            }

            public int compare(WindowEntry first, WindowEntry second) {
                return first.params.type - second.params.type;
            }
        });
        return windows;
    }

    /**
     * Lowers origin to the window's width and height where those are smaller.
     */
    public final void clampToWindow(WindowEntry window, Point origin) {
        if (window.width < origin.x) {
            origin.x = window.width;
        }

        if (window.height < origin.y) {
            origin.y = window.height;
        }

    }

    /**
     * Starting from Integer.MAX_VALUE, origin ends as the smallest width and smallest height among
     * the windows.
     */
    public final void clampToWindows(List windows, Point origin) {
        for (WindowEntry window : (List<WindowEntry>) windows) {
            this.clampToWindow(window, origin);
        }

    }

    /**
     * Draws all visible windows into the slot's pooled bitmap; null when no window is visible or
     * the bitmap cannot be obtained, which sends captureActivity to its fallback.
     */
    public final Bitmap captureWindows(Activity activity, int width, int height, float drawScale) {
        Point point = this.getRealDisplaySize(activity);
        List windows = this.getVisibleWindows(activity, new Rect(0, 0, point.x, point.y));
        if (windows != null && !windows.isEmpty()) {
            String key = "" + this.frameIndex;
            Bitmap bitmap = this.getCachedBitmap(key, activity, width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                return null;
            } else {
                point = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
                this.clampToWindows(windows, point);
                this.drawWindows(windows, bitmap, point, drawScale);
                return bitmap;
            }
        } else {
            return null;
        }
    }

    public final void drawWindows(List windows, Bitmap bitmap, Point origin, float drawScale) {
        for (WindowEntry window : (List<WindowEntry>) windows) {
            this.drawWindow(window, bitmap, origin, drawScale);
        }

    }

    public final void drawWindow(WindowEntry window, Bitmap bitmap, Point origin, float drawScale) {
        WindowManager.LayoutParams params = window.params;
        // Flag 2 dims whatever lies behind the window.
        if (params != null && (params.flags & 2) == 2) {
            Canvas dimCanvas = new Canvas(bitmap);
            // Dim alpha is dimAmount scaled to 0..255, so 0.6 gives 153, painted black over the
            // lower windows already drawn.
            dimCanvas.drawARGB((int)(window.params.dimAmount * 255.0F), 0, 0, 0);
        }

        if (!bitmap.isRecycled()) {
            Canvas canvas = new Canvas(bitmap);
            int[] location = new int[2];
            window.view.getLocationOnScreen(location);
            // Translating by the scaled screen position and then scaling maps view coordinates
            // onto capture pixels; a view at (0, 1200) with scale 1/3 starts at (0, 400).
            canvas.translate(location[0] * drawScale, location[1] * drawScale);
            canvas.scale(drawScale, drawScale);
            window.view.draw(canvas);
        }

    }

    /**
     * Like getVisibleWindows but also reads each root's surface, keeping only valid surfaces that
     * have a view and LayoutParams; only the List form of the global state is accepted here.
     * Results are sorted by window type, and failures are logged and return what was collected.
     */
    public final List getVisibleSurfaces(Activity activity) {
        ArrayList surfaces = new ArrayList();

        try {
            Object windowManagerGlobal = this.getFieldValue("mGlobal", activity.getWindowManager());
            Object rootsField = this.getFieldValue("mRoots", windowManagerGlobal);
            Object paramsField = this.getFieldValue("mParams", windowManagerGlobal);
            if (rootsField != null && rootsField instanceof List && paramsField != null && paramsField instanceof List) {
                List roots = (List)rootsField;
                List params = (List)paramsField;

                for(int index = 0; index < roots.size(); ++index) {
                    Surface surface = (Surface)this.getFieldValue("mSurface", roots.get(index));
                    View view = (View)this.getFieldValue("mView", roots.get(index));
                    if (surface != null && surface.isValid() && view != null && params.get(index) != null && params.get(index) instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)params.get(index);
                        float elevation = view.getElevation();
                        if (view instanceof ViewGroup) {
                            ViewGroup group = (ViewGroup)view;
                            if (group.getChildCount() == 1) {
                                elevation += group.getChildAt(0).getElevation();
                            }
                        }

                        // Shadow insets derived from the window's elevation.
                        int inset = (int)(elevation * -2.0F);
                        // Negative insets widen the copy area on every side: elevation 8 plus a
                        // child's 4 gives -24, so copySurfacesIntoBitmap grows the width by 48 and
                        // shifts left by 24, before scaling.
                        Rect insets = new Rect(inset, inset, inset, inset);
                        SurfaceEntry entry = new SurfaceEntry(surface, layoutParams, insets);
                        if (entry.surface.isValid()) {
                            surfaces.add(entry);
                        }
                    }
                }
            }

            Collections.sort(surfaces, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    return this.compare((SurfaceEntry)first, (SurfaceEntry)second);
                }

                public int compare(SurfaceEntry first, SurfaceEntry second) {
                    return first.params.type - second.params.type;
                }
            });
        } catch (Exception exception) {
            Log.e("LastCrash", "getSurfaces caught exception " + exception.getMessage());
        }

        return surfaces;
    }

    /**
     * Returns true once the asynchronous path is taken, which then owns clearing copyInProgress;
     * false sends captureFrame to the synchronous path. One surface is copied straight into the
     * slot bitmap, several are composited one by one.
     */
    public final boolean captureSurfaces(final Activity activity, final long timestamp, int width, int height) {
        List surfaces = this.getVisibleSurfaces(activity);
        if (surfaces.isEmpty()) {
            return false;
        } else if (surfaces.size() == 1) {
            SurfaceEntry entry = (SurfaceEntry)surfaces.get(0);
            if (!entry.surface.isValid()) {
                return false;
            } else {
                Bitmap bitmap = this.getCachedBitmap("" + this.frameIndex, activity, width, height, Bitmap.Config.ARGB_8888);
                if (bitmap == null) {
                    return false;
                } else {
                    this.copySurface(bitmap, timestamp, entry.surface);
                    return true;
                }
            }
        } else {
            Bitmap bitmap = this.getCachedBitmap("" + this.frameIndex, activity, width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                return false;
            } else {
                this.copySurfacesIntoBitmap(activity, bitmap, timestamp, surfaces);
                return true;
            }
        }
    }

    /**
     * Single-surface copy: PixelCopy scales the surface into target and reports on copyHandler;
     * success stores the frame, while failure or an invalid surface only clears copyInProgress.
     */
    public final void copySurface(final Bitmap target, final long timestamp, Surface surface) {
        if (!surface.isValid()) {
            this.copyInProgress = false;
        } else {
            PixelCopy.OnPixelCopyFinishedListener listener = new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        ScreenshotCapturer.this.storeFrame(target, timestamp);
                    } else {
                        ScreenshotCapturer.this.copyInProgress = false;
                    }
                }
            };
            PixelCopy.request(surface, target, listener, this.copyHandler);
        }
    }

    // Copies the surfaces one after another into the target bitmap, then stores the frame.
    public final void copySurfacesIntoBitmap(final Activity activity, final Bitmap target, final long timestamp, List surfaces) {
        // Each step copies the first surface into a scratch bitmap, draws it into target at its
        // scaled position, then recurses on the rest from the callback. The last success stores
        // the frame, and any failure clears copyInProgress without storing the partly composited
        // target.
        if (surfaces.isEmpty()) {
            this.copyInProgress = false;
        } else {
            final SurfaceEntry first = (SurfaceEntry)surfaces.get(0);
            List remaining = null;
            if (!first.surface.isValid()) {
                this.copyInProgress = false;
            } else {
                if (surfaces.size() > 1) {
                    // subList is a view of the sorted list, handed to the next step.
                    remaining = surfaces.subList(1, surfaces.size());
                }

                float currentScale = this.densityScale;
                // Size is the layout-params size minus insets, in capture pixels; a zero result
                // falls back to the whole target's size.
                final int scaledWidth = (int) (currentScale * (first.params.width - first.insets.left - first.insets.right));
                int scaledHeight = (int) (currentScale * (first.params.height - first.insets.top - first.insets.bottom));
                final int copyWidth;
                if (scaledWidth == 0) {
                    copyWidth = target.getWidth();
                } else {
                    copyWidth = scaledWidth;
                }

                if (scaledHeight == 0) {
                    scaledHeight = target.getHeight();
                }

                currentScale = this.densityScale;
                // Position is the layout-params x and y plus the left and top insets, scaled the
                // same way.
                final int left = (int) (currentScale * (first.params.x + first.insets.left));
                final int top = (int) (currentScale * (first.params.y + first.insets.top));
                // Non-positive sizes abort the whole capture.
                if (scaledHeight > 0 && copyWidth > 0) {
                    if (!first.surface.isValid()) {
                        this.copyInProgress = false;
                    } else {
                        final List remainingSurfaces = remaining;
                        // One scratch key serves all surfaces; when the next surface differs in
                        // size, the pool recycles and replaces it, after the previous one was
                        // already drawn into target.
                        Bitmap surfaceBitmap = getCachedBitmap("pixelCopySurfacesIntoBitmap", activity, copyWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                        if (null == surfaceBitmap) {
                            this.copyInProgress = false;
                        } else {
                            final Bitmap destinationBitmap = surfaceBitmap;
                            PixelCopy.OnPixelCopyFinishedListener listener = new PixelCopy.OnPixelCopyFinishedListener() {
                                @Override
                                public void onPixelCopyFinished(int copyResult) {
                                    if (copyResult == PixelCopy.SUCCESS) {
                                        Canvas canvas = new Canvas(target);
                                        canvas.drawBitmap(destinationBitmap, left, top, paint);
                                        if (remainingSurfaces != null) {
                                            ScreenshotCapturer.this.copySurfacesIntoBitmap(activity, target, timestamp, remainingSurfaces);
                                        } else {
                                            ScreenshotCapturer.this.storeFrame(target, timestamp);
                                        }
                                    } else {
                                        ScreenshotCapturer.this.copyInProgress = false;
                                    }
                                }
                            };
                            PixelCopy.request(first.surface, destinationBitmap, listener, this.copyHandler);
                        }
                    }
                } else {
                    this.copyInProgress = false;
                }
            }
        }
    }

    /**
     * Wall-clock stamp read by shouldCapture; every view-tree and window listener ends here.
     */
    public final void markDrawn() {
        this.lastDrawTime = System.currentTimeMillis();
    }

    /**
     * Registered on the application, so pause and resume of every activity reach this object.
     */
    public final void registerLifecycleCallbacks() {
        this.application.registerActivityLifecycleCallbacks(this);
    }


    /**
     * Clears paused for shouldCapture and tells the manager; the timer kept running throughout.
     */
    public void resumeCapture() {
        this.paused = false;
        this.captureManager.captureManagerUnpause();
    }

    /**
     * Only blocks captures in shouldCapture and notifies the manager; ticks keep rescheduling.
     */
    public void pauseCapture() {
        this.paused = true;
        this.captureManager.captureManagerPause();
    }

}
