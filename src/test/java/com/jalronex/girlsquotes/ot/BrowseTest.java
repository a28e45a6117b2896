/*
 * Robolectric tests for the launcher and the quote list screen, run mostly through clicks on real
 * views. They check that the start copies the database and fills AppData, that a category lists
 * its quotes in database order, that Favorites shows the liked quotes or an empty text, and that a
 * row's copy, like, share and open buttons work. openCategory builds a list screen for a category
 * id, and row fetches a bound row holder. State passes between screens through AppData and the
 * database, so a test starts MainActivity or builds the intents it needs before opening a list.
 */
package com.jalronex.girlsquotes.ot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;
import com.jalronex.girlsquotes.utils.DialogAsync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 1 to 4: the start, a category's quotes, the favourites and the row actions.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void startCopiesTheDatabaseLoadsAppDataAndListsTheCategories() {
        MainActivity main = Screen.start();
        // The start must have copied the database into the app's databases folder under this name.
        assertTrue(new File(main.getApplicationInfo().dataDir, "databases/gq_tdt").exists());
        // A null static dialog means the load ended and dismissed it.
        assertNull("the progress dialog is dismissed", DialogAsync.dialogAsync);
        AppData appData = AppData.getInstance();
        // The counts come from the bundled database: 5 categories, and 13 quotes in category 1.
        assertEquals(5, appData.categoryArrayList.size());
        assertEquals(13, appData.quote_map.get("1").size());
        assertEquals(5, main.rcvCategory.getAdapter().getItemCount());
        List<String> texts = Screen.texts(main.getWindow().getDecorView());
        // All of the screen's text in order: the title, Favorites, then the category names.
        assertEquals(List.of("Girls Quotes", "Favorites", "Attitude", "Friendship", "Life", "Love", "Motivation"), texts);
    }

    @Test
    public void aLoadEndingAfterItsScreenIsGoneLeavesTheNextStartItsOwnDialog() {
        // Loads wait in a paused executor, so the first screen can be destroyed before its load
        // ends.
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog firstDialog = ShadowDialog.getLatestDialog();
        first.pause().stop().destroy();
        // The first load ends only after its screen is gone.
        loads.runAll();
        shadowOf(getMainLooper()).idle();

        Robolectric.setupActivity(MainActivity.class);
        // The second start must show a dialog of its own rather than the first one.
        assertNotSame(firstDialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        loads.runAll();
        shadowOf(getMainLooper()).idle();
        // Once the second load ends, its own dialog must be dismissed as well.
        assertNull(DialogAsync.dialogAsync);
    }

    @Test
    public void aCategoryListsEachOfItsQuotesOnceNewestFirst() {
        MainActivity main = Screen.start();
        // The first category row is Attitude, whose quotes are checked below against category id
        // 1.
        main.rcvCategory.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Attitude", intent.getStringExtra("CategoryName"));
        QuoteListActivity list = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
        assertEquals("Attitude", list.tvCategory.getText().toString());
        assertEquals(View.VISIBLE, list.adView.getVisibility());

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.mQuoteListAdapter.getItemCount(); i++) {
            shown.add(row(list.rcvQuoteList, i).tvQuote.getText().toString());
        }
        List<String> expected = new ArrayList<>();
        for (Quotes quotes : new DataBaseHelper(list).getQuotes("1")) {
            expected.add(quotes.getQuote());
        }
        assertEquals(13, shown.size());
        // The rows must match getQuotes in order, one row per quote.
        assertEquals(expected, shown);
        assertEquals("Bold is my favourite colour.", shown.get(0));

        MenuItem home = new RoboMenuItem(android.R.id.home);
        // The home button must finish the list screen.
        list.onOptionsItemSelected(home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void favoritesShowTheLikedQuotesOrTheEmptyText() {
        MainActivity main = Screen.start();
        main.findViewById(R.id.tvFavorites).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Favorites", intent.getStringExtra("CategoryName"));
        QuoteListActivity empty = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
        // No quote is liked yet, so the empty text shows.
        assertEquals(View.VISIBLE, empty.tvNofav.getVisibility());

        // Liking the second quote of category 2 puts it in the favourites, and a new Favorites
        // screen built from the same intent then lists only that quote.
        QuoteListAdapter.ViewHolder liked = row(openCategory("2").rcvQuoteList, 1);
        liked.ivLike.performClick();
        QuoteListActivity favorites = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
        assertEquals(View.GONE, favorites.tvNofav.getVisibility());
        assertEquals(1, favorites.mQuoteListAdapter.getItemCount());
        assertEquals(liked.tvQuote.getText(), row(favorites.rcvQuoteList, 0).tvQuote.getText());
    }

    @Test
    public void rowActionsCopyLikeShareAndOpen() {
        Screen.start();
        QuoteListActivity list = openCategory("3");
        QuoteListAdapter.ViewHolder row = row(list.rcvQuoteList, 0);
        String quote = row.tvQuote.getText().toString();

        row.ivCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A like must reach the toast, the heart, AppData and the database; the second click must
        // undo all but the toast.
        row.ivLike.performClick();
        assertEquals(list.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_heart_red, shadowOf(row.ivLike.getDrawable()).getCreatedFromResId());
        assertEquals(quote, AppData.getInstance().favouriteArrayList.get(0).getQuote());
        assertEquals(quote, new DataBaseHelper(list).getFavouriteList().get(0).getQuote());
        row.ivLike.performClick();
        assertEquals(R.drawable.ic_heart, shadowOf(row.ivLike.getDrawable()).getCreatedFromResId());
        assertTrue(AppData.getInstance().favouriteArrayList.isEmpty());
        assertTrue(new DataBaseHelper(list).getFavouriteList().isEmpty());

        row.ivShare.performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(quote, share.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the third row's image opens QuoteActivity for request 100, with the position as
        // the string "2" and the category id.
        row(list.rcvQuoteList, 2).ivImage.performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(100, open.requestCode);
        assertEquals(QuoteActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("2", open.intent.getStringExtra("position"));
        assertEquals("3", open.intent.getStringExtra("category_id"));
    }

    @Test
    public void aFavouriteOfAnEarlierRunLeavesFavoritesWhenUnlikedAnywhere() {
        // Quotes 15 and 16 are marked liked in the database before the start, as if by an earlier
        // run, so they load as favourites.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).updateLiked("15", 1);
        new DataBaseHelper(RuntimeEnvironment.getApplication()).updateLiked("16", 1);
        Screen.start();
        assertEquals(2, AppData.getInstance().favouriteArrayList.size());

        QuoteListActivity category = openCategory("2");
        // Row 1 of category 2 is one of them, and unliking it from the category list takes it out
        // of AppData by id.
        row(category.rcvQuoteList, 1).ivLike.performClick();
        assertEquals(1, AppData.getInstance().favouriteArrayList.size());

        Intent intent = new Intent().putExtra("CategoryName", "Favorites");
        QuoteListActivity favorites = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
        // Unliking from Favorites empties the shared list, so the adapter, which reads that list,
        // shows no rows.
        row(favorites.rcvQuoteList, 0).ivLike.performClick();
        assertTrue(AppData.getInstance().favouriteArrayList.isEmpty());
        assertEquals(0, favorites.mQuoteListAdapter.getItemCount());
        // Calling onActivityResult directly makes the screen check again, and it shows the empty
        // text.
        favorites.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, favorites.tvNofav.getVisibility());
        // The database must no longer mark that row as liked.
        assertFalse(new DataBaseHelper(favorites).getQuotes("2").get(1).getLiked().equals("1"));
    }

    static QuoteListActivity openCategory(String id) {
        // QuoteListActivity reads these extras under the keys CategoryName and CategoryID.
        Intent intent = new Intent().putExtra("CategoryName", "Category " + id).putExtra("CategoryID", id);
        return Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
    }

    static QuoteListAdapter.ViewHolder row(RecyclerView list, int position) {
        // Screen.row returns the holder as a plain view holder, and the cast gives access to its
        // row views.
        return (QuoteListAdapter.ViewHolder) Screen.row(list, position);
    }
}
