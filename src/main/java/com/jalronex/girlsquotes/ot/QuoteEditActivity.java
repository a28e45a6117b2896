package com.jalronex.girlsquotes.ot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;

/**
 * The tapped quote alone, with QuoteActivity's bar, edit mode and tools; the text colours are a
 * list of its own here.
 */
public class QuoteEditActivity extends QuoteActivity {
    @BindView(R.id.tvQuote)
    TextView tvQuoteNew;
    @BindView(R.id.llTextColorParent)
    LinearLayout llTextColorParent;
    @BindView(R.id.rcvTextColor)
    RecyclerView rcvTextColor;
    @BindView(R.id.iv_text_color_ok)
    ImageView ivTextColorOK;

    Quotes mQuote;

    {
        mLayout = R.layout.activity_quote_edit;
    }

    @Override
    void initViews() {
        // Kept apart from the list: unliking it in Favorites drops it from the list, not from here.
        mQuote = super.currentQuote();
        tvQuoteNew.setText(mQuote.getQuote());
        initList(rcvTextColor, mTextColors.length());
        ivTextColorOK.setOnClickListener(this);
    }

    @Override
    Quotes currentQuote() {
        return mQuote;
    }

    @Override
    TextView quoteView() {
        return tvQuoteNew;
    }

    @Override
    void refresh() {
        showLiked();
    }

    @Override
    void dragQuote(boolean flag) {
        tvQuoteNew.setOnTouchListener(flag ? new OnDragTouchListener(tvQuoteNew, this) : null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_color_picker:
            case R.id.iv_color_picker:
                llTextColorParent.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_text_color_ok:
                llTextColorParent.setVisibility(View.GONE);
                break;
            default:
                super.onClick(v);
        }
    }
}
