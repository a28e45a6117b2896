/*
 * Robolectric tests call DataBaseHelper, DialogAsync, SharedPrefs and Utils directly and check
 * what they return, with no screens involved. Each test builds its own objects from the
 * Robolectric application or a bare Activity. The database test depends on the database's
 * contents: categories at indexes 0 and 4, and four quotes in category 2 starting with id 17.
 */
package com.jalronex.girlsquotes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.jalronex.girlsquotes.Model.Category;
import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.ot.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * Job 10: the calls DataBaseHelper, DialogAsync, SharedPrefs and Utils offer, as written.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void dataBaseHelperReadsLikesAndReplacesTheDatabase() throws Exception {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // openDataBase must return true before the queries run; an unknown category such as 99
        // gives an empty list, not null.
        assertTrue(dataBaseHelper.openDataBase());
        ArrayList<Category> categories = dataBaseHelper.getCategory();
        assertEquals("Attitude", categories.get(0).getName());
        assertEquals("Motivation", categories.get(4).getName());
        ArrayList<Quotes> quotes = dataBaseHelper.getQuotes("2");
        assertEquals(4, quotes.size());
        assertEquals("17", quotes.get(0).getId());
        assertTrue(dataBaseHelper.getQuotes("99").isEmpty());

        assertTrue(dataBaseHelper.getFavouriteList().isEmpty());
        // Liking id 17 makes it the only favourite. Its equality with quotes.get(0) means two
        // separate reads of the same quote compare equal, and the favourite's liked field reads
        // "1".
        assertTrue(dataBaseHelper.updateLiked("17", 1));
        assertEquals(quotes.get(0), dataBaseHelper.getFavouriteList().get(0));
        assertEquals("1", dataBaseHelper.getFavouriteList().get(0).getLiked());

        // updateDataBase alone keeps the like. After onUpgrade(null, 1, 2), the next
        // updateDataBase replaces the database, so a fresh helper finds no favourites.
        dataBaseHelper.updateDataBase();
        assertEquals(1, dataBaseHelper.getFavouriteList().size());
        dataBaseHelper.onUpgrade(null, 1, 2);
        dataBaseHelper.updateDataBase();
        assertTrue(new DataBaseHelper(RuntimeEnvironment.getApplication()).getFavouriteList().isEmpty());
    }

    @Test
    public void dialogAsyncShowsOnceAndDismissesAfterTheLastLoad() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // getInstance hands back one shared dialog and counts shows, so two shows need two
        // dismisses, and the last dismiss clears the static dialogAsync.
        DialogAsync dialog = DialogAsync.getInstance(activity);
        dialog.show();
        DialogAsync.getInstance(activity).show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertNull(DialogAsync.dialogAsync);
    }

    @Test
    public void sharedPrefsKeepNameMobileAndEmail() {
        // Values persist in shared preferences across instances, and a name never set reads "".
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        assertEquals("", prefs.getName());
        prefs.setName("Asha");
        prefs.setMobile("5550100");
        prefs.setEmail("asha@example.com");
        SharedPrefs again = new SharedPrefs(RuntimeEnvironment.getApplication());
        assertEquals("Asha", again.getName());
        assertEquals("5550100", again.getMobile());
        assertEquals("asha@example.com", again.getEmail());
    }

    @Test
    public void utilsAlertFilesKeyboardAndResize() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With a null listener, createAlert still shows the dialog with the given message.
        Utils.createAlert(activity, "Title", "Message", "OK", null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Message", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        // createImageFile returns a directory; a bitmap saved by createPhotoFile under "7" reads
        // back from getPhotoFile at its full 400 px width.
        assertTrue(Utils.createImageFile().isDirectory());
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        assertTrue(Utils.createPhotoFile("7", bitmap));
        assertEquals(400, Utils.getPhotoFile("7").getWidth());

        // The test checks only that hideKeyboard returns when no keyboard is shown.
        Utils.hideKeyboard(activity, activity.getWindow().getDecorView());

        // The longer side is scaled to the max while keeping the aspect ratio: 400x300 at 200
        // gives 200x150, 300x400 gives 150x200, and 50x50 is scaled up to 200.
        Bitmap landscape = Utils.resizeImageWithMax(bitmap, 200);
        assertEquals(200, landscape.getWidth());
        assertEquals(150, landscape.getHeight());
        Bitmap portrait = Utils.resizeImageWithMax(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 200);
        assertEquals(150, portrait.getWidth());
        assertEquals(200, portrait.getHeight());
        assertEquals(200, Utils.resizeImageWithMax(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), 200).getHeight());
    }
}
