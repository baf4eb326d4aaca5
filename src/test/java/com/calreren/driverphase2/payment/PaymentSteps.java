package com.calreren.driverphase2.payment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** What a driver does on the payment screens, for the payment tests. */
final class PaymentSteps {
    /** The in-progress trip the Dashboard shows (conf. #240106), unpaid with its $78.00 balance. */
    static final long TRIP = 5006;

    /** Logs in, opens the trip's details from its Dashboard card and taps Collect payment. */
    static AppRunner collectPayment() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        app.openTrip("240106");
        app.tap(R.id.collect_payment_holder);
        return app.settle();
    }

    /** Presses and lifts a finger on a payment method row (the rows answer touches, not clicks). */
    static void tapRow(AppRunner app, int holderId, int index) throws Exception {
        View row = ((ViewGroup) app.current.findViewById(holderId)).getChildAt(index);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        app.settle();
    }

    /** Taps a view, or the edit text of an input view. */
    static void click(AppRunner app, int id) throws Exception {
        View v = app.current.findViewById(id);
        View edit = v.findViewById(R.id.input_edit_text);
        app.tap(edit != null ? edit : v);
        app.settle();
    }

    /** Types key by key into an edit text, or into the edit text of an input view. */
    static void type(AppRunner app, int id, String text) {
        View v = app.current.findViewById(id);
        EditText edit = v instanceof EditText ? (EditText) v : v.findViewById(R.id.input_edit_text);
        edit.requestFocus();
        for (char c : text.toCharArray()) edit.append(String.valueOf(c));
    }

    /** Draws a stroke on the signature pad. */
    static void sign(AppRunner app) throws Exception {
        View pad = app.current.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {80, 60}, {140, 40}, {200, 90}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, points[i][0], points[i][1], 0));
        }
        app.settle();
    }

    /** Taps the picker's row whose main text is the given one. */
    static void pick(AppRunner app, String text) throws Exception {
        RecyclerView list = app.current.findViewById(R.id.select_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.primary_text)).getText().toString().equals(text)) {
                app.tap(cell);
                app.settle();
                return;
            }
        }
        throw new AssertionError("No " + text + " in the list");
    }

    /** The payments the server recorded for the trip. */
    static List<JsonObject> payments(long tripId) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        synchronized (AppRunner.server().state()) {
            for (JsonObject p : AppRunner.server().state().payments) {
                if (p.get("IdTrip").getAsLong() == tripId) found.add(p);
            }
        }
        return found;
    }

    private PaymentSteps() {
    }
}
