/*
 * Shows the coin balance and lists transactions in a RecyclerView. onCreate picks the balance text
 * from CoinStore, passes the activity and the static Json.transactions list to
 * AppUtils.showTransactions, and then attaches a vertical list. The adapter reads
 * Json.transactions directly on every bind and count, so the rows always reflect that shared list
 * as it is at that moment.
 */
package com.elvelor.daily;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;

public class Transaction extends BaseActivity {

    public RecyclerView transactionList;
    public TextView totalCoinText;

    /**
     * finish() after super ensures the activity closes even if the base class's back handling does
     * not.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        totalCoinText = findViewById(R.id.total_coin);

        CoinStore coinStore = new CoinStore( this );
        String coinCount = coinStore.getCoinCount();
        String coinTotal = coinStore.getCoinTotal();
        // The total takes precedence over the count; "00" is shown when neither is stored.
        if(coinTotal==null){
            if (coinCount != null) {

                totalCoinText.setText( coinCount );
            } else {
                totalCoinText.setText( "00" );
            }
        }else {
            totalCoinText.setText( coinTotal );

        }


        // Called before the adapter is attached, with the same list the adapter later reads.
        AppUtils.showTransactions(this,Json.transactions);

        transactionList = findViewById(R.id.trans_recycle);

             RecyclerView.Adapter adapter = new TransactionAdapter();
             LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

             transactionList.setLayoutManager(layoutManager);


             transactionList.setAdapter(adapter);
             // Requests an immediate full redraw of the newly attached adapter.
             adapter.notifyDataSetChanged();



    }

    /**
     * Holds no copy of the data: each call indexes Json.transactions, so any change to that list
     * needs another notify call to be shown.
     */
    public class TransactionAdapter extends RecyclerView.Adapter<TransactionViewHolder> {

        @Override
        public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.coindata_item, parent, false);
            return new TransactionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TransactionViewHolder holder, int position) {
            // The id is shown with a trailing period, so id 3 appears as "3.".
            holder.idText.setText(Json.transactions.get(position).id + ".");
            holder.cartText.setText(Json.transactions.get(position).cart);
            holder.amountText.setText(Json.transactions.get(position).amount);
            holder.dateText.setText(Json.transactions.get(position).date);
            holder.timeText.setText(Json.transactions.get(position).time);
        }

        @Override
        public int getItemCount() {
            return Json.transactions.size();
        }
        }
    /**
     * Looks up the five row TextViews once per inflated row, so binding only sets text.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView idText;
        public final TextView cartText;
        public final TextView amountText;
        public final TextView dateText;
        public final TextView timeText;

        public TransactionViewHolder(View view) {
            super(view);

            idText = view.findViewById(R.id.idTextview);
            cartText = view.findViewById(R.id.cartTextview);
            amountText = view.findViewById(R.id.amountTextview);
            dateText = view.findViewById(R.id.dateTextview);
            timeText = view.findViewById(R.id.timeTextview);
        }
    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
