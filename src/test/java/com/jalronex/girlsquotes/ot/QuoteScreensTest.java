/*
 * Robolectric tests drive the quote pager and the quote editor through their views, then check the
 * shared AppData lists, icon resources, the clipboard, started intents and saved files. Each test
 * calls Screen.start first, so the main screen's load has filled AppData. It then builds a
 * QuoteActivity with category and position extras through open. The screens change the same Quotes
 * objects the tests read from quote_map and favouriteArrayList. drag feeds a view a down, move and
 * up touch sequence.
 */
package com.jalronex.girlsquotes.ot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;
import com.jalronex.girlsquotes.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Jobs 5 to 8: the quote pager, edit mode, the edit tools and the quote editor.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    @Test
    public void thePagerActsOnTheQuoteOnScreen() {
        // Screen.start waits until the main screen's category list has an adapter, and the next
        // line relies on that load having filled quote_map.
        Screen.start();
        ArrayList<Quotes> quotes = AppData.getInstance().quote_map.get("1");
        QuoteActivity activity = open(QuoteActivity.class, "1", "Attitude", 2);
        assertEquals("Attitude", activity.tvCategory.getText().toString());
        assertEquals(2, activity.viewPager.getCurrentItem());
        // The pager shows the quote with a line break after each full stop, so the expected text
        // applies the same replace: "A. B." becomes "A.\n B.\n".
        assertEquals(quotes.get(2).getQuote().replace(".", ".\n"), activity.quoteView().getText().toString());

        // Liking sets the liked field on the Quotes object itself and adds that object to
        // favouriteArrayList; the heart is checked by the resource it was created from.
        activity.ivLike.performClick();
        assertEquals("1", quotes.get(2).getLiked());
        assertTrue(AppData.getInstance().favouriteArrayList.contains(quotes.get(2)));
        assertEquals(R.drawable.ic_heart_red, shadowOf(activity.ivLike.getDrawable()).getCreatedFromResId());
        // Paging to 3, which the test has not liked, turns the heart back, so the icon follows the
        // page on screen.
        activity.viewPager.setCurrentItem(3);
        assertEquals(R.drawable.ic_heart, shadowOf(activity.ivLike.getDrawable()).getCreatedFromResId());

        // Copy and share now act on page 3, not on the page liked above.
        activity.ivCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quotes.get(3).getQuote(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.ivShare.performClick();
        // Share starts a chooser, and the wrapped send intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(quotes.get(3).getQuote(), share.getStringExtra(Intent.EXTRA_TEXT));
        // The pager also sets RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unlikingInFavoritesDropsThePage() {
        // Liking ids 1 and 2 before start gives the Favorites pager two pages to open on.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        dataBaseHelper.updateLiked("1", 1);
        dataBaseHelper.updateLiked("2", 1);
        Screen.start();
        // A null category id with the name Favorites makes the pager page through
        // favouriteArrayList, and position 1 is its second entry.
        QuoteActivity activity = open(QuoteActivity.class, null, "Favorites", 1);
        Quotes second = AppData.getInstance().favouriteArrayList.get(1);
        // Unliking on the Favorites pager drops that page, leaving a count of 1; the heart stays
        // red because the page now shown is still liked.
        activity.ivLike.performClick();
        assertEquals(1, activity.mQuotePagerAdapter.getCount());
        assertFalse(AppData.getInstance().favouriteArrayList.contains(second));
        assertEquals(R.drawable.ic_heart_red, shadowOf(activity.ivLike.getDrawable()).getCreatedFromResId());

        // The last one, unliked in the editor: back in the pager, nothing is left to show.
        activity.viewPager.findViewWithTag(0).performClick();
        // The tap starts the editor for a result, and the test builds the editor from that intent
        // and unlikes the last favourite there.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(QuoteEditActivity.class, edit).setup().get().ivLike.performClick();
        assertTrue(AppData.getInstance().favouriteArrayList.isEmpty());
        // Passing 100 as the request code with RESULT_OK acts as the editor returning; with no
        // favourites left, the pager finishes.
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editModeDragsTheTextAndStopsSwiping() {
        Screen.start();
        QuoteActivity activity = open(QuoteActivity.class, "1", "Attitude", 0);
        // Edit mode shows the edit panel and hides the bottom bar.
        activity.ivEdit.performClick();
        assertEquals(View.VISIBLE, activity.llEditParent.getVisibility());
        assertEquals(View.GONE, activity.LtBottom.getVisibility());
        // The pager not intercepting an ACTION_DOWN means it takes no swipes while editing.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        assertFalse(activity.viewPager.onInterceptTouchEvent(swipe));
        TextView text = activity.quoteView();
        float x = text.getX();
        // The drag moves the touch 40 px along x, and in edit mode the text follows by the same
        // 40.
        drag(text, 0, 0, 40, 0);
        assertEquals(x + 40, text.getX(), 0.1);

        // Leaving edit mode restores the bar; the view is fetched again, and the same drag no
        // longer moves it.
        activity.ivCorrect.performClick();
        assertEquals(View.GONE, activity.llEditParent.getVisibility());
        assertEquals(View.VISIBLE, activity.LtBottom.getVisibility());
        text = activity.quoteView();
        x = text.getX();
        drag(text, 0, 0, 40, 0);
        assertEquals(x, text.getX(), 0.1);
    }

    @Test
    public void theToolsStyleSaveAndShareTheQuote() {
        Screen.start();
        QuoteActivity activity = open(QuoteActivity.class, "1", "Attitude", 0);
        activity.ivEdit.performClick();
        TextView text = activity.quoteView();

        // Each tool opens its own panel, a choice applies to the quote at once, and OK closes the
        // panel.
        activity.llFont.performClick();
        assertEquals(View.VISIBLE, activity.llFontListParent.getVisibility());
        // Row 1 of the font list is expected to give the serif typeface.
        Screen.row(activity.rcvFonts, 1).itemView.performClick();
        assertEquals(Typeface.create("serif", Typeface.NORMAL), text.getTypeface());
        activity.ivFontOK.performClick();
        assertEquals(View.GONE, activity.llFontListParent.getVisibility());

        activity.ivGradient.performClick();
        assertEquals(View.VISIBLE, ((View) activity.rcvBackgrounds.getParent()).getVisibility());
        Screen.row(activity.rcvBackgrounds, 1).itemView.performClick();
        int[] colors = ((GradientDrawable) activity.ivBackground.getDrawable()).getColors();
        // Row 1 of the backgrounds gives a two-colour gradient, with the colours compared as ARGB
        // ints.
        assertArrayEquals(new int[]{0xFFFFAB91, 0xFFFFC107}, colors);
        activity.ivBgOK.performClick();
        assertEquals(View.GONE, ((View) activity.rcvBackgrounds.getParent()).getVisibility());

        activity.llSize.performClick();
        assertEquals(View.VISIBLE, activity.llSeekbarParent.getVisibility());
        // Progress 20 is expected to give 32 sp, so the size in px is 32 times scaledDensity; at a
        // scaled density of 1.5 that is 48 px.
        activity.sbFontSize.setProgress(20);
        assertEquals(32 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.1);
        activity.ivSizeOK.performClick();
        assertEquals(View.GONE, activity.llSeekbarParent.getVisibility());

        activity.ivColorPicker.performClick();
        // The colour picker is a list dialog, and item 2 gives 0xFFE91E63.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(0xFFE91E63, text.getCurrentTextColor());

        // Save writes one image into FOLDER_NAME under the app's pictures dir, as wide as the
        // background layout, and toasts its path.
        activity.LtEditSave.performClick();
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Constants.FOLDER_NAME);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertEquals(activity.LtBackground.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());

        // Share writes a second file into the same folder and sends it as image/png through a
        // content URI inside a chooser.
        activity.LtEditShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(2, dir.listFiles().length);
    }

    @Test
    public void tappingAPageOpensTheEditorOnThatQuote() {
        Screen.start();
        ArrayList<Quotes> quotes = AppData.getInstance().quote_map.get("1");
        QuoteActivity activity = open(QuoteActivity.class, "1", "Attitude", 2);
        // Pages carry their position as a tag, and tapping page 2 starts the editor with position
        // "2" as a string.
        activity.viewPager.findViewWithTag(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("position"));

        // The editor shows the quote from quote_map without the pager's added line breaks.
        QuoteEditActivity editor = Robolectric.buildActivity(QuoteEditActivity.class, intent).setup().get();
        assertEquals("Attitude", editor.tvCategory.getText().toString());
        assertEquals(quotes.get(2).getQuote(), editor.tvQuoteNew.getText().toString());
        editor.ivLike.performClick();
        assertEquals("1", quotes.get(2).getLiked());

        editor.ivEdit.performClick();
        assertEquals(View.VISIBLE, editor.llEditParent.getVisibility());
        float x = editor.tvQuoteNew.getX();
        drag(editor.tvQuoteNew, 0, 0, 30, 0);
        assertEquals(x + 30, editor.tvQuoteNew.getX(), 0.1);
        // In the editor, text colour uses an inline list rather than a dialog, and row 4 gives
        // 0xFF2196F3.
        editor.llColorPicker.performClick();
        assertEquals(View.VISIBLE, editor.llTextColorParent.getVisibility());
        Screen.row(editor.rcvTextColor, 4).itemView.performClick();
        assertEquals(0xFF2196F3, editor.tvQuoteNew.getCurrentTextColor());
        editor.ivTextColorOK.performClick();
        assertEquals(View.GONE, editor.llTextColorParent.getVisibility());
    }

    /**
     * The screens read position as a string, so "" + position turns 2 into "2"; categoryId is null
     * for Favorites.
     */
    static <T extends QuoteActivity> T open(Class<T> screen, String categoryId, String categoryName, int position) {
        Intent intent = new Intent().putExtra("category_id", categoryId).putExtra("category_name", categoryName)
                .putExtra("position", "" + position);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * All three events share one timestamp, and coordinates are relative to the view, so going
     * from x 0 to 40 is a 40 px drag.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
