/*
 * Shows a scrolling list of quotes for one category chosen by the caller through the intent extras
 * CategoryName and CategoryID. For most categories the quotes come from AppData's quote_map under
 * that id. For the category named "Favorites" the list is AppData's favouriteArrayList, and when
 * that list is null or empty no adapter is made and the empty-favourites text is shown instead. A
 * banner ad is loaded in onCreate and destroyed in onDestroy, and a result with request code 100
 * and RESULT_OK refreshes the list.
 */
package com.jalronex.girlsquotes.ot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalronex.girlsquotes.R;

public class QuoteListActivity extends AppCompatActivity {

    @BindView(R.id.rcvQuoteList)
    RecyclerView rcvQuoteList;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvNofav)
    TextView tvNofav;
    @BindView(R.id.adViewQuotes)
    AdView adView;
    AppData mAppData;
    String mCategory;
    QuoteListAdapter mQuoteListAdapter;
    /**
     * Name of the private SharedPreferences file opened in onCreate.
     */
    public static final String VERSION_NUMBER="version";
    SharedPreferences pref;

    DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_list);
        // ButterKnife fills the @BindView fields here, after setContentView, so the views exist
        // before initViews uses them.
        ButterKnife.bind(this);
        pref=getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE);
        dataBaseHelper=new DataBaseHelper(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Enabling the up arrow makes the toolbar send android.R.id.home, which
        // onOptionsItemSelected answers by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // AppData is a shared instance, so the quote map and favourites list read below are the
        // same objects other screens change.
        mAppData = AppData.getInstance();
        //show ads
        MobileAds.initialize(this, getString(R.string.app_id));
        adView=findViewById(R.id.adViewQuotes);
        final AdRequest adRequest=new AdRequest.Builder().build();
        // The ad request is built with default settings, and the AdView loads it at once.
        adView.loadAd(adRequest);
        initViews();
    }


    private void initViews() {
        // Both extras come from the launching intent; the category name decides which data source
        // is used, and the id keys quote_map.
        mCategory = getIntent().getStringExtra("CategoryName");

        String id=getIntent().getStringExtra("CategoryID");

        tvCategory.setText(mCategory);
        // Only the exact name "Favorites" picks the favourites list; any other name reads
        // quote_map using the CategoryID extra.
        if(!mCategory.equals("Favorites"))
        {
            mQuoteListAdapter = new QuoteListAdapter(this, mAppData.quote_map.get(id),id,mCategory,dataBaseHelper);
        }
        else
        {
            // A null list and an empty list are handled alike, leaving mQuoteListAdapter unset and
            // showing tvNofav.
            if (mAppData.favouriteArrayList!=null&&mAppData.favouriteArrayList.size() > 0) {
                mQuoteListAdapter = new QuoteListAdapter(this, mAppData.favouriteArrayList,id,mCategory,dataBaseHelper);
            } else {
                tvNofav.setVisibility(View.VISIBLE);
            }
        }
        // The vertical layout manager is set in every case, and setAdapter receives whatever
        // adapter was made above.
        rcvQuoteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvQuoteList.setAdapter(mQuoteListAdapter);
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the superclass teardown, while the activity is still
        // valid.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK refreshes the list; other results are passed only
        // to the superclass.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                mQuoteListAdapter.notifyDataSetChanged();
                // The braceless nested if means the empty check runs only for the Favorites list,
                // showing tvNofav once it has been emptied.
                if(mCategory.equals("Favorites"))
                if(mAppData.favouriteArrayList.size()==0) tvNofav.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
