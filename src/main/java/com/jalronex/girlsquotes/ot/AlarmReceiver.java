/*
 * On each broadcast, loads categories, favourites and every category's quotes from the bundled
 * database into the shared AppData singleton on a background task. Back on the main thread it
 * picks a random quote, stores it in the "version" preferences file and posts a notification that
 * opens QuoteActivity. The notification depends on quote_map, so showNotification has to run after
 * doInBackground has filled it. The anonymous subclass in onReceive closes the database and
 * finishes the broadcast only after the base onPostExecute has posted the notification.
 */
package com.jalronex.girlsquotes.ot;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jalronex.girlsquotes.Model.Category;
import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;

import java.util.ArrayList;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Reassigned on every onReceive; Async and showNotification read and write the singleton
     * through it.
     */
    AppData mAppData;
    DataBaseHelper dbhelper;

    /**
     * Name of the SharedPreferences file that keeps the last notified quote, not a version value.
     */
    public static final String VERSION_NUMBER = "version";

    public AlarmReceiver() {}

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Intent intent) {
        mAppData = AppData.getInstance();
        dbhelper = new DataBaseHelper(context);
        // The receiver returns before the task finishes, so the broadcast is held open with
        // goAsync until onPostExecute has posted the notification and closed the database.
        final PendingResult pendingResult = goAsync();
        new Async(context, dbhelper) {
            @Override
            protected void onPostExecute(ArrayList<Category> categories) {
                // The base call posts the notification first; the database is closed and the
                // broadcast released only after that.
                super.onPostExecute(categories);
                dbhelper.close();
                pendingResult.finish();
            }
        }.execute();
    }

    /**
     * A non-static inner class, so it writes the receiver's mAppData, which showNotification later
     * reads.
     */
    public class Async extends AsyncTask<Void, Void, ArrayList<Category>> {
        DataBaseHelper dataBaseHelper;
        Context context;

        public Async(Context context, DataBaseHelper dataBaseHelper) {
            this.dataBaseHelper = dataBaseHelper;
            this.context = context;
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... voids) {
            ArrayList<Category> categoryArrayList = dataBaseHelper.getCategory();
            ArrayList<Quotes> favouriteArrayList = dataBaseHelper.getFavouriteList();
            // Replaces the singleton's lists wholesale, so other readers of AppData see this fresh
            // load.
            mAppData.categoryArrayList = categoryArrayList;
            mAppData.favouriteArrayList = favouriteArrayList;

            // One query per category, keyed by category id; existing keys are overwritten with the
            // fresh list.
            for (int i = 0; i < categoryArrayList.size(); i++) {
                mAppData.quote_map.put(categoryArrayList.get(i).getId(), dataBaseHelper.getQuotes(categoryArrayList.get(i).getId()));
            }
            return categoryArrayList;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(ArrayList<Category> categories) {
            super.onPostExecute(categories);
            showNotification(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context) {
        Random random = new Random();

        // Picks a category uniformly, then a quote within it, so quotes in small categories come
        // up more often. With categories of 2 and 8 quotes, each of the 2 has chance 1/2 × 1/2 =
        // 1/4, while each of the 8 has 1/2 × 1/8 = 1/16.
        Object random_key = mAppData.quote_map.keySet().toArray()[new Random().nextInt(mAppData.quote_map.keySet().toArray().length)];
        Quotes quotes = mAppData.quote_map.get(random_key).get(random.nextInt(mAppData.quote_map.get(random_key).size()));

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, QuoteActivity.class);
        intent.putExtra("category_id", quotes.getCategory_id());
        intent.putExtra("category_name", "Quote of the Day");
        intent.putExtra("id", quotes.getId());
        intent.putExtra("quote", quotes.getQuote());
        intent.putExtra("liked", quotes.getLiked());
        intent.putExtra("utp", quotes.getUtp());


        // Saves every field of the chosen quote so the same quote can be read back after the
        // notification is gone.
        SharedPreferences mPrefs = context.getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("pref_quote_id", quotes.getId());
        mEditor.putString("pref_category_id", quotes.getCategory_id());
        mEditor.putString("pref_quote", quotes.getQuote());
        mEditor.putString("pref_liked", quotes.getLiked());
        mEditor.putString("pref_utp", quotes.getUtp());
        mEditor.apply();


        // Places the parent activities declared in the manifest beneath QuoteActivity in the back
        // stack, so back navigation from the quote returns into the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntentWithParentStack(intent);

        // A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent and swaps in
        // the new quote's extras each time.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT);


        // Channel id "1" must match the channel created below; on API 26+ a notification on an
        // unknown channel is not shown.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle("Quote of the Day")
                .setContentText(quotes.getQuote())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId("1")
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; recreating an existing channel id does not
        // make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("1", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            mNotificationManager.createNotificationChannel(channel);
        }

        // The fixed id 111 replaces a previous quote notification that is still showing instead of
        // stacking another one.
        mNotificationManager.notify(111, notification);
    }
}
