/*
 * Builds and shows the app's dialogs from plain Java callbacks. Builder gathers text, list,
 * adapter, button and cancel settings in public fields, and its show() hands them all to a new
 * CustomDialog in one pass. The static show* helpers instead construct dedicated dialog classes
 * and call show() on them at once. The error, info, removal, update and WIP helpers all funnel
 * into the nine-argument showInfoAlert. Runnables given to those Kotlin-style dialogs go through
 * toFunction0, and the small Unit- or Void-returning adapters let Java lambdas and callables stand
 * in for the function types those dialogs take.
 */
package com.calreren.driverphase2.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.map.MapDirectionsUtils;
import com.calreren.driverphase2.models.DriverStatus;
import com.calreren.driverphase2.models.Route;
import com.calreren.driverphase2.models.Transition;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.ui.activities.GreetingSignActivityNew;
import com.calreren.driverphase2.ui.activities.MoreActivity;
import com.calreren.driverphase2.ui.dialogs.CancelableActionDialog;
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert;
import com.calreren.driverphase2.ui.dialogs.hierarchicaldialogs.StateChangeDialog;
import com.calreren.driverphase2.ui.dialogs.specialized.ContactPassengerDialog;
import com.calreren.driverphase2.ui.dialogs.specialized.GreetingSignSelectionDialog;
import com.calreren.driverphase2.ui.dialogs.specialized.RouteSelectionDialog;
import com.calreren.driverphase2.ui.dialogs.specialized.TripRequirementsDialog;
import com.calreren.driverphase2.ui.views.common.CustomDialog;
import com.calreren.driverphase2.utils.callables.OneParamCallable;
import com.calreren.driverphase2.utils.callables.TwoParamCallable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Deprecated
public class CustomDialogUtils {
    public static String DEFAULT_SYMBOL_CAPTION = "";

    /**
     * Label and click action for one button. Builder passes both fields to CustomDialog.setButtons
     * exactly as they are, so a button that was never configured reaches it with null text and a
     * null action.
     */
    public static class ButtonSpec {
        public String text;
        public Runnable action;
    }

    /**
     * Settings are public fields that are read only when show() runs, so they can be assigned
     * directly or through the chained setters, each of which returns this.
     */
    @Deprecated
    public static class Builder {
        public String content;
        public TextUtils.TruncateAt contentEllipsize;
        /**
         * Boxed so that null can mean "not set". Like contentEllipsize, show() applies it only
         * when content is non-null.
         */
        public Integer contentMaxLines;
        public Context context;
        public String title;
        /**
         * Raw-typed list set together with itemHandler by onItem; the generic T ties the two
         * together only at that call.
         */
        public List items;
        /**
         * Independent of items: when both are set, show() applies items first and then the
         * adapter.
         */
        public RecyclerView.Adapter adapter;
        public CustomDialog.ItemHandler itemHandler;
        public boolean cancelable = true;

        /**
         * These start as empty specs and are replaced, not mutated, by the on* setters, so a
         * ButtonSpec reference taken earlier keeps its old text and action.
         */
        public ButtonSpec positiveButton = new ButtonSpec();
        public ButtonSpec negativeButton = new ButtonSpec();
        public ButtonSpec neutralButton = new ButtonSpec();
        public Runnable dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            return content(context.getString(contentRes));
        }

        public Builder content(String message) {
            this.content = message;
            return this;
        }

        public Builder contentEllipsize(TextUtils.TruncateAt contentEllipsize) {
            this.contentEllipsize = contentEllipsize;
            return this;
        }

        public Builder contentMaxLines(int contentMaxLines) {
            this.contentMaxLines = contentMaxLines;
            return this;
        }

        public Builder onDismiss(Runnable runnable) {
            dismissListener = runnable;
            return this;
        }

        public <T> Builder onItem(List<T> items, CustomDialog.ItemHandler<T> handler) {
            this.items = items;
            this.itemHandler = handler;
            return this;
        }

        public Builder onNegative(@StringRes int res, Runnable runnable) {
            return onNegative(context.getString(res), runnable);
        }

        public Builder onNegative(String name, Runnable runnable) {
            negativeButton = new ButtonSpec();
            negativeButton.text = name;
            negativeButton.action = runnable;
            return this;
        }

        public Builder onNeutral(@StringRes int res, Runnable runnable) {
            return onNeutral(context.getString(res), runnable);
        }

        public Builder onNeutral(String name, Runnable runnable) {
            neutralButton = new ButtonSpec();
            neutralButton.text = name;
            neutralButton.action = runnable;
            return this;
        }

        public Builder onPositive(@StringRes int res, Runnable runnable) {
            return onPositive(context.getString(res), runnable);
        }

        public Builder onPositive(String name, Runnable runnable) {
            positiveButton = new ButtonSpec();
            positiveButton.text = name;
            positiveButton.action = runnable;
            return this;
        }

        /**
         * Creates a fresh CustomDialog on each call, so calling show() twice displays two dialogs
         * with the same settings. The dialog is returned after it has been shown.
         */
        public CustomDialog show() {
            CustomDialog dialog = new CustomDialog(context);

            dialog.setContentView(R.layout.view_common_dialog);
            dialog.setTitle(title);
            dialog.setButtons(positiveButton.text, positiveButton.action, negativeButton.text, negativeButton.action,
                    neutralButton.text, neutralButton.action);
            dialog.setOnDismiss(dismissListener);
            // Max lines and ellipsize affect only the content text, so both are skipped when no
            // content was given.
            if (content != null) {
                dialog.setContent(content);

                if (contentMaxLines != null) {
                    dialog.setContentMaxLines(contentMaxLines);
                }

                if (contentEllipsize != null) {
                    dialog.setContentEllipsize(contentEllipsize);
                }
            }

            if (items != null) {
                dialog.setItems(items, itemHandler);
            }

            if (adapter != null) {
                dialog.setAdapter(adapter);
            }

            dialog.setCancelable(cancelable);

            dialog.show();

            return dialog;
        }

        public Builder title(String name) {
            this.title = name;
            return this;
        }

        public Builder title(@StringRes int titleRes) {
            return title(context.getString(titleRes));
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Returns Void so it can serve as the OneParamCallable<TripDetails, Void> passed in
     * showInProgressTripSelectionForGreetingSignDialog; contexts other than MoreActivity do nothing.
     */
    public static Void openGreetingSign(Context context, TripDetails tripDetails) {

        if (context instanceof MoreActivity) {
            ((MoreActivity) context).openActivity(GreetingSignActivityNew.class, AnimationTransitionInfo.next(),
                    GreetingSignActivityNew.newBundle(tripDetails));
        }

        return null;
    }

    /**
     * Typed as Unit so that lambdas calling it fit where a Kotlin function returning Unit is
     * expected; the next four adapters follow the same pattern of returning null.
     */
    public static Unit openRouteInMaps(TripDetails tripDetails, Context context, Route route) {

        MapDirectionsUtils.openMapsWithDirections(route, tripDetails, context);

        return null;
    }

    public static Unit openTripInMaps(TripDetails tripDetails, Context context) {
        MapDirectionsUtils.openMaps(tripDetails, context);

        return null;
    }

    public static Unit invokeTransitionCallable(TwoParamCallable<Transition, DriverStatus, Void> callable,
            Transition transition, DriverStatus status) {

        callable.call(transition, status);

        return null;
    }

    /**
     * A null callable turns the selection into a no-op, which lets showTripSelectionDialog accept
     * a missing handler.
     */
    public static Unit invokeTripCallable(OneParamCallable<TripDetails, Void> callable, TripDetails details) {

        if (callable != null) {
            callable.call(details);
        }

        return null;
    }

    /**
     * A null runnable does nothing, and the call still yields a Unit-typed result.
     */
    public static Unit runIfPresent(@Nullable Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }

        return null;
    }

    /**
     * Captures the Runnable and checks it for null on each invocation rather than now, so null
     * yields a valid Function0 that does nothing. Every Runnable parameter of the static helpers
     * below ends up going through here.
     */
    public static Function0<Unit> toFunction0(Runnable runnable) {
        return () -> runIfPresent(runnable);
    }

    /**
     * CancelableActionDialog's constructor takes the message ahead of the title. Countdown is
     * passed through unchanged, and action and finish may be null.
     */
    public static CustomDialog showCancelActionDialog(@NonNull Context context, String title, String message,
                                                      Runnable action, Runnable finish, int countdown) {

        return new CancelableActionDialog(context, null, null, message, title, toFunction0(action),
                toFunction0(finish), countdown)
                .show();
    }

    public static void showContactPassengerDialogView(Context context, String name, String number) {
        new ContactPassengerDialog(context, name, number).show();
    }

    public static CustomDialog showEntryRemovalAlert(@NonNull Context context, Runnable onDeletion) {
        return showEntryRemovalAlert(context, "Delete this entry?", onDeletion);
    }

    public static CustomDialog showErrorDialog(@NonNull Context context, @StringRes int message) {
        return showErrorDialog(context, context.getString(message));
    }

    /**
     * Chains greeting-sign opening onto a trip picker: the chosen trip goes through
     * invokeTripCallable into openGreetingSign, and the cancel handler is null, so cancelling runs
     * nothing.
     */
    public static void showInProgressTripSelectionForGreetingSignDialog(Context context, List<TripDetails> filtered) {
        showTripSelectionDialog(context, context.getString(R.string.select_in_progress_trip), filtered,
                (TripDetails tripDetails) -> openGreetingSign(context, tripDetails), null);
    }

    /**
     * Shows a single OK button whose action is empty, with no negative button, no dismiss listener
     * and isForceUpdate false.
     */
    public static CustomDialog showInfoAlert(@NonNull Context context, String title, String message) {
        return CustomDialogUtils.showInfoAlert(context, title, message,
                context.getString(R.string.ok), new Runnable() {
                    @Override
                    public void run() {

                    }
                }, null, null, null, false);
    }

    /**
     * The dialog gets two callbacks: a picked route opens directions for that route, and the other
     * opens the trip itself in maps. The trailing null is passed as is.
     */
    public static void showRouteSelectionDialog(Context context, TripDetails tripDetails) {
        new RouteSelectionDialog(context, null, context.getString(R.string.select_your_route), tripDetails,
                route -> openRouteInMaps(tripDetails, context, route),
                () -> openTripInMaps(tripDetails, context), null).show();
    }

    /**
     * Adapts the Void-returning Java callable into the Unit-returning two-argument lambda that
     * StateChangeDialog takes; a null cancel becomes a no-op function.
     */
    public static void showStateChangeDialogView(Context context, @NonNull ArrayList<Transition> transitions,
                                                 @NonNull TwoParamCallable<Transition, DriverStatus, Void> onTransitionSelected,
                                                 @Nullable Runnable cancel) {

        new StateChangeDialog(context, transitions,
                (transition, status) -> invokeTransitionCallable(onTransitionSelected, transition, status),
                toFunction0(cancel))
                .show();
    }

    public static void showTripRequirementsDialog(Context context, TripDetails details,
                                                  Runnable onComplete) {
        // onComplete may be null because toFunction0 tolerates it.
        new TripRequirementsDialog(context, details, toFunction0(onComplete)).show();
    }

    public static void showTripSelectionDialog(Context context, String title, List<TripDetails> filteredTrips,
                                               OneParamCallable<TripDetails, Void> onTripSelected, @Nullable Runnable onCancel) {
        new GreetingSignSelectionDialog(context, null, title, filteredTrips,
                tripDetails -> invokeTripCallable(onTripSelected, tripDetails),
                toFunction0(onCancel))
                .show();
    }

    /**
     * The only caller in this class that passes isForceUpdate true. The update-labelled positive
     * button runs onUpdate, and there is no negative button or dismiss listener.
     */
    public static CustomDialog showUpdateBlockingDialog(@NonNull Context context, Runnable onUpdate) {
        return showInfoAlert(context, context.getString(R.string.force_update_msg),
                context.getString(R.string.update_required), context.getString(R.string.update), onUpdate, null, null,
                null, true);
    }

    /**
     * Uses fixed literals rather than string resources.
     */
    public static CustomDialog showWIPDialog(@NonNull Context context) {
        return showInfoAlert(context, "Coming soon!", "WIP");
    }

    /**
     * The positive action runs onDeletion, the negative action is an empty Runnable, and the
     * message is null.
     */
    public static CustomDialog showEntryRemovalAlert(@NonNull Context context, String title, Runnable onDeletion) {
        return showInfoAlert(context, title, null, "", onDeletion, "", new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * The resource and String overloads funnel into the three-argument form, with a null dismiss
     * listener when none is given.
     */
    public static CustomDialog showErrorDialog(@NonNull Context context, String error) {
        return showErrorDialog(context, error, null);
    }

    public static CustomDialog showErrorDialog(@NonNull Context context, @StringRes int errorRes,
                                                Runnable dismissListener) {
        return showErrorDialog(context, context.getString(errorRes), dismissListener);
    }

    /**
     * Convenience form with no dismiss listener and isForceUpdate false.
     */
    public static CustomDialog showInfoAlert(@NonNull Context context, String title, String message,
                                              String positiveButtonText, Runnable positiveButtonClick,
                                              String negativeButtonText, Runnable negativeButtonClick) {
        return showInfoAlert(context, title, message, positiveButtonText, positiveButtonClick, negativeButtonText,
                negativeButtonClick, null, false);
    }

    /**
     * The OK action is empty, so only dismissListener carries caller behaviour.
     */
    public static CustomDialog showErrorDialog(@NonNull Context context, String message, Runnable dismissListener) {

        return CustomDialogUtils.showInfoAlert(context, message, context.getString(R.string.error_title),
                context.getString(R.string.ok), new Runnable() {
                    @Override
                    public void run() {

                    }
                }, null, null, dismissListener, false);
    }

    /**
     * End of every info and error chain. The three Runnables become Function0 values via
     * toFunction0, the four leading nulls go to InfoAlert's constructor as given, and the alert is
     * shown before it is returned.
     */
    public static CustomDialog showInfoAlert(@NonNull Context context, String title, String message,
                                              String positiveButtonText, Runnable positiveButtonClick,
                                              String negativeButtonText, Runnable negativeButtonClick, Runnable dismissListener, boolean isForceUpdate) {

        return new InfoAlert(context, null, null,
                null, null, message, title, positiveButtonText, toFunction0(positiveButtonClick), negativeButtonText,
                toFunction0(negativeButtonClick), toFunction0(dismissListener), isForceUpdate).show();
    }
}
