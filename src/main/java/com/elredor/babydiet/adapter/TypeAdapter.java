/*
 * Shows categories in item_type rows, each with a name and an icon whose drawable resource id is
 * carried in the entity's id. setDatas replaces the whole list and rebinds every row. Each row's
 * view holder acts as its own click and long-click handler and forwards both events to the one
 * listener set through setOnItemClickListener, reading it when the event happens. A tap reports
 * the position, name and type of the current entry, and a long press reports only the position.
 */
package com.elredor.babydiet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.babydiet.R;
import com.elredor.babydiet.entity.Typeentity;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {

    private Context context;
    /**
     * Replaced wholesale by setDatas, which keeps the caller's list rather than a copy.
     */
    private List<Typeentity> datas;


    public TypeAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();

    }

    public void setDatas(List<Typeentity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.typename.setText(datas.get(position).getName());
        // id 为图片资源 id
        holder.typeimage.setImageResource(datas.get(position).getId());
    }


    /**
     * The holder registers itself on the whole row view once, at creation, so the row's listeners
     * survive recycling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView typeimage;
        TextView typename;

        public MyViewHolder(View v) {
            super(v);
            typeimage = v.findViewById(R.id.typeimage);
            typename = v.findViewById(R.id.typename);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes the name and type along with the position, so the listener does not need
                // to look the entry up.
                onItemClickListener.onClick(v, getAdapterPosition(), datas.get(getAdapterPosition()).getName(), datas.get(getAdapterPosition()).getType());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the same touch does not also fire
            // onClick. With no listener, returning false lets the event continue.
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * 声明自定义的接口
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, String name, int type);

        void onLongClick(View view, int position);
    }

    /**
     * 定义一个私有的OnItemClickListener变量
     */
    private OnItemClickListener onItemClickListener;

    /**
     * set方法，设置所声明的接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
