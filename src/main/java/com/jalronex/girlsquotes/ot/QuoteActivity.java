/*
 * Shows quotes one per page in a CustomViewPager and acts on the page on screen, whose index is
 * kept in mPosition. onCreate picks the list: a one-quote list built from the intent's extras,
 * AppData's favourites list itself, or the category's list from AppData's quote map. It then binds
 * every button to onClick and calls initViews to wire the pager. A like writes to the database
 * through DataBaseHelper first, and only then changes the quote and AppData's favourites; refresh
 * then redraws the pager and closes the screen once the list is empty. QuoteEditActivity overrides
 * initViews, currentQuote, quoteView, refresh and dragQuote to run the same flow on a single text
 * view.
 */
package com.jalronex.girlsquotes.ot;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;
import com.jalronex.girlsquotes.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Pages through a category's quotes, the favourites or the notification's one quote, with copy,
 * like and share for the quote on screen, an edit mode that drags the text, and the edit tools
 * (font, background, size, text colour, save and share as an image), which QuoteEditActivity
 * shares.
 */
public class QuoteActivity extends AppCompatActivity implements QuotePagerAdapter.QuoteClickListener,
        View.OnClickListener, ToolListAdapter.Tool {

    @BindView(R.id.LtBackground)
    RelativeLayout LtBackground;
    @BindView(R.id.LtBottom)
    RelativeLayout LtBottom;
    @BindView(R.id.LtEditDownload)
    LinearLayout LtEditDownload;
    @BindView(R.id.LtEditSave)
    LinearLayout LtEditSave;
    @BindView(R.id.LtEditShare)
    LinearLayout LtEditShare;
    @BindView(R.id.LtSave)
    RelativeLayout LtSave;
    @BindView(R.id.LtFonts)
    RelativeLayout LtFonts;
    @BindView(R.id.llFontListParent)
    LinearLayout llFontListParent;
    @BindView(R.id.llEditParent)
    LinearLayout llEditParent;
    @BindView(R.id.llSeekbarParent)
    LinearLayout llSeekbarParent;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivCorrect)
    ImageView ivCorrect;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.rcvBackgrounds)
    RecyclerView rcvBackgrounds;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.vPager)
    CustomViewPager viewPager;
    @BindView(R.id.rcvFonts)
    RecyclerView rcvFonts;
    @BindView(R.id.ll_font)
    LinearLayout llFont;
    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.ll_gradient)
    LinearLayout llGradient;
    @BindView(R.id.iv_gradient)
    ImageView ivGradient;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.iv_size)
    ImageView ivSize;
    @BindView(R.id.ll_color_picker)
    LinearLayout llColorPicker;
    @BindView(R.id.iv_color_picker)
    ImageView ivColorPicker;
    @BindView(R.id.sb_fontsize)
    SeekBar sbFontSize;
    @BindView(R.id.iv_size_ok)
    ImageView ivSizeOK;
    @BindView(R.id.iv_font_ok)
    ImageView ivFontOK;
    @BindView(R.id.iv_bg_ok)
    ImageView ivBgOK;

    /**
     * A subclass initializer can replace this before onCreate runs, and onCreate passes it to
     * setContentView; QuoteEditActivity does this for its own layout.
     */
    int mLayout = R.layout.activity_quote;
    AppData mAppData;
    DataBaseHelper dataBaseHelper;
    /**
     * For Favorites this is AppData's list itself, so when like() removes a quote from the
     * favourites, its page also leaves this pager.
     */
    ArrayList<Quotes> mQuotes;
    /**
     * The index of the page on screen. It starts from the intent's position extra, stays 0 for the
     * notification's quote, and then follows onPageSelected.
     */
    int mPosition;
    QuotePagerAdapter mQuotePagerAdapter;
    String[] mFonts;
    /**
     * mGradientColors holds two colours per background, a start and an end; mTextColors holds one
     * colour per entry.
     */
    TypedArray mGradientColors, mTextColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayout);
        ButterKnife.bind(this);
        mAppData = AppData.getInstance();
        dataBaseHelper = new DataBaseHelper(this);
        Intent intent = getIntent();
        String category_name = intent.getStringExtra("category_name");
        tvCategory.setText(category_name);
        if (intent.hasExtra("quote")) {
            // The notification's quote comes in its extras, so it shows in a fresh process too.
            Quotes quotes = new Quotes();
            quotes.setId(intent.getStringExtra("id"));
            quotes.setCategory_id(intent.getStringExtra("category_id"));
            quotes.setQuote(intent.getStringExtra("quote"));
            quotes.setLiked(intent.getStringExtra("liked"));
            quotes.setUtp(intent.getStringExtra("utp"));
            mQuotes = new ArrayList<>();
            mQuotes.add(quotes);
        } else {
            // The screen is chosen by the shown name: any name but Favorites looks up the
            // category's list by the category_id extra, so category_name must be present here.
            mQuotes = category_name.equals("Favorites") ? mAppData.favouriteArrayList
                    : mAppData.quote_map.get(intent.getStringExtra("category_id"));
            // The position arrives as a string, so callers must send digits; Integer.parseInt
            // throws on null or anything else.
            mPosition = Integer.parseInt(intent.getStringExtra("position"));
        }

        mFonts = getResources().getStringArray(R.array.font_families);
        mGradientColors = getResources().obtainTypedArray(R.array.gradient_colors);
        mTextColors = getResources().obtainTypedArray(R.array.text_colors);
        initList(rcvFonts, mFonts.length);
        // Each background uses two entries of gradient_colors, so 10 colours give 5 backgrounds,
        // and 11 colours also give 5 because the integer division drops the odd last colour.
        initList(rcvBackgrounds, mGradientColors.length() / 2);
        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sizes start at 12 for progress 0, so progress 8 gives 20; setTextSize reads the
                // value as sp.
                quoteView().setTextSize(12 + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // One listener serves all of these views and onClick tells them apart by id, so a view
        // added here also needs a case there.
        for (View view : new View[]{ivCopy, ivLike, ivShare, ivEdit, ivCorrect, LtSave, LtEditSave, LtEditDownload,
                LtEditShare, llFont, ivFont, ivFontOK, llGradient, ivGradient, ivBgOK, llSize, ivSize, ivSizeOK,
                llColorPicker, ivColorPicker}) {
            view.setOnClickListener(this);
        }
        // RESULT_OK is set up front, so the screen that started this one gets it however this one
        // is closed.
        setResult(RESULT_OK);
        // initViews must run before showLiked, because showLiked reads currentQuote, and
        // QuoteEditActivity only sets its quote inside initViews.
        initViews();
        showLiked();
    }

    void initViews() {
        mQuotePagerAdapter = new QuotePagerAdapter(this, mQuotes);
        viewPager.setAdapter(mQuotePagerAdapter);
        // The page listener is added after setCurrentItem, so the first page never reaches
        // onPageSelected; onCreate calls showLiked itself for that page.
        viewPager.setCurrentItem(mPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeping this in step makes currentQuote, quoteView and showLiked act on the page
                // now shown.
                mPosition = position;
                showLiked();
            }
        });
    }

    void initList(RecyclerView list, int count) {
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list's own view id becomes the adapter's list id, which bindTool and onToolClicked
        // switch on.
        list.setAdapter(new ToolListAdapter(list.getId(), count, this));
    }

    Quotes currentQuote() {
        return mQuotes.get(mPosition);
    }

    /**
     * The text the tools style: the quote on the page on screen.
     */
    TextView quoteView() {
        // Each page must be tagged with its position as an Integer, because findViewWithTag
        // matches the boxed mPosition by equals.
        return viewPager.findViewWithTag(mPosition).findViewById(R.id.tvQuote);
    }

    void showLiked() {
        // A liked value of "0" means not liked; any other value shows the red heart.
        ivLike.setImageResource(currentQuote().getLiked().equals("0") ? R.drawable.ic_heart : R.drawable.ic_heart_red);
    }

    /**
     * Shows the quotes as they are now: a favourite unliked here or in the editor leaves the pager.
     */
    void refresh() {
        mQuotePagerAdapter.notifyDataSetChanged();
        // The list can only shrink when it is AppData's favourites and a quote was unliked; with
        // no quote left, the screen closes instead of showing no page.
        if (mQuotes.isEmpty()) {
            finish();
        } else {
            showLiked();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // refresh runs for any request code and result, including an editor that was cancelled.
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the editor, which may have liked or unliked the quote.
        refresh();
    }

    /**
     * true enters edit mode: it hides the bottom bar, shows the tools and lets the quote be
     * dragged; false undoes all three.
     */
    void edit(boolean flag) {
        LtBottom.setVisibility(flag ? View.GONE : View.VISIBLE);
        llEditParent.setVisibility(flag ? View.VISIBLE : View.GONE);
        dragQuote(flag);
    }

    void dragQuote(boolean flag) {
        // Passes the mode to the pager adapter and redraws its pages so they pick it up. Swiping
        // is off while editing, so a drag on the text is not taken as a page turn.
        mQuotePagerAdapter.editClicked(flag);
        mQuotePagerAdapter.notifyDataSetChanged();
        viewPager.setPagingEnabled(!flag);
    }

    @Override
    public void onQuoteClicked(int position) {
        Intent intent = new Intent(this, QuoteEditActivity.class);
        // Copies all of this screen's extras: the category, or the notification quote's fields.
        // Only position is replaced, as a string, because onCreate parses it.
        intent.putExtras(getIntent());
        intent.putExtra("position", "" + position);
        // Request code 100 brings the editor's return to onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("copy", currentQuote().getQuote()));
                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivLike:
                like();
                break;
            case R.id.ivShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, currentQuote().getQuote());
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case R.id.ivEdit:
                edit(true);
                break;
            case R.id.ivCorrect:
                edit(false);
                break;
            case R.id.ll_font:
            case R.id.iv_font:
                llFontListParent.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_font_ok:
                llFontListParent.setVisibility(View.GONE);
                break;
            case R.id.ll_gradient:
            case R.id.iv_gradient:
                ((View) rcvBackgrounds.getParent()).setVisibility(View.VISIBLE);
                break;
            case R.id.iv_bg_ok:
                ((View) rcvBackgrounds.getParent()).setVisibility(View.GONE);
                break;
            case R.id.ll_size:
            case R.id.iv_size:
                llSeekbarParent.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_size_ok:
                llSeekbarParent.setVisibility(View.GONE);
                break;
            case R.id.ll_color_picker:
            case R.id.iv_color_picker:
                // The dialog lists text_color_names and sends the chosen index on as if it were
                // tapped in a text colour list, so the names must line up by index with
                // text_colors.
                new AlertDialog.Builder(this).setItems(R.array.text_color_names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // R.id.rcvTextColor falls to the default branch of onToolClicked, which
                        // sets the text colour.
                        onToolClicked(R.id.rcvTextColor, which);
                    }
                }).show();
                break;
            case R.id.LtSave:
            case R.id.LtEditSave:
            case R.id.LtEditDownload:
                // All three save buttons write the same image of LtBackground.
                saveImage();
                break;
            case R.id.LtEditShare:
                shareImage();
                break;
        }
    }

    private void like() {
        Quotes quotes = currentQuote();
        boolean like = quotes.getLiked().equals("0");
        // The database is written first. The quote, the favourites and the pager change only when
        // updateLiked reports success, so a failed write leaves everything as it was.
        if (dataBaseHelper.updateLiked(quotes.getId(), like ? 1 : 0)) {
            quotes.setLiked(like ? "1" : "0");
            if (like) {
                // The page's own Quotes object goes into the favourites, so its liked field stays
                // the same in both lists.
                mAppData.favouriteArrayList.add(quotes);
                Toast.makeText(this, R.string.added_fav, Toast.LENGTH_SHORT).show();
            } else {
                // Removal matches by id through Quotes.equals, so it works even when the favourite
                // is a different object from this page's quote.
                mAppData.favouriteArrayList.remove(quotes);
            }
            refresh();
        }
    }

    @Override
    public void bindTool(int listId, TextView item, int position) {
        // A font item shows its own name in its own typeface, a background item shows its
        // gradient, and any other list item, such as a text colour, shows a plain swatch.
        switch (listId) {
            case R.id.rcvFonts:
                item.setText(mFonts[position]);
                item.setTypeface(Typeface.create(mFonts[position], Typeface.NORMAL));
                break;
            case R.id.rcvBackgrounds:
                item.setBackground(gradient(position));
                break;
            default:
                // getColor gives 0 for an entry that holds no colour, which is fully transparent.
                item.setBackgroundColor(mTextColors.getColor(position, 0));
        }
    }

    @Override
    public void onToolClicked(int listId, int position) {
        // A font or text colour restyles the quote text through quoteView; a background replaces
        // the image behind it.
        switch (listId) {
            case R.id.rcvFonts:
                quoteView().setTypeface(Typeface.create(mFonts[position], Typeface.NORMAL));
                break;
            case R.id.rcvBackgrounds:
                ivBackground.setImageDrawable(gradient(position));
                break;
            default:
                quoteView().setTextColor(mTextColors.getColor(position, 0));
        }
    }

    private GradientDrawable gradient(int position) {
        // Background n takes entries 2n and 2n+1, drawn from top left to bottom right; for
        // example, position 2 uses entries 4 and 5.
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                mGradientColors.getColor(2 * position, 0), mGradientColors.getColor(2 * position + 1, 0)});
    }

    /**
     * Draws LtBackground into a PNG in the app's external Pictures folder and says where.
     */
    File saveImage() {
        // The bitmap takes the layout's current size, so the layout must already be measured;
        // createBitmap throws on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(LtBackground.getWidth(), LtBackground.getHeight(), Bitmap.Config.ARGB_8888);
        LtBackground.draw(new Canvas(bitmap));
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), Constants.FOLDER_NAME);
        // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
        // below fails with an IOException, which is caught.
        dir.mkdirs();
        // A name built from the current milliseconds makes each save a new file.
        File file = new File(dir, "quote_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both paths. A failure returns null, and
        // shareImage checks for it.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        return file;
    }

    private void shareImage() {
        File file = saveImage();
        if (file != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, and its paths must cover this folder; the read grant lets the chosen
            // app open the file.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share via"));
        }
    }
}
