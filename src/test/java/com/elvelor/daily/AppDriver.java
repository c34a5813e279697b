/*
 * A test harness that keeps its own back stack of Robolectric activity controllers and drives them
 * the way Android would: start, pause, stop, restart, resume and destroy. Each action (open, tap,
 * type, swipe) ends in run. run advances the main looper's clock and then calls follow, which
 * turns intents the app started into new controllers or records them in outside, and tears down
 * finished screens. A static opened list gathers every controller from all drivers, so closeAll
 * can destroy leftovers after each test. Views are looked up by id name, in showing dialogs first,
 * so callers read whatever is on top.
 */
package com.elvelor.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.realcashplaygames.LoginActivity.CoinStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as Android would under Robolectric: launches the manifest's launcher, follows
 * every screen that the app starts, and reads or touches the views on screen by their id names.
 */
public class AppDriver {
    /**
     * The application under Robolectric; its package name decides which started intents become
     * screens.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The back stack in start order; the last entry is the screen in front, and top and current
     * read it.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents that name no component or another package, such as choosers and link views, kept in
     * order so tests can inspect them instead of opening them.
     */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Static, so it outlives each driver; it keeps every controller opened, even after follow has
     * removed one from stack, and only closeAll clears it.
     */
    static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public AppDriver() {
        // The screens build a CoinStore per use and leave some open; no leak reports in the output.
        dalvik.system.CloseGuard.setEnabled(false);
    }

    /**
     * Opens the launcher activity of the app's own package and then runs only the work already
     * due; a splash delay needs a later run with a longer time.
     */
    public Activity launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run(0);
    }

    /**
     * Logs in through the login screen, from a fresh launch past the splash, and waits for the
     * server's answer to open the next screen.
     */
    public Activity login(String name, String number) {
        launch();
        // Carries the clock past the splash to the login screen before any field is looked up,
        // since view searches only the current screen and its dialogs.
        run(4000);
        type("NameEdittext", name);
        type("PhoneEdittext", number);
        // The box is ticked before getotpButton, so it is already checked when the button's click
        // is handled.
        tap("tcCheckBoc");
        tap("getotpButton");
        // await gives up after ten seconds without failing, so a stalled login returns whatever
        // screen is current, possibly still the login screen.
        await(() -> !(current() instanceof LoginActivity));
        return current();
    }

    /**
     * The state that a login and the refer code screen leave, for tests that start at home.
     */
    public SharedPreferences loggedIn(String name, String number) {
        // commit writes synchronously, so this state is in place before the next screen opens and
        // reads it; the same handle is then returned for the test to check.
        prefs().edit().putInt("LoginORnot", 1).putString("username", name).putString("usernumber", number)
                .putInt("referCodeActivityCheck", 2).commit();
        return prefs();
    }

    public SharedPreferences prefs() {
        // The AppPreferences file that the tests seed and read back.
        return app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public CoinStore coins() {
        // Each call builds a new CoinStore on the application context rather than reusing one.
        return new CoinStore(app);
    }

    /**
     * Turns an explicit intent into a fully set-up activity on top of the stack; the intent must
     * name a component, or getComponent is null and the call throws.
     */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            // The class is loaded from the component's class name alone, so an intent from the app
            // needs no other data to be rebuilt here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The screen below is paused and stopped only if it is not finishing; a finishing one
            // is left for follow to destroy.
            if (!stack.isEmpty() && !current().isFinishing()) {
                top().pause().stop();
            }
            // setup runs create, start, postCreate, resume and visible, so the new screen is in
            // front before this returns.
            stack.add(Robolectric.buildActivity(type, intent).setup());
            // Recorded for closeAll, even after follow drops it from stack.
            opened.add(top());
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys every screen that a test left open, so that none works on into the next test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : opened) {
            // Screens that follow already destroyed are skipped, so each controller is destroyed
            // once.
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
        opened.clear();
    }

    public ActivityController<? extends Activity> top() {
        // Throws when stack is empty; callers check first or rely on a screen being open.
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        // Null when nothing is open, for example after the last screen finished; screen checks for
        // this case.
        return stack.isEmpty() ? null : top().get();
    }

    /**
     * Runs the app's clock on by ms, then follows the screens started and closed.
     */
    public Activity run(long ms) {
        // idleFor advances the paused main looper's clock by ms and runs every task due by then,
        // so work posted with a delay up to ms fires; with 0 only work already due runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        follow();
        return current();
    }

    /**
     * Waits, in real time, up to ten seconds for the answers of requests in flight to make cond true.
     */
    public boolean await(BooleanSupplier cond) {
        // Ten seconds of wall-clock time, because network answers come from background threads
        // that the looper's fake clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass first runs due main-thread work, so an answer posted to the looper is
            // delivered before cond is checked.
            run(0);
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                // A short real pause lets background threads post their results before the next
                // pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure, not a retry.
                return false;
            }
        }
        return false;
    }

    /**
     * Lets the answers of requests in flight arrive: a second of real time.
     */
    public Activity settle() {
        // 25 passes of 40 ms make the one second; each pass runs due looper work, so anything
        // posted in between is handled.
        for (int i = 0; i < 25; i++) {
            run(0);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                break;
            }
        }
        return current();
    }

    public void follow() {
        Intent next;
        // Started intents are taken one at a time in start order; each is removed from the
        // shadow's queue, so none is followed twice.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Only explicit intents for this package become screens; implicit ones, such as
            // choosers or link views, go to outside.
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else {
                outside.add(next);
            }
            // Idles after each start, so a new screen's posted work, which may start yet another
            // screen, runs before the next intent is taken.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Walks from the top down, so removing an entry does not shift the indices still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                // Only the front screen is still resumed, so only it needs pause and stop before
                // destroy; lower screens were stopped when open covered them.
                if (i == stack.size() - 1) {
                    c.pause().stop();
                }
                c.destroy();
                stack.remove(i);
                // After removal, an i equal to the new size means the removed screen was on top,
                // so the screen now exposed is restarted and resumed. Example: with stack [Main,
                // Spin] and Spin finishing, i is 1, the size drops to 1, and Main resumes.
                if (i == stack.size() && i > 0) {
                    top().restart().resume();
                }
            }
        }
    }

    public <T extends View> T view(String idName) {
        // getIdentifier turns the id name into the generated id, and gives 0 for an unknown name.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialogs are searched first, so a dialog shown over another wins when both hold
        // the id.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        // Falls back to the activity only when no showing dialog has the id; current must not be
        // null here.
        return current().findViewById(id);
    }

    public Activity tap(String idName) {
        // performClick runs the listener synchronously, and the run after it lets posted work and
        // any screen it started take effect; a missing view makes this throw.
        view(idName).performClick();
        return run(0);
    }

    /**
     * Taps the home grid's tile at position.
     */
    public Activity openTile(int position) {
        RecyclerView grid = view("TaskRecyclerView");
        // RecyclerView binds holders only for laid-out positions, so it scrolls and runs a layout
        // pass first; otherwise findViewHolderForAdapterPosition returns null.
        grid.scrollToPosition(position);
        run(0);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return run(0);
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        run(0);
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    public Dialog dialog() {
        // Only the latest dialog is checked, so an older dialog still showing under a dismissed
        // newer one reads as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * A finger drawn to and fro across the view, row by row.
     */
    public Activity swipe(String idName) {
        View v = view(idName);
        long t = SystemClock.uptimeMillis();
        // Clamped to at least 1, so a view that is not yet laid out still gets a nonzero path.
        float w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
        // All events carry the same down and event time t; the gesture is told apart by action and
        // coordinates alone.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int row = 0; row <= 10; row++) {
            for (int step = 0; step <= 10; step++) {
                // Rows alternate direction: even rows go left to right and odd rows go back, in
                // eleven steps of a tenth of the width. Example with w 200: row 0 visits x 0, 20,
                // …, 200 and row 1 visits 200, 180, …, 0; y moves one tenth of the height per row,
                // 121 moves in all.
                float x = w * (row % 2 == 0 ? step : 10 - step) / 10f;
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, h * row / 10f, 0));
            }
        }
        // Lifts at the bottom-right corner, which ends the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
        return run(0);
    }

    /**
     * The screen as text: its name, then each shown text, field, box and button, then the dialogs
     * on top of it and the latest toast; one line when no screen is open.
     */
    public String screen() {
        if (current() == null) {
            return "== the app has closed ==\n";
        }
        StringBuilder sb = new StringBuilder("== " + current().getClass().getSimpleName() + " ==\n");
        // The decor view is the window's root, so the whole window's content is dumped.
        dump(current().getWindow().getDecorView(), sb);
        // Each showing dialog is appended in show order, below the screen's own text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                sb.append("-- dialog --\n");
                dump(d.getWindow().getDecorView(), sb);
            }
        }
        // Only the text of the latest toast is read, whether or not it is still on screen.
        if (ShadowToast.getLatestToast() != null) {
            sb.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    public static void dump(View v, StringBuilder sb) {
        // Hidden and gone views are skipped together with all their children, because the
        // recursion below is never reached.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Most specific types are tested first: CheckBox is a Button, and all three are TextViews,
        // so their own forms must match before the plain-text case.
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // An empty field prints its hint between underscores, so a hint Name prints as
            // [_Name_] and a placeholder is told apart from typed text.
            sb.append("[").append(e.getText().length() > 0 ? e.getText() : "_" + e.getHint() + "_").append("]\n");
        } else if (v instanceof CheckBox) {
            sb.append(((CheckBox) v).isChecked() ? "[x] " : "[ ] ").append(((CheckBox) v).getText()).append('\n');
        } else if (v instanceof Button) {
            sb.append("(").append(((Button) v).getText()).append(")\n");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        // Children are dumped depth-first in child order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
