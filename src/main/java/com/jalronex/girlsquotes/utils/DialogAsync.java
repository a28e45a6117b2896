package com.jalronex.girlsquotes.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalronex.girlsquotes.R;

/**
 * A single shared progress dialog, reference-counted so that overlapping loads show it once and
 * hide it only after the last one finishes.
 */
public class DialogAsync extends Dialog {
    public static DialogAsync dialogAsync;
    static int showCounter = 0;
    static Activity activity;

    public DialogAsync(Activity activity) {
        super(activity);
    }

    public static DialogAsync getInstance(Activity act) {
        // The activity is replaced on each call, but an existing dialog keeps the window of the
        // activity it was first created with.
        activity = act;
        if (dialogAsync == null) {
            dialogAsync = new DialogAsync(activity);
        }
        return dialogAsync;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.progr_dialog_custom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.blur_background, activity.getTheme())));
        } else {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.blur_background)));
        }
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        this.setCancelable(false);
    }

    @Override
    public Window getWindow() {
        return super.getWindow();
    }

    @Override
    public void show() {
        Log.e("ProgressDialog", "Counter Show:" + showCounter + " act:" + activity.getClass().getSimpleName());
        // Nested show calls are counted; only the first one shows the dialog
        showCounter++;
        // If the activity is destroyed, the singleton and counter are reset so the next
        // getInstance creates a fresh dialog.
        if (!activity.isDestroyed()) {
            if (showCounter == 1) {
                try {
                    super.show();
                } catch (Exception e) {
                    Log.e("DIALOG EXCEP ON SHOW", "" + e);
                }
            }
        } else {
            dialogAsync = null;
            showCounter = 0;
        }
    }

    @Override
    public void dismiss() {
        Log.e("ProgressDialog", "Counter Dismiss:" + showCounter + " act:" + activity.getClass().getSimpleName());
        // The dialog is dismissed once every show call has been balanced
        showCounter--;
        // Extra dismiss calls push the counter to zero or below, and that still dismisses the
        // dialog. If the activity is already destroyed, only the instance and counter are reset,
        // so the next getInstance creates a fresh dialog.
        if (showCounter <= 0) {
            if (!activity.isDestroyed()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    Log.e("DIALOG EXCEP ON DISMISS", "" + e);
                }
            }
            dialogAsync = null;
            showCounter = 0;
        }
    }
}
