/*
 * Robolectric tests that open each game screen, either directly or through the home grid, play it
 * through the driver and check three effects. The effects are the coin balance kept by CoinStore,
 * the daily counters and dates in AppPreferences, and the lockout that begins once a day's plays
 * run out: a boolean flag, an alarm for AlertReceiver and a countdown dialog. Each test starts the
 * backend and a fresh driver, and tearDown destroys every screen left open so none keeps running
 * into the next test. A date pref seeded with today's dd-MM-yyyy string continues the day's count,
 * and an old one forces a reset.
 */
package com.elvelor.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.mirinix.realcashplaygames.LoginActivity.BooleanPrefs;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The spin wheel, scratch card, lucky spin and super offer, their daily counts and lockouts, and the balance they share.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * The lucky spin toggles, in the order the loop cycles through them; the picked value is read
     * from each toggle's own text, not assumed.
     */
    static final String[] TOGGLES = {"choice_d", "choice_c", "choice_b", "choice_a", "choice_1"};
    AppDriver app;

    @After
    public void tearDown() {
        AppDriver.closeAll();
    }

    @Before
    public void setUp() {
        // The backend is started before any screen opens, so requests sent as a screen opens can
        // reach it.
        backend.Backend.start(RoutingTest.DISABLED);
        app = new AppDriver();
    }

    static String today() {
        // Uses the same dd-MM-yyyy pattern as the seeded date prefs, so a pref seeded with today()
        // keeps its stored count.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    String balance() {
        // Null until something has paid; the lucky spin and super offer tests rely on this.
        return app.coins().getCoinTotal();
    }

    int spinAndCollect() {
        app.tap("spin_now");
        // 4100 ms of fake clock lets the wheel's delayed result show in winTextView before it is
        // read.
        app.run(4100);
        String won = app.text("winTextView");
        assertTrue(won, won.startsWith("Congrats You Win ") && won.endsWith(" Coin"));
        app.tap("CollectCoidBuutoon");
        // Collecting must close the dialog; otherwise later lookups would find its views first,
        // since view searches dialogs before the screen.
        assertNull(app.dialog());
        // Strips every non-digit, so Congrats You Win 15 Coin gives 15.
        return Integer.parseInt(won.replaceAll("\\D", ""));
    }

    /**
     * Finds the scheduled alarm whose intent carries the given extra, checks that it targets
     * AlertReceiver and that it fires about hours from now.
     */
    void assertAlarm(String extra, int id, long hours) {
        AlarmManager am = (AlarmManager) app.app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // getIntExtra defaults to 0, so an id of 0 would match any alarm without the extra;
            // the ids used here are nonzero.
            if (intent.getIntExtra(extra, 0) == id) {
                assertEquals(AlertReceiver.class.getName(), intent.getComponent().getClassName());
                long delay = alarm.triggerAtTime - System.currentTimeMillis();
                // A ten minute tolerance absorbs the time the test itself takes; for example,
                // hours 12 needs a delay within 600000 ms of 43200000.
                assertTrue("delay " + delay, Math.abs(delay - hours * 3600000L) < 600000L);
                return;
            }
        }
        throw new AssertionError("no alarm with " + extra + " = " + id);
    }

    void assertTimerDialog() {
        // The lockout shows as a dialog that holds txt_timer.
        assertNotNull(app.dialog());
        assertNotNull(app.dialog().findViewById(R.id.txt_timer));
    }

    /**
     * Checks the first spin's prize against the balance and the count, then spins until a second,
     * different prize comes up.
     */
    @Test
    public void spinWheelPaysTheCollectedWinAndCountsTheSpin() {
        app.open(new Intent(app.app, SpinWheel.class));
        // A first visit with no stored date shows the full 50 spins.
        assertEquals("50", app.text("spin_left"));
        int first = spinAndCollect();
        // Prizes come only from these five values.
        assertTrue(Arrays.asList(5, 10, 15, 20, 25).contains(first));
        assertEquals(String.valueOf(first), balance());
        assertEquals(String.valueOf(first), app.text("total_coin"));
        assertEquals("49", app.text("spin_left"));
        Set<Integer> seen = new HashSet<>(Arrays.asList(first));
        int total = first;
        // Up to 12 more spins, stopping as soon as a second distinct prize appears, which shows
        // the prize is not fixed; each win adds to the running total.
        for (int i = 0; i < 12 && seen.size() < 2; i++) {
            int won = spinAndCollect();
            seen.add(won);
            total += won;
        }
        assertEquals(2, seen.size());
        // The balance equals the sum of every collected win.
        assertEquals(String.valueOf(total), balance());
    }

    @Test
    public void spinWheelLocksAfterTheDaysLastSpinAndANewDayRestoresFifty() {
        // An old date with no spins left shows that a new day restores 50 spins and writes the 50
        // back to prefs.
        app.prefs().edit().putString("spinWheelDate", "01-01-2000").putInt("leftspinSpinWhee", 0).commit();
        app.open(new Intent(app.app, SpinWheel.class));
        assertEquals("50", app.text("spin_left"));
        assertEquals(50, app.prefs().getInt("leftspinSpinWhee", 0));

        // Reopening with today's date keeps the stored count of one.
        app.prefs().edit().putString("spinWheelDate", today()).putInt("leftspinSpinWhee", 1).commit();
        app.open(new Intent(app.app, SpinWheel.class));
        assertEquals("1", app.text("spin_left"));
        int won = spinAndCollect();
        assertEquals("0", app.text("spin_left"));
        // Spending the last spin sets spiner_count and schedules alarm id 1 about 12 hours ahead.
        assertTrue(BooleanPrefs.getBoolean(app.app, "spiner_count", false));
        assertAlarm("id", 1, 12);
        app.tap("spin_now");
        // With no spins left, a tap shows the timer dialog instead of spinning.
        assertTimerDialog();
        app.run(5000);
        assertEquals("0", app.text("spin_left"));
        // Five fake seconds after the lockout began the countdown reads 11:59:xx, for example
        // 11:59:55 from 12:00:00, so it runs on the looper clock.
        assertTrue(app.text("txt_timer"), app.text("txt_timer").startsWith("11:59:"));
        // The refused tap paid nothing: the balance is still the one win.
        assertEquals(String.valueOf(won), balance());
    }

    @Test
    public void scratchCardPaysItsPrizeOnceAndCountsTheScratch() {
        app.open(new Intent(app.app, ScratchActivity.class));
        assertEquals("30", app.text("scratch_left"));
        // Before the scratch, the card's text is the prize it will pay.
        String prize = app.text("scratchcard");
        // The swipe's rows sweep the whole card.
        app.swipe("scratchcard");
        assertEquals(prize, balance());
        assertEquals(prize, app.text("total_coin"));
        assertEquals("29", app.text("scratch_left"));
        assertEquals(29, app.prefs().getInt("leftScrate", 0));
        // A second swipe on the same card pays nothing and leaves the count at 29.
        app.swipe("scratchcard");
        assertEquals(prize, balance());
        assertEquals("29", app.text("scratch_left"));
    }

    @Test
    public void scratchCardLocksAfterTheDaysLastScratch() {
        // Today's date with one scratch left, so a single scratch reaches the lockout.
        app.prefs().edit().putString("scratchDate", today()).putInt("leftScrate", 1).commit();
        app.open(new Intent(app.app, ScratchActivity.class));
        app.swipe("scratchcard");
        assertEquals("0", app.text("scratch_left"));
        assertTrue(BooleanPrefs.getBoolean(app.app, "scratch_card", false));
        // Alarm id 2, under extra id1, about 24 hours ahead.
        assertAlarm("id1", 2, 24);
        app.tap("Scratchagain");
        assertTimerDialog();
        // The timer dialog shows over the screen; tapping Scratchagain does not leave it.
        assertTrue(app.current() instanceof ScratchActivity);
    }

    @Test
    public void luckySpinNeedsAValueAndPaysOnlyWhenTheWheelStopsOnIt() {
        // Seeded with 100 spins for today, so the count left is easy to follow.
        app.prefs().edit().putString("luckySpinDate", today()).putInt("leftSSpin", 100).commit();
        app.open(new Intent(app.app, LuckySpin.class));
        // Spinning with no toggle picked only shows a toast.
        app.tap("spin_now");
        assertEquals("Please Select Value", ShadowToast.getTextOfLatestToast());
        app.run(5000);
        assertNull(app.dialog());
        // Five fake seconds later no result dialog has appeared and no spin was used.
        assertEquals("100", app.text("spin_left"));

        int total = 0, wins = 0;
        // Runs until there has been at least one win and at least two spins, with a cap of 60;
        // after spin i the count left is 99 - i from the seeded 100.
        for (int i = 0; i < 60 && (wins == 0 || i < 2); i++) {
            // each toggle twice running: a spin unchecks them all, and the same toggle must pick its value again
            String toggle = TOGGLES[(i / 2) % TOGGLES.length];
            app.tap(toggle);
            // The picked value is read from the tapped toggle's own text.
            int picked = Integer.parseInt(((CircularToggle) app.view(toggle)).getText().toString());
            app.tap("spin_now");
            assertEquals(String.valueOf(99 - i), app.text("spin_left"));
            app.run(4600);
            String said = app.text("winTextView");
            // Each spin either pays exactly the picked value or reports no match; trim lets the
            // no-match text carry surrounding spaces.
            if (said.startsWith("You are Lucky")) {
                assertEquals("You are Lucky Winer & Win " + picked + " Coin", said);
                total += picked;
                wins++;
            } else {
                assertEquals("Sorry Value Is Not Match", said.trim());
            }
            app.tap("CollectCoidBuutoon");
            assertNull(app.dialog());
            // The balance stays null until the first win, then equals the sum of the picked
            // values.
            assertEquals(wins == 0 ? null : String.valueOf(total), balance());
        }
        assertTrue(wins > 0);
        // The screen's balance agrees with the stored one.
        assertEquals(balance(), app.text("total_coin"));
    }

    @Test
    public void luckySpinLocksAfterTheDaysLastSpin() {
        app.prefs().edit().putString("luckySpinDate", today()).putInt("leftSSpin", 1).commit();
        app.open(new Intent(app.app, LuckySpin.class));
        // A value must be picked, or the spin only shows a toast.
        app.tap("choice_b");
        app.tap("spin_now");
        assertEquals("0", app.text("spin_left"));
        assertTrue(BooleanPrefs.getBoolean(app.app, "lucky_timer", false));
        // Alarm id 4, under extra id3, about 24 hours ahead.
        assertAlarm("id3", 4, 24);
        app.run(4600);
        app.tap("CollectCoidBuutoon");
        app.tap("choice_c");
        app.tap("spin_now");
        // After collecting, picking again and spinning shows the timer dialog instead of a spin.
        assertTimerDialog();
        assertEquals("0", app.text("spin_left"));
    }

    @Test
    public void superOfferCardPaysTenOnceAnAdIsReady() {
        app.open(new Intent(app.app, SuperOfferActivity.class));
        // The first tap finds no ad ready: it toasts, pays nothing and starts nothing.
        app.tap("adCardview1");
        assertEquals("not Show", ShadowToast.getTextOfLatestToast());
        assertNull(balance());
        assertTrue(app.outside.isEmpty());
        // The second tap pays 10, lowers leftAdsClick to 2 and opens one https link outside the
        // app.
        app.tap("adCardview1");
        assertEquals("10", balance());
        assertEquals("10", app.text("total_coin"));
        assertEquals("2", app.text("leftAdsClick"));
        assertEquals(1, app.outside.size());
        assertEquals(Intent.ACTION_VIEW, app.outside.get(0).getAction());
        assertEquals("https", app.outside.get(0).getData().getScheme());
    }

    @Test
    public void superOfferOpensAfterAnExpiredLuckySpinCountdown() {
        // Seeds prefs9 as a running countdown whose end time passed a minute ago while millisLeft1
        // still holds an hour; the screen must open and stay open.
        app.app.getSharedPreferences("prefs9", Context.MODE_PRIVATE).edit().putBoolean("timerRunning1", true)
                .putLong("millisLeft1", 3600000L).putLong("endTime1", System.currentTimeMillis() - 60000L).commit();
        assertTrue(app.open(new Intent(app.app, SuperOfferActivity.class)) instanceof SuperOfferActivity);
        assertEquals("ADS", app.text("firstTextview"));
    }

    @Test
    public void everyScreenShowsTheBalanceASpinWon() {
        // Starts logged in, so the launch plus 4000 ms of clock lands on MainActivity.
        app.loggedIn("Asha", "9000000001");
        app.launch();
        assertTrue(app.run(4000) instanceof MainActivity);
        // Tile 0 is the spin wheel.
        app.openTile(0);
        int won = spinAndCollect();
        back();
        String n = String.valueOf(won);
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(n, app.text("TootalCoinTextView"));
        // Rupees are coins divided by 1000 as a float, so 15 coins shows 0.015.
        assertEquals(String.valueOf(won / 1000f), app.text("TootalRupiyTextView"));
        // Pairs of tile position and the view that shows the balance on that screen; the profile
        // uses coi and tile 5 uses total_spin.
        String[][] screens = {{"6", "coi"}, {"0", "total_coin"}, {"2", "total_coin"}, {"1", "total_coin"},
                {"3", "total_coin"}, {"4", "total_coin"}, {"5", "total_spin"}};
        for (String[] s : screens) {
            app.openTile(Integer.parseInt(s[0]));
            // The screen's class name is the failure message, so a mismatch names the screen.
            assertEquals(app.current().getClass().getSimpleName(), n, app.text(s[1]));
            back();
            assertTrue(app.current() instanceof MainActivity);
        }
    }

    void back() {
        // Presses back on the current screen, then run lets follow pop it and resume the screen
        // below.
        app.current().onBackPressed();
        app.run(0);
    }
}
