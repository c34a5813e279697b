package com.elvelor.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.StringRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdraw, the transactions list, and the request stack's errors.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    AppDriver app;

    @After
    public void tearDown() {
        AppDriver.closeAll();
    }

    @Before
    public void setUp() {
        backend.Backend.start(RoutingTest.DISABLED);
        app = new AppDriver();
    }

    Activity openFromHome(String number, int position) {
        app.loggedIn("Asha", number);
        app.launch();
        app.run(4000);
        return app.openTile(position);
    }

    @Test
    public void withdrawalLeavesTheRestAndListsOnlyOnThatNumbersTransactions() {
        app.coins().setTotalCoins(45000);
        assertTrue(openFromHome("9200000001", 5) instanceof Withdraw);
        assertEquals("45000", app.text("total_spin"));
        app.type("coin", "30000");
        assertEquals("30.0", app.text("amount"));
        app.tap("btnwptm");
        assertTrue(app.await(() -> "15000".equals(app.coins().getCoinTotal())));
        assertEquals("15000", app.text("total_spin"));
        app.settle();
        assertTrue(app.tap("home") instanceof MainActivity);
        assertEquals("15000", app.text("TootalCoinTextView"));

        assertTrue(openFromHome("9200000001", 4) instanceof Transaction);
        RecyclerView list = app.view("trans_recycle");
        assertTrue(app.await(() -> list.getAdapter().getItemCount() == 1));
        app.run(0);
        assertEquals("Paypal Withdraw", app.text("cartTextview"));
        assertEquals("30000", app.text("amountTextview"));

        assertTrue(openFromHome("9200000002", 4) instanceof Transaction);
        app.settle();
        assertEquals(0, ((RecyclerView) app.view("trans_recycle")).getAdapter().getItemCount());
    }

    @Test
    public void withdrawRefusesBelowTheLimitMoreThanTheBalanceAndEmptyFields() {
        app.coins().setTotalCoins(20000);
        openFromHome("9200000003", 5);
        app.tap("btnwptm");
        assertEquals("You Doesn't Reached Withdrawal Limit 30000 coins.", ShadowToast.getTextOfLatestToast());

        app.coins().setTotalCoins(40000);
        app.current().finish();
        openFromHome("9200000003", 5);
        app.type("coin", "50000");
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());
        app.tap("btnwptm");
        app.type("coin", "99999999999");
        app.tap("btnwptm");
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());
        app.type("coin", "");
        app.tap("btnwptm");
        assertEquals("Enter Coin", ((EditText) app.view("coin")).getError().toString());
        app.type("coin", "30000");
        app.type("mobileno", "");
        app.tap("btnwptm");
        assertEquals("Enter Email", ((EditText) app.view("mobileno")).getError().toString());
        app.type("mobileno", "asha@mail.example");
        app.type("ptmname", "");
        app.tap("btnwptm");
        assertEquals("Enter Your Name", ((EditText) app.view("ptmname")).getError().toString());
        app.settle();
        assertEquals("40000", app.coins().getCoinTotal());
        assertNull(app.view("home"));

        // The server refuses a disabled number's withdrawal: nothing is taken, and it may be tried again.
        app.loggedIn("Ravi", RoutingTest.DISABLED);
        app.open(new Intent(app.app, Withdraw.class));
        app.view("btnwptm").performClick();
        assertFalse(app.view("btnwptm").isEnabled());
        assertTrue(app.await(() -> app.view("btnwptm").isEnabled()));
        assertNull(app.view("home"));
        assertEquals("40000", app.coins().getCoinTotal());
    }

    @Test
    public void failedRequestsReachTheErrorListenerOnTheMainThread() {
        List<String> errors = new ArrayList<>();
        for (String url : new String[]{"https://backend.example/missing.php", "https://127.0.0.1:1/JSONLogin.php"}) {
            Request<String> request = new StringRequest(1, url, result -> errors.add("answered"),
                    error -> errors.add((Looper.myLooper() == Looper.getMainLooper()) + " " + error.getMessage()));
            MyApplication.getInstance().addToRequestQueue(request);
        }
        assertTrue(app.await(() -> errors.size() == 2));
        assertTrue(errors.toString(), errors.contains("true Http request failed with status code: 404"));
        assertTrue(errors.toString(), errors.get(0).startsWith("true") && errors.get(1).startsWith("true"));
    }
}
