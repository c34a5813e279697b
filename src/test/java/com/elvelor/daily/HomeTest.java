/*
 * Robolectric tests for the logged-in home screen. Each starts from the prefs that loggedIn seeds,
 * so a launch plus 4000 ms of clock lands on MainActivity. They check the grid's ten tiles against
 * their titles, images and screens, the polled balance and its rupee value, and logout and exit
 * zeroing the coins. They also cover the profile, refer code, how-to-use and text list screens.
 * Ads are observed through the log line each screen writes under its own tag.
 */
package com.elvelor.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.realcashplaygames.LoginActivity.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen, its grid, logout and exit, and the screens that only show things.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    AppDriver app;

    @After
    public void tearDown() {
        AppDriver.closeAll();
    }

    @Before
    public void setUp() {
        backend.Backend.start(RoutingTest.DISABLED);
        app = new AppDriver();
        app.loggedIn("Asha", "9100000001");
    }

    Activity home() {
        app.launch();
        // 4000 ms carries the launch past the splash.
        return app.run(4000);
    }

    @Test
    public void homeShowsAnEmptyBalanceAndEachTileOpensItsScreen() {
        assertTrue(home() instanceof MainActivity);
        // An empty balance shows as 00 coins but 0.0 rupees.
        assertEquals("00", app.text("TootalCoinTextView"));
        assertEquals("0.0", app.text("TootalRupiyTextView"));
        // The home screen reports its interstitial through a log line, which is how ads are
        // observed here.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("Interstitial ad displayed.")));
        // The grid's tile order, position 0 first; AppUtils.titles holds the matching titles.
        Class<?>[] screens = {SpinWheel.class, ScratchActivity.class, LuckySpin.class, SuperOfferActivity.class,
                Transaction.class, Withdraw.class, ProflieActivity.class, ReferCodeActivity.class,
                HowtouseActivity.class, ShyriActivity.class};
        RecyclerView grid = app.view("TaskRecyclerView");
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Scrolled and laid out before the holder lookup, since a position that is not bound
            // has no holder.
            grid.scrollToPosition(i);
            app.run(0);
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(AppUtils.titles[i], ((TextView) tile.findViewById(R.id.tasknameTextView)).getText().toString());
            assertNotNull(((ImageView) tile.findViewById(R.id.taskImageView)).getDrawable());
            assertEquals(screens[i], app.openTile(i).getClass());
            // Finishing the tile's screen and running lets follow pop it and resume home for the
            // next tile.
            app.current().finish();
            assertTrue(app.run(0) instanceof MainActivity);
        }
    }

    @Test
    public void anEmptyBalanceOnHomeIsPolledUntilCoinsArrive() {
        home();
        assertEquals("00", app.text("TootalCoinTextView"));
        // Coins set after home has shown 00 must reach the view without any tap, so home has to
        // poll; await allows up to ten seconds.
        app.coins().setTotalCoins(300);
        assertTrue(app.await(() -> "300".equals(app.text("TootalCoinTextView"))));
        // 300 coins divided by 1000 is 0.3 rupees.
        assertEquals("0.3", app.text("TootalRupiyTextView"));
    }

    @Test
    public void logoutAndExitPutTheBalanceBackToZero() {
        app.coins().setTotalCoins(500);
        Activity home = home();
        assertEquals("500", app.text("TootalCoinTextView"));
        // Logout then confirm zeroes the stored coins, sets LoginORnot to -1 and finishes home.
        app.tap("LogoutCardView");
        app.tap("logoutButton");
        assertEquals("0", app.coins().getCoinTotal());
        assertEquals(-1, app.prefs().getInt("LoginORnot", 0));
        assertTrue(home.isFinishing());

        app.coins().setTotalCoins(700);
        // Logout changed the login state, so it is seeded again before relaunching.
        app.loggedIn("Asha", "9100000001");
        home = home();
        // Back opens the exit dialog: cancel keeps the 700 coins, while exit zeroes them and
        // finishes home.
        home.onBackPressed();
        app.tap("cancleButton");
        assertEquals("700", app.coins().getCoinTotal());
        home.onBackPressed();
        app.tap("exitButton");
        assertEquals("0", app.coins().getCoinTotal());
        assertTrue(home.isFinishing());
    }

    @Test
    public void profileShowsNameNumberAndBalance() {
        // 2500 coins show as 2.5 rupees on the profile.
        app.coins().setTotalCoins(2500);
        home();
        assertTrue(app.openTile(6) instanceof ProflieActivity);
        assertEquals("Asha", app.text("nam"));
        assertEquals("9100000001", app.text("ema"));
        assertEquals("2500", app.text("coi"));
        assertEquals("2.5", app.text("rup"));
    }

    @Test
    public void referCodeScreenCopiesAndSharesTheCodeThatTheSplashsLoginKept() {
        home();
        // The refer code is stored after launch rather than seeded, so the test waits for the key
        // to appear.
        assertTrue(app.await(() -> app.prefs().contains("refercode")));
        String code = app.prefs().getString("refercode", null);
        assertTrue(app.openTile(7) instanceof ReferCodeActivity);
        assertEquals(code, app.text("referCodetextview"));
        app.tap("referCodetextview");
        ClipboardManager clipboard = (ClipboardManager) app.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        app.tap("referCodeShareButton");
        // The share goes through a chooser, an implicit intent, so follow puts it in outside; the
        // shared text sits in the chooser's EXTRA_INTENT.
        Intent chooser = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Refer Code : " + code));
    }

    @Test
    public void howToUseShowsItsText() {
        home();
        assertTrue(app.openTile(8) instanceof HowtouseActivity);
        // Checked against the dumped screen text, so any visible view may hold the phrase.
        assertTrue(app.screen().contains("1000 coins"));
    }

    static long adsShown(String tag) {
        // Counts the log lines under tag that equal the ad message.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals("Interstitial ad displayed.")).count();
    }

    @Test
    public void textListShowsEightTextsAndATapOpensItsDetail() {
        home();
        ShyriActivity list = (ShyriActivity) app.openTile(9);
        // Opening the list shows one interstitial, logged under ShriActivity.
        assertEquals(1, adsShown("ShriActivity"));
        // The interstitial closes and the list resumes: no other one shows at once.
        app.top().pause().resume();
        app.run(0);
        assertEquals(1, adsShown("ShriActivity"));
        ListView rows = app.view("lis");
        assertEquals(8, rows.getAdapter().getCount());
        // getView with no recycled view builds row 2 straight from the adapter.
        assertEquals(list.array[2], ((TextView) rows.getAdapter().getView(2, null, rows)).getText().toString());
        // Tapping row 2 opens the detail screen with that row's text, logs one ad under
        // prishayActivity and finishes the list.
        rows.performItemClick(null, 2, 2);
        assertTrue(app.run(0) instanceof NoeActivity);
        assertEquals(list.array[2], app.text("dfdf"));
        assertEquals(1, adsShown("prishayActivity"));
        assertTrue(list.isFinishing());
    }
}
