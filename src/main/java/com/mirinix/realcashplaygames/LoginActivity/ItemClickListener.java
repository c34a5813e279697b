/*
 * Starts the activity for a tapped grid cell by indexing screens with the position fixed at
 * construction, using the clicked view's context. screens, AppUtils.icons and AppUtils.titles are
 * parallel arrays: index 0 is SpinWheel with Spin Wheel and index 9 is ShyriActivity with Texts,
 * so a new task has to go in at the same index in all three.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvelor.daily.HowtouseActivity;
import com.elvelor.daily.LuckySpin;
import com.elvelor.daily.ProflieActivity;
import com.elvelor.daily.ReferCodeActivity;
import com.elvelor.daily.ScratchActivity;
import com.elvelor.daily.ShyriActivity;
import com.elvelor.daily.SpinWheel;
import com.elvelor.daily.SuperOfferActivity;
import com.elvelor.daily.Transaction;
import com.elvelor.daily.Withdraw;

/**
 * Opens the screen of the task at position, in AppUtils.icons' order.
 */
public class ItemClickListener implements View.OnClickListener {
    public static final Class<?>[] screens = {SpinWheel.class, ScratchActivity.class, LuckySpin.class,
            SuperOfferActivity.class, Transaction.class, Withdraw.class, ProflieActivity.class,
            ReferCodeActivity.class, HowtouseActivity.class, ShyriActivity.class};

    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A position outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        context.startActivity(new Intent(context, screens[position]));
    }
}
