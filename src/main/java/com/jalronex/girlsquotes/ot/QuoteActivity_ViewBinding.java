/*
 * Binds the views in a QuoteActivity's layout to the activity's fields and later clears them. The
 * one-argument constructor uses the window's decor view as the search root; the two-argument
 * constructor looks up each id under that root with Utils.findRequiredViewAsType and stores the
 * result in the matching field. The lookup fails when a required view is missing, so the
 * activity's content view must already be set when a binding is built. unbind sets the stored
 * target to null and then sets every bound field to null, so each binding can be cleared once.
 */
package com.jalronex.girlsquotes.ot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalronex.girlsquotes.R;

public class QuoteActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields receive the views; it stays set until unbind runs, and null
     * afterwards means the bindings were already cleared.
     */
    private QuoteActivity target;

    @UiThread
    public QuoteActivity_ViewBinding(QuoteActivity target) {
        // Searching the decor view covers the whole window, so every id below must be in the
        // inflated layout or the next constructor fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuoteActivity_ViewBinding(QuoteActivity target, View source) {
        this.target = target;

        // The string argument names the field only for the error message raised when the id is not
        // found, and the class argument sets the type the view is returned as.
        target.LtBackground = Utils.findRequiredViewAsType(source, R.id.LtBackground, "field 'LtBackground'", RelativeLayout.class);
        target.LtBottom = Utils.findRequiredViewAsType(source, R.id.LtBottom, "field 'LtBottom'", RelativeLayout.class);
        target.LtEditDownload = Utils.findRequiredViewAsType(source, R.id.LtEditDownload, "field 'LtEditDownload'", LinearLayout.class);
        target.LtEditSave = Utils.findRequiredViewAsType(source, R.id.LtEditSave, "field 'LtEditSave'", LinearLayout.class);
        target.LtEditShare = Utils.findRequiredViewAsType(source, R.id.LtEditShare, "field 'LtEditShare'", LinearLayout.class);
        target.LtSave = Utils.findRequiredViewAsType(source, R.id.LtSave, "field 'LtSave'", RelativeLayout.class);
        target.LtFonts = Utils.findRequiredViewAsType(source, R.id.LtFonts, "field 'LtFonts'", RelativeLayout.class);
        target.llFontListParent = Utils.findRequiredViewAsType(source, R.id.llFontListParent, "field 'llFontListParent'", LinearLayout.class);
        target.llEditParent = Utils.findRequiredViewAsType(source, R.id.llEditParent, "field 'llEditParent'", LinearLayout.class);
        target.llSeekbarParent = Utils.findRequiredViewAsType(source, R.id.llSeekbarParent, "field 'llSeekbarParent'", LinearLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        target.ivCorrect = Utils.findRequiredViewAsType(source, R.id.ivCorrect, "field 'ivCorrect'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.rcvBackgrounds = Utils.findRequiredViewAsType(source, R.id.rcvBackgrounds, "field 'rcvBackgrounds'", RecyclerView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        // The field viewPager is bound to the id vPager, so the field name and layout id differ
        // here, and the view is returned as CustomViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", CustomViewPager.class);
        target.rcvFonts = Utils.findRequiredViewAsType(source, R.id.rcvFonts, "field 'rcvFonts'", RecyclerView.class);
        target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
        target.ivFont = Utils.findRequiredViewAsType(source, R.id.iv_font, "field 'ivFont'", ImageView.class);
        target.llGradient = Utils.findRequiredViewAsType(source, R.id.ll_gradient, "field 'llGradient'", LinearLayout.class);
        target.ivGradient = Utils.findRequiredViewAsType(source, R.id.iv_gradient, "field 'ivGradient'", ImageView.class);
        target.llSize = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'llSize'", LinearLayout.class);
        target.ivSize = Utils.findRequiredViewAsType(source, R.id.iv_size, "field 'ivSize'", ImageView.class);
        target.llColorPicker = Utils.findRequiredViewAsType(source, R.id.ll_color_picker, "field 'llColorPicker'", LinearLayout.class);
        target.ivColorPicker = Utils.findRequiredViewAsType(source, R.id.iv_color_picker, "field 'ivColorPicker'", ImageView.class);
        target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_fontsize, "field 'sbFontSize'", SeekBar.class);
        target.ivSizeOK = Utils.findRequiredViewAsType(source, R.id.iv_size_ok, "field 'ivSizeOK'", ImageView.class);
        target.ivFontOK = Utils.findRequiredViewAsType(source, R.id.iv_font_ok, "field 'ivFontOK'", ImageView.class);
        target.ivBgOK = Utils.findRequiredViewAsType(source, R.id.iv_bg_ok, "field 'ivBgOK'", ImageView.class);
    }

    /**
     * Clears the bindings once; a second call throws because the first call left the target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuoteActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above also rejects any later call.
        this.target = null;

        // Nulling each field drops the activity's references to these views, and the list matches
        // the assignments in the constructor field for field.
        target.LtBackground = null;
        target.LtBottom = null;
        target.LtEditDownload = null;
        target.LtEditSave = null;
        target.LtEditShare = null;
        target.LtSave = null;
        target.LtFonts = null;
        target.llFontListParent = null;
        target.llEditParent = null;
        target.llSeekbarParent = null;
        target.ivBackground = null;
        target.ivCopy = null;
        target.ivCorrect = null;
        target.ivEdit = null;
        target.ivLike = null;
        target.ivShare = null;
        target.rcvBackgrounds = null;
        target.tvCategory = null;
        target.viewPager = null;
        target.rcvFonts = null;
        target.llFont = null;
        target.ivFont = null;
        target.llGradient = null;
        target.ivGradient = null;
        target.llSize = null;
        target.ivSize = null;
        target.llColorPicker = null;
        target.ivColorPicker = null;
        target.sbFontSize = null;
        target.ivSizeOK = null;
        target.ivFontOK = null;
        target.ivBgOK = null;
    }
}
