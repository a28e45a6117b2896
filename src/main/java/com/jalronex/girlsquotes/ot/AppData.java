package com.jalronex.girlsquotes.ot;

import com.jalronex.girlsquotes.Model.Category;
import com.jalronex.girlsquotes.Model.Quotes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The data the screens share: categories, favourites and each category's quotes by category id,
 * filled by MainActivity and AlarmReceiver.
 */
public class AppData {
    private static AppData mAppData;
    public ArrayList<Category> categoryArrayList = new ArrayList<>();
    public ArrayList<Quotes> favouriteArrayList = new ArrayList<>();
    public HashMap<String, ArrayList<Quotes>> quote_map = new HashMap<>();

    public static synchronized AppData getInstance() {
        if (mAppData == null) {
            mAppData = new AppData();
        }
        return mAppData;
    }
}
