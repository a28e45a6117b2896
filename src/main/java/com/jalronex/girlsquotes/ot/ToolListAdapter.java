/*
 * Shows a fixed number of items, all from one row layout, and hands both drawing and taps to its
 * Tool. It passes along the list id it was built with, so one Tool can serve several lists.
 * Nothing is stored per item: the position alone tells which font, background or colour an item
 * stands for.
 */
package com.jalronex.girlsquotes.ot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalronex.girlsquotes.R;

/**
 * The list of an edit tool (fonts, backgrounds, text colours): its Tool shows each item and takes
 * the taps, told apart by the list's id.
 */
public class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.ViewHolder> {
    public interface Tool {
        void bindTool(int listId, TextView item, int position);

        void onToolClicked(int listId, int position);
    }

    int mListId, mCount;
    Tool mTool;

    public ToolListAdapter(int listId, int count, Tool tool) {
        mListId = listId;
        mCount = count;
        mTool = tool;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast needs the root of view_tool to be a TextView.
        mTool.bindTool(mListId, (TextView) holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so a recycled holder reports the
                    // item it shows now; while the holder is not bound it gives NO_POSITION (-1),
                    // which is passed on unchanged.
                    mTool.onToolClicked(mListId, getAdapterPosition());
                }
            });
        }
    }
}
