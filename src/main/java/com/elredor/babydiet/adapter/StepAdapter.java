/*
 * Renders a recipe's steps as a numbered list with one text view per step, taken from the list
 * that setDatas swaps in.
 */
package com.elredor.babydiet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.R;
import com.elredor.babydiet.entity.Detailsentity;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a recipe, numbered from 1.
 */
public class StepAdapter extends RecyclerView.Adapter<StepAdapter.MyViewHolder> {

    private Context context;
    private List<Detailsentity.InfoBean.StepBean> datas;

    public StepAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount returns 0 before setDatas is called.
        datas = new ArrayList<>();
    }

    public void setDatas(List<Detailsentity.InfoBean.StepBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_step, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The number comes from the position, not from the data. Position 0 with content "Wash the
        // rice" shows "1. Wash the rice", so the order of the list is the numbering.
        holder.steptext.setText((position + 1) + ". " + datas.get(position).getContent());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView steptext;

        public MyViewHolder(View v) {
            super(v);
            steptext = v.findViewById(R.id.steptext);
        }
    }
}
