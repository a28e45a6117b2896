/*
 * Builds one ViewPager page per quote from view_quotes, putting a line break after every period in
 * the text. A tap on a page's layout reports the position stored in its tag to the host, which
 * must implement QuoteClickListener; while edit mode is on, the tap instead turns clicking off for
 * that layout. Edit mode, set by editClicked, picks the text's touch listener only when a page is
 * instantiated, so pages already built keep their old listener until the pager recreates them.
 */
package com.jalronex.girlsquotes.ot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;

import java.util.ArrayList;

public class QuotePagerAdapter extends PagerAdapter implements View.OnClickListener {
    public static final String PREFS_MOVED_VIEW = "moved_view";
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    Context mContext;
    ArrayList<Quotes> mQuoterList;
    /**
     * These hold the views of the most recently instantiated page only; each instantiateItem call
     * overwrites them.
     */
    TextView tvQuote;
    RelativeLayout LtQuotes;
    int mPosition;
    SharedPreferences pref;
    boolean mEdit = false;

    OnDragTouchListener onDragTouchListener;
    private float[] lastEvent = null;
    private float newRot = 0f;

    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float dX, dY;
    private float drag = 0f;
    private QuoteClickListener quoteClickListener;

    private int mode = NONE;
    private float oldDist = 1f;

    public QuotePagerAdapter(Context mContext, ArrayList<Quotes> mQuoterList) {
        // The context must implement QuoteClickListener, or this cast throws ClassCastException.
        this.quoteClickListener = (QuoteClickListener) mContext;
        this.mContext = mContext;
        this.mQuoterList = mQuoterList;
        pref = mContext.getSharedPreferences(PREFS_MOVED_VIEW, Context.MODE_PRIVATE);
    }


    @Override
    public int getCount() {
        return mQuoterList == null ? 0 : mQuoterList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mPosition = position;
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_quotes, container, false);
        ButterKnife.bind(this, view);
        tvQuote = view.findViewById(R.id.tvQuote);
        LtQuotes = view.findViewById(R.id.LtQuotes);
        container.addView(view);
        LtQuotes.setOnClickListener(this);
        LtQuotes.setTag(position);
        // For example, "Be kind. Smile." becomes "Be kind.\n Smile.\n", with one sentence per
        // line.
        tvQuote.setText(mQuoterList.get(position).getQuote().replace(".", ".\n"));
        onDragTouchListener = new OnDragTouchListener(tvQuote, mContext);

        if (mEdit) {
            // In edit mode the text gets the OnDragTouchListener built for it; otherwise it gets
            // dummyOnTouchListener, which consumes no touches.
            tvQuote.setOnTouchListener(onDragTouchListener);
        } else {
            tvQuote.setOnTouchListener(dummyOnTouchListener);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        if (!mEdit) {
            // Reports the clicked page, kept in its tag; mPosition is only the last page created.
            quoteClickListener.onQuoteClicked((int) v.getTag());
        } else {
            // Once turned off, the layout stays unclickable until the pager creates this page
            // again.
            v.setClickable(false);
            v.setFocusable(false);
        }

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which is how a
        // new edit mode or a changed list reaches pages already shown.
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void editClicked(boolean flag) {

        mEdit = flag;
        if (!mEdit) {
            Log.d("Drag", "Stop");
        }
    }

    public final View.OnTouchListener dummyOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("Drag11", "Stopontouch");
            // Returning false leaves the touch unconsumed, so it goes on to the normal handling of
            // the view and its parents.
            return false;
        }
    };

    public interface QuoteClickListener {
        void onQuoteClicked(int position);
    }
}
