/*
 * Extends the food list adapter by replacing the click handling on each holder it creates: one
 * listener for the heart, one for the rest of the row. Both look up the recipe's rbid in the
 * inherited datas at the holder's current adapter position, so a click reports the entry shown now
 * even after rows have moved.
 */
package com.elredor.babydiet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.R;

/**
 * The collection list: rows as in FoodlistAdapter, but the heart reports the requested state
 * together with its ImageView and leaves flipping it to the listener.
 */
public class CollectionAdapter extends FoodlistAdapter {

    private OnItemClickListener onItemClickListener;

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent inflates and prepares the holder first. Because a View keeps only one
        // OnClickListener, the listeners set here replace any the parent put on the same views.
        final MyViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back while a row is being removed or before the next layout
                // pass, and skipping it keeps datas.get from reading index -1.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The negation of the heart's current state is the state asked for: a selected
                    // heart reports false. The view itself is passed so the listener can set it
                    // once it decides.
                    onItemClickListener.onClickCheckBox(holder.getAdapterPosition(), datas.get(holder.getAdapterPosition()).getRbid(),
                            !holder.collection.isSelected(), holder.collection);
                }
            }
        });
        holder.itemView.findViewById(R.id.itemry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(v, datas.get(holder.getAdapterPosition()).getRbid());
                }
            }
        });
        return holder;
    }

    /**
     * onClickCheckBox serves the heart and onClick the rest of the row, and both name the recipe
     * by its rbid.
     */
    public interface OnItemClickListener {
        void onClickCheckBox(int position, String rbid, boolean isCollection, ImageView imageView);

        void onClick(View view, String rbid);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
