/*
 * Reads and writes the name, mobile and email strings in the private "PREFS" preferences file.
 * Each setter writes to disk synchronously with commit, and each getter returns an empty string
 * when no value is stored.
 */
package com.jalronex.girlsquotes.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private SharedPreferences appSharedPrefs;
    /**
     * One editor is reused by all the setters; since each commit follows a single put, it writes
     * only that setter's change.
     */
    private SharedPreferences.Editor prefsEditor;

    public SharedPrefs(Context context) {
        this.appSharedPrefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public void setName(String name) {
        prefsEditor.putString("name", name);
        prefsEditor.commit();
    }

    public void setMobile(String mobile) {
        prefsEditor.putString("mobile", mobile);
        prefsEditor.commit();
    }

    public void setEmail(String email) {
        prefsEditor.putString("email", email);
        prefsEditor.commit();
    }


    public String getName() {
        return appSharedPrefs.getString("name", "");
    }


    public String getMobile() {
        return appSharedPrefs.getString("mobile", "");
    }


    public String getEmail() {
        return appSharedPrefs.getString("email", "");
    }

}
