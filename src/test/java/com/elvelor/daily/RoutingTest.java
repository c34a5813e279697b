package com.elvelor.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash's routing, the login and the refer code entry, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    public static final String DISABLED = "9000000009";
    AppDriver app;

    @After
    public void tearDown() {
        AppDriver.closeAll();
    }

    @Before
    public void setUp() {
        backend.Backend.start(DISABLED);
        app = new AppDriver();
    }

    @Test
    public void splashOpensLoginOnFreshInstallAndHomeWhenLoggedIn() {
        app.launch();
        assertTrue(app.run(3900) instanceof SplashActivity);
        assertTrue(app.run(100) instanceof LoginActivity);

        AppDriver again = new AppDriver();
        again.loggedIn("Asha", "9000000001");
        again.launch();
        assertTrue(again.run(4000) instanceof MainActivity);
    }

    @Test
    public void offlineSplashShowsDialogThenOpenDataAndRefreshRouteOn() {
        setMobileConnected(false);
        app.launch();
        assertTrue(app.run(4000) instanceof SplashActivity);
        assertTrue(app.dialog().isShowing());
        app.tap("openDataButton");
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, app.outside.get(0).getAction());

        setMobileConnected(true);
        assertTrue(app.tap("refreshButton") instanceof LoginActivity);
    }

    @Test
    public void cancellingTheOfflineDialogClosesTheApp() {
        setMobileConnected(false);
        SplashActivity splash = (SplashActivity) app.launch();
        app.run(4000);
        splash.dialog.cancel();
        app.run(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disableCheckMarksOnlyListedNumbersAndHomeBlocksThem() {
        app.loggedIn("Ravi", DISABLED);
        app.launch();
        app.run(4000);
        assertTrue(app.await(() -> app.prefs().contains("disable")));
        assertEquals("disable", app.prefs().getString("disable", null));
        app.launch();
        app.run(4000);
        assertNotNull(app.view("disableButton"));
        app.tap("disableButton");
        assertEquals(-1, app.prefs().getInt("LoginORnot", 0));

        AppDriver other = fresh();
        other.loggedIn("Mina", "9000000002");
        other.launch();
        other.run(4000);
        assertTrue(other.await(() -> other.prefs().contains("disable")));
        assertNotEquals("disable", other.prefs().getString("disable", null));
    }

    @Test
    public void loginKeepsTheNumbersOwnReferCode() {
        assertTrue(app.login("Asha", "9000000003") instanceof ReferCollectActivity);
        assertEquals(1, app.prefs().getInt("LoginORnot", 0));
        assertTrue(app.await(() -> app.prefs().contains("refercode")));
        String first = app.prefs().getString("refercode", null);

        app = fresh();
        app.login("Binu", "9000000004");
        assertTrue(app.await(() -> app.prefs().contains("refercode")));
        assertNotEquals(first, app.prefs().getString("refercode", null));
    }

    @Test
    public void loginWaitsForTheServersAnswerAndASplashLeftEarlyRoutesNowhere() {
        app.launch();
        app.run(4000);
        app.type("NameEdittext", "Asha");
        app.type("PhoneEdittext", "9000000010");
        app.tap("tcCheckBoc");
        app.view("getotpButton").performClick();
        assertEquals(-1, app.prefs().getInt("LoginORnot", -1));
        assertNull(shadowOf(app.app).peekNextStartedActivity());
        assertTrue(app.await(() -> app.current() instanceof ReferCollectActivity));
        assertEquals(1, app.prefs().getInt("LoginORnot", -1));
        assertEquals("9000000010", app.prefs().getString("usernumber", null));

        AppDriver again = fresh();
        again.launch().onBackPressed();
        assertNull(again.run(0));
        assertNull(again.run(4000));
    }

    @Test
    public void loginAsksForSmsAndRefusesEmptyFieldsAndUnacceptedTerms() {
        app.launch();
        app.run(4000);
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(app.current()).getLastRequestedPermission().requestedPermissions[0]);
        app.tap("getotpButton");
        assertEquals("Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());
        app.tap("tcCheckBoc");
        assertTrue(app.tap("getotpButton") instanceof LoginActivity);
        assertEquals("Enter Numer", ((EditText) app.view("PhoneEdittext")).getError().toString());
        assertEquals("Enter Name", ((EditText) app.view("NameEdittext")).getError().toString());
    }

    @Test
    public void referCodeOfAnotherNumberPaysAndOwnOrUnknownCodesDoNot() {
        app.login("Asha", "9000000005");
        assertTrue(app.await(() -> app.prefs().contains("refercode")));
        String ashaCode = app.prefs().getString("refercode", null);
        app.tap("referSubmitButton");
        assertEquals("Eter Refer Code", ((EditText) app.view("ReferCodeEdittext")).getError().toString());
        app.type("ReferCodeEdittext", "NOSUCHCODE");
        assertTrue(app.tap("referSubmitButton") instanceof MainActivity);
        app.settle();
        assertEquals(null, app.coins().getCoinTotal());

        AppDriver chen = fresh();
        chen.login("Chen", "9000000006");
        assertTrue(chen.await(() -> chen.prefs().contains("refercode")));
        chen.type("ReferCodeEdittext", chen.prefs().getString("refercode", null));
        chen.tap("referSubmitButton");
        chen.settle();
        assertEquals(null, chen.coins().getCoinTotal());

        AppDriver dev = fresh();
        dev.login("Dev", "9000000008");
        dev.type("ReferCodeEdittext", ashaCode);
        dev.tap("referSubmitButton");
        assertTrue(dev.await(() -> "300".equals(dev.coins().getCoinTotal())));
    }

    static AppDriver fresh() {
        AppDriver driver = new AppDriver();
        driver.prefs().edit().clear().commit();
        return driver;
    }

    @Test
    public void skippingTheReferCodeOpensHome() {
        app.login("Asha", "9000000007");
        assertTrue(app.tap("skipCodeShareButton") instanceof MainActivity);
        assertEquals(2, app.prefs().getInt("referCodeActivityCheck", 0));
    }

    static void setMobileConnected(boolean connected) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, state);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
    }
}
