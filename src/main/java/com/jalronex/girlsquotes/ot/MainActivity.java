package com.jalronex.girlsquotes.ot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalronex.girlsquotes.Model.Category;
import com.jalronex.girlsquotes.R;
import com.jalronex.girlsquotes.utils.DialogAsync;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The launcher: loads the categories, favourites and quotes into AppData behind the progress
 * dialog, lists the categories, offers the favourites and sets the daily quote alarm.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView rcvCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rcvCategory = findViewById(R.id.rcvCategory);
        rcvCategory.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tvFavorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QuoteListActivity.class);
                intent.putExtra("CategoryName", "Favorites");
                startActivity(intent);
            }
        });

        final DialogAsync dialogAsync = DialogAsync.getInstance(this);
        dialogAsync.show();
        // The same load as the alarm's, off the main thread; only what follows it differs.
        AlarmReceiver alarmReceiver = new AlarmReceiver();
        alarmReceiver.mAppData = AppData.getInstance();
        alarmReceiver.new Async(this, new DataBaseHelper(this)) {
            @Override
            protected void onPostExecute(ArrayList<Category> categories) {
                rcvCategory.setAdapter(new CategoryAdapter(MainActivity.this, categories));
                dialogAsync.dismiss();
            }
        }.execute();
        setDailyAlarm();
    }

    private void setDailyAlarm() {
        // The next 9 o'clock, so that starting the app again keeps the time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
