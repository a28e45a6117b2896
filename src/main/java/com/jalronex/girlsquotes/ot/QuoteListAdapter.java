/*
 * Binds quote rows for a RecyclerView and handles the copy, like, share and open actions on each
 * row. Adapter positions map to list indexes through getRealPosition, which skips ad slots only
 * once mAdItems holds ads and the category isn't "Favorites"; binding and every click handler go
 * through that mapping. Liking writes to the database first through dataBaseHelper, and only then
 * updates the quote, the shared favourite list in AppData and the icon. Opening a quote starts
 * QuoteActivity for a result on the hosting activity.
 */
package com.jalronex.girlsquotes.ot;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.jalronex.girlsquotes.Model.Quotes;
import com.jalronex.girlsquotes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists quotes; once ads are loaded, every tenth row is reserved for one, except when the category
 * is "Favorites", where every row is a quote.
 */
public class QuoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder ignores them and inflates
     * the same row layout for both.
     */
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;
    Context mContext;
    ArrayList<Quotes> mQuotesArrayList;
    /**
     * Process-wide AppData instance; its favouriteArrayList is kept in step with the like changes
     * made here.
     */
    AppData mAppData = AppData.getInstance();
    Activity activity;
    String category_name, category_id;

    DataBaseHelper dataBaseHelper;
    /**
     * Starts empty; while it is empty, getItemCount adds nothing and getRealPosition maps each
     * position to the same index.
     */
    private List<NativeAd> mAdItems;

    public QuoteListAdapter(Context mContext, ArrayList<Quotes> mQuotesArrayList, String category_id, String category_name,
                            DataBaseHelper dataBaseHelper) {
        this.mQuotesArrayList = mQuotesArrayList;
        this.mContext = mContext;
        this.category_id = category_id;
        this.category_name = category_name;
        this.dataBaseHelper = dataBaseHelper;
        // The context must be an Activity, or this cast throws; that activity is the one that
        // receives the QuoteActivity result.
        activity = (Activity) mContext;
        this.mAdItems = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_quote_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The liked flag is a string: "0" shows the empty heart and any other value shows the red
        // one. It must not be null, since equals is called on it.
        int realPosition = getRealPosition(position);
        ((ViewHolder) holder).tvQuote.setText(mQuotesArrayList.get(realPosition).getQuote());
        if (mQuotesArrayList.get(realPosition).getLiked().equals("0")) {
            ((ViewHolder) holder).ivLike.setImageResource(R.drawable.ic_heart);
        } else {
            ((ViewHolder) holder).ivLike.setImageResource(R.drawable.ic_heart_red);
        }
    }

    // Every tenth slot is reserved for an ad outside the favorites list, once there are ads to fill it
    private int getRealPosition(int position) {
        // With ads, position 25 maps to 25 - 2 = 23; without any, every position is a quote.
        return !category_name.equals("Favorites") && !mAdItems.isEmpty() && position >= 10 ? position - position / 10 : position;
    }


    @Override
    public int getItemCount() {
        if (category_name.equals("Favorites")) {
            // A null list counts as 0; otherwise the rows are the quotes plus the ads, so 20
            // quotes with 2 ads give 22.
            return mQuotesArrayList == null ? 0 : mQuotesArrayList.size() + mAdItems.size();
        } else {
            // Other categories also return 0 for an empty list, so ads alone never produce rows.
            return mQuotesArrayList == null || mQuotesArrayList.size() <= 0 ? 0 : mQuotesArrayList.size() + mAdItems.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (category_name.equals("Favorites")) {
            return CONTENT_TYPE;
        } else {
            // Positions 9, 19, 29 and so on are the ad slots; until ads are loaded they show quotes,
            // in the same layout.
            if ((position + 1) % 10 == 0) {
                return AD_TYPE;
            } else {
                return CONTENT_TYPE;
            }
        }
    }

    /**
     * Holds one row's views. Listeners are set once per holder, and each handler reads
     * getAdapterPosition at click time, so a recycled holder acts on the row it currently shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvQuote;
        ImageView ivCopy, ivLike, ivShare, ivImage;
        RelativeLayout LtList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQuote = itemView.findViewById(R.id.tvQuote);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivCopy.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            ivImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivCopy:
                    copyToclipBoard();
                    break;
                case R.id.ivLike:
                    initLike(v);
                    break;
                case R.id.ivShare:
                    initShare();
                    break;
                case R.id.ivImage:
                    // The mapped index is passed as a string extra, with request code 100 so the
                    // hosting activity can tell this result apart in onActivityResult.
                    int realPosition = getRealPosition(getAdapterPosition());
                    Intent intent = new Intent(mContext, QuoteActivity.class);
                    intent.putExtra("category_id", category_id);
                    intent.putExtra("category_name", category_name);
                    intent.putExtra("position", "" + realPosition);
                    activity.startActivityForResult(intent, 100);
                    break;
            }
        }

        private void initShare() {
            int realPosition = getRealPosition(getAdapterPosition());
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            String quote = mQuotesArrayList.get(realPosition).getQuote();
            // It's not necessary but you can set a subject (i.e. when sharing in mail).
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
            share.putExtra(android.content.Intent.EXTRA_TEXT, quote);
            // createChooser makes the system show an app picker titled "Share via" every time,
            // rather than going straight to a default app.
            mContext.startActivity(Intent.createChooser(share, "Share via"));
        }

        private void initLike(View v) {
            int realPosition = getRealPosition(getAdapterPosition());
            if (mQuotesArrayList.get(realPosition).getLiked().equals("0")) {
                // The in-memory flag, the favourite list, the icon and the toast change only if
                // the database update reports success.
                if (dataBaseHelper.updateLiked(mQuotesArrayList.get(realPosition).getId(), 1)) {
                    mQuotesArrayList.get(realPosition).setLiked("1");
                    mAppData.favouriteArrayList.add(mQuotesArrayList.get(realPosition));
                    ivLike.setImageResource(R.drawable.ic_heart_red);
                    Toast.makeText(mContext, R.string.added_fav, Toast.LENGTH_SHORT).show();
                    notifyItemChanged(realPosition);
                }
            } else {
                if (dataBaseHelper.updateLiked(mQuotesArrayList.get(realPosition).getId(), 0)) {
                    mQuotesArrayList.get(realPosition).setLiked("0");
                    mAppData.favouriteArrayList.remove(mQuotesArrayList.get(realPosition));
                    ivLike.setImageResource(R.drawable.ic_heart);
                    if (category_name.equals("Favorites")) {
                        // In the favorites list an unliked quote leaves the list view; elsewhere
                        // the row is only redrawn with the empty heart.
                        notifyItemRemoved(realPosition);
                    } else {
                        notifyItemChanged(realPosition);
                    }

                }
            }
        }

        private void copyToclipBoard() {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy", mQuotesArrayList.get(getRealPosition(getAdapterPosition())).getQuote());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            // The toast shows whether or not a clipboard service was returned.
            Toast.makeText(mContext, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
        }
    }

}
