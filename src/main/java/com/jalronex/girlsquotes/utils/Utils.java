/*
 * Static helpers with no shared state: a one-button alert dialog, folders under the external
 * storage root, saving and loading a PNG photo keyed by regNo, hiding the soft keyboard, and
 * scaling a bitmap so its longer side equals a given size. The save and load methods build the
 * same path, formphotos/photo_<regNo>.png, so a file written by createPhotoFile is read back by
 * getPhotoFile with the same regNo.
 */
package com.jalronex.girlsquotes.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static void createAlert(Context context, String title, String
            message, String buttonTitle,
                                   DialogInterface.OnClickListener buttonListner) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonTitle, buttonListner);
        builder.create();
        builder.show();
    }

    /**
     * Returns the photos directory itself, not a file inside it, creating the directory first if
     * it is missing.
     */
    public static File createImageFile() {
        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photos/";
        File dir = new File(mFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean createPhotoFile(String regNo, Bitmap bmp) {
        FileOutputStream fos = null;
        boolean fileSaved = false;
        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/formphotos/";
        File dir = new File(mFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For regNo "A12" the file is <external root>/formphotos/photo_A12.png, and an existing
        // file there is overwritten.
        String nameOfTheFile = mFilePath + "photo_" + regNo + ".png";
        Log.d("Photo creation", nameOfTheFile);
        try {
            fos = new FileOutputStream(nameOfTheFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // True means the stream opened and compress returned without an exception.
            fileSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return fileSaved;
    }

    public static Bitmap getPhotoFile(String regNo) {

        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/formphotos/";
        File dir = new File(mFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String nameOfTheFile = mFilePath + "photo_" + regNo + ".png";
        Log.d("Photo loading", nameOfTheFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(nameOfTheFile, options);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view gives no window token to use, so nothing is hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Bitmap resizeImageWithMax(Bitmap image, Integer maxDimension) {
        int width = image.getWidth();
        int height = image.getHeight();
        int newWidth = -1;
        int newHeight = -1;
        if (height > width) {
            // portrait
            float ratio = (float) width / height;
            newHeight = maxDimension;
            // For example, 800x1200 with maxDimension 600 gives a ratio of 0.667, a height of 600
            // and a width of 400; the cast truncates.
            newWidth = (int) (newHeight * ratio);
        } else if (width > height) {
            // landscape
            float ratio = (float) height / width;
            newWidth = maxDimension;
            // For example, 1000x333 with maxDimension 500 gives a height of (int)166.5 = 166;
            // smaller images are scaled up the same way.
            newHeight = (int) (newWidth * ratio);
        } else if (height == width) {
            // square
            newHeight = maxDimension;
            newWidth = maxDimension;
        }
        return Bitmap.createScaledBitmap(image, newWidth, newHeight, false);
    }

}
