/*
 * Shows each category's name in a RecyclerView row inflated from view_category. Tapping a row
 * opens QuoteListActivity with that category's name and id. The adapter keeps the caller's list by
 * reference, so any change to it must be followed by an adapter notify call.
 */
package com.jalronex.girlsquotes.ot;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalronex.girlsquotes.Model.Category;
import com.jalronex.girlsquotes.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    TypedArray category_images;
    ArrayList<Category> mCategoryList;
    Context mContext;
    /**
     * Last position bound, not the tapped one; clicks look up their row with getAdapterPosition.
     */
    int mPosition;

    public CategoryAdapter(Context mContext, ArrayList<Category> mCategoryList) {
        this.mCategoryList = mCategoryList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Category category = mCategoryList.get(position);
        mPosition = position;
        holder.tvTitle.setText(category.getName());
    }

    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            // Set once when the holder is created; the position is read at click time, so a
            // recycled holder still opens the category it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "ViewHolder: " + tvTitle.getText().toString());
                    Intent intent = new Intent(mContext, QuoteListActivity.class);
                    // The title text was set from the same category in onBindViewHolder, so name
                    // and id stay paired.
                    intent.putExtra("CategoryName", tvTitle.getText().toString());
                    intent.putExtra("CategoryID", mCategoryList.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                }
            });


        }
    }
}
