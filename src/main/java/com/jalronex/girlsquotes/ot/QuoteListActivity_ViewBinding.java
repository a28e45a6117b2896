/*
 * Binds the four views of the quote list screen (list, category title, empty-favourites text and
 * banner ad) to QuoteListActivity's fields, searching the window's decor view unless a root is
 * given. unbind nulls the target and those fields, and a second call throws IllegalStateException.
 */
package com.jalronex.girlsquotes.ot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.jalronex.girlsquotes.R;

public class QuoteListActivity_ViewBinding implements Unbinder {
    private QuoteListActivity target;

    @UiThread
    public QuoteListActivity_ViewBinding(QuoteListActivity target) {
        // The decor view root requires the activity's layout to be set first, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuoteListActivity_ViewBinding(QuoteListActivity target, View source) {
        this.target = target;

        target.rcvQuoteList = Utils.findRequiredViewAsType(source, R.id.rcvQuoteList, "field 'rcvQuoteList'", RecyclerView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvNofav = Utils.findRequiredViewAsType(source, R.id.tvNofav, "field 'tvNofav'", TextView.class);
        // The field adView is bound to the id adViewQuotes and returned as an AdView.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adViewQuotes, "field 'adView'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuoteListActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvQuoteList = null;
        target.tvCategory = null;
        target.tvNofav = null;
        target.adView = null;
    }
}
