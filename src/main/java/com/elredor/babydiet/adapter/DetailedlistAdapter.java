/*
 * Shows one row per ingredient. setDatas swaps in a whole list and redraws everything, and each
 * bind copies the ingredient's name and dosage into the row's two text views. Until setDatas is
 * called, the constructor's empty list makes the adapter report zero rows.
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
 * The ingredient list of a recipe: each row shows an ingredient and its amount.
 */
public class DetailedlistAdapter extends RecyclerView.Adapter<DetailedlistAdapter.MyViewHolder> {

    private Context context;
    private List<Detailsentity.InfoBean.MainMaterialsBean> datas;

    public DetailedlistAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it.
     */
    public void setDatas(List<Detailsentity.InfoBean.MainMaterialsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detailed, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both texts are set on every bind because holders are recycled and would otherwise still
        // show an earlier ingredient.
        holder.materialname.setText(datas.get(position).getName());
        holder.dosage.setText(datas.get(position).getDosage());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView materialname, dosage;

        public MyViewHolder(View v) {
            super(v);
            materialname = v.findViewById(R.id.materialname);
            dosage = v.findViewById(R.id.dosage);
        }
    }
}
