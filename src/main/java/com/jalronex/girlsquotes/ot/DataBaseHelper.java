/*
 * Serves a prebuilt SQLite database shipped in the assets as "gq_tdt". On construction, if no file
 * exists under the app's databases path, it copies the asset there before the helper opens it, so
 * the helper never builds tables itself. The query methods map rows of the category and quotes
 * tables into model lists, and updateLiked writes the liked column. onUpgrade only raises a flag;
 * the database is copied from the asset again only when updateDataBase is called afterwards.
 */
package com.jalronex.girlsquotes.ot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.jalronex.girlsquotes.Model.Category;
import com.jalronex.girlsquotes.Model.Quotes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "gq_tdt";
    private static final int DB_VERSION = 1;

    private static String TAG = "DataBaseHelper";

    /**
     * Static, and reassigned by every constructor; all instances in one app compute the same path.
     */
    private static String DB_PATH = "";
    public static final String KEY_CATEGORY = "name";
    private String TABLE_NAME_CATEGORY = "category";
    private String TABLE_NAME_QUOTES = "quotes";
    public static final String KEY_ID = "_id";
    private final Context mContext;
    private SQLiteDatabase mDataBase;
    private boolean mNeedUpdate = false;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // From API 17 the data directory comes from ApplicationInfo; older versions build the
        // conventional path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
            Log.d(TAG, DB_PATH);
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
            Log.d(TAG, DB_PATH);
        }
        this.mContext = context;
        // Copying must come before getWritableDatabase, otherwise the helper would open a new,
        // empty file, because onCreate creates no tables.
        copyDataBase();
        this.getWritableDatabase();
    }

    private void copyDataBase() {
        if (!checkDataBase()) {
            // Opening first creates the databases directory so FileOutputStream can write there;
            // closing releases the file before it is overwritten.
            this.getWritableDatabase();
            this.close();
            try {
                Log.d(TAG, "DATABASE does not EXISTS");
                copyDBFile();
            } catch (IOException mIOException) {
                // Turns a copy failure into an Error, so the constructor fails instead of going on
                // with an empty database.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDBFile() throws IOException {
        InputStream mInput = mContext.getAssets().open(DB_NAME);
        OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((mLength = mInput.read(mBuffer)) > 0)
            mOutput.write(mBuffer, 0, mLength);
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Called from inside getWritableDatabase when DB_VERSION exceeds the stored version; it
        // only marks the need for a copy.
        if (newVersion > oldVersion)
            mNeedUpdate = true;
    }

    @Override
    public synchronized void close() {
        // mDataBase is set only by openDataBase, a connection separate from the helper's own, so
        // both are closed here.
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }

    public boolean openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    /**
     * Deleting the file first makes checkDataBase return false, which forces copyDataBase to copy
     * the asset again.
     */
    public void updateDataBase() throws IOException {
        if (mNeedUpdate) {
            File dbFile = new File(DB_PATH + DB_NAME);
            if (dbFile.exists())
                dbFile.delete();
            copyDataBase();
            mNeedUpdate = false;
        }
    }

    public ArrayList<Quotes> getQuotes(String mCategoryID) {
        // Newest quotes first by descending _id; a category with no quotes yields an empty list.
        Cursor mCursor = this.getReadableDatabase().query(TABLE_NAME_QUOTES, null, "category_id = ?", new String[]{mCategoryID}, null, null, "_id DESC");
        ArrayList<Quotes> mQuotes = new ArrayList<>();
        if (mCursor.moveToFirst()) {
            do {
                Quotes quotes = new Quotes();
                quotes.setId(mCursor.getString(mCursor.getColumnIndex(KEY_ID)));
                quotes.setCategory_id(mCursor.getString(mCursor.getColumnIndex("category_id")));
                quotes.setQuote(mCursor.getString(mCursor.getColumnIndex("quote")));
                quotes.setLiked(mCursor.getString(mCursor.getColumnIndex("liked")));
                quotes.setUtp(mCursor.getString(mCursor.getColumnIndex("utp")));
                mQuotes.add(quotes);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return mQuotes;
    }

    public ArrayList<Quotes> getFavouriteList() {
        // Returns the rows whose liked column is 1, the value updateLiked stores for a favourite.
        Cursor mCursor = this.getReadableDatabase().query(TABLE_NAME_QUOTES, null, "liked = ?", new String[]{"1"}, null, null, null);
        ArrayList<Quotes> quotesList = new ArrayList<>();
        if (mCursor.moveToFirst()) {
            do {
                Quotes quotes = new Quotes();
                quotes.setId(mCursor.getString(mCursor.getColumnIndex(KEY_ID)));
                quotes.setCategory_id(mCursor.getString(mCursor.getColumnIndex("category_id")));
                quotes.setQuote(mCursor.getString(mCursor.getColumnIndex("quote")));
                quotes.setLiked(mCursor.getString(mCursor.getColumnIndex("liked")));
                quotes.setUtp(mCursor.getString(mCursor.getColumnIndex("utp")));
                quotesList.add(quotes);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return quotesList;
    }


    /**
     * Returns true even when no row matches mQuoteID, since the updated-row count is ignored; it
     * returns false only if an exception is thrown.
     */
    public boolean updateLiked(String mQuoteID, int mValue) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues valueCV = new ContentValues();
            valueCV.put("liked", mValue);
            db.update(TABLE_NAME_QUOTES, valueCV, KEY_ID + " = ?", new String[]{mQuoteID});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ArrayList<Category> getCategory() {
        // Ordered by name ascending, which fixes the order callers such as CategoryAdapter
        // display.
        Cursor mCursor = this.getReadableDatabase().query(TABLE_NAME_CATEGORY, null, null, null, null, null, KEY_CATEGORY + " ASC");
        ArrayList<Category> categoryslist = new ArrayList<>();
        if (mCursor.moveToFirst()) {
            do {
                Category category = new Category();
                category.setId(mCursor.getString(mCursor.getColumnIndex(KEY_ID)));
                category.setName(mCursor.getString(mCursor.getColumnIndex(KEY_CATEGORY)));
                category.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
                categoryslist.add(category);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return categoryslist;
    }
}
