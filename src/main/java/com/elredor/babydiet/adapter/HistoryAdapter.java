/*
 * Lists search terms one per cell and reports a tapped term to a listener. setDatas and refresh
 * both change what is shown and redraw the whole list, and refresh clears the very list the caller
 * passed in. Each holder gets its click handler once, when it is built, and reads the term at its
 * current position only when tapped.
 */
package com.elredor.babydiet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the search history, one term a cell, and hands a tapped term to the listener.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private Context context;
    private List<String> datas;

    public HistoryAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets refresh and getItemCount work before any setDatas call.
        datas = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, so refresh empties the caller's list too.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void refresh() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.historyname.setText(datas.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView historyname;

        public MyViewHolder(View v) {
            super(v);
            historyname = v.findViewById(R.id.historyname);
            // The handler is set once per holder rather than on each bind, and it reads the
            // position at tap time, so it stays correct after recycling.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set, and also while the row has no
                    // adapter position.
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onClick(v, datas.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, String name);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
