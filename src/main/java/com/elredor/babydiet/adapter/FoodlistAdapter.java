/*
 * Shows food recipes in item_food rows, each with a title, month age, a rounded-corner image, a
 * collect heart and up to four tag labels. Callers replace the list with setDatas, append to it
 * with addDatas or empty it with refresh, and each call rebinds every row through
 * notifyDataSetChanged. The view holders read the adapter's shared datas list and listener when a
 * tap happens, so a tap acts on the list as it is at that moment. The heart calls the listener
 * first and then flips its own selected state only when SharedUtil holds a "userID" value.
 */
package com.elredor.babydiet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elredor.babydiet.R;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.wight.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds food entries to item_food rows. Row and heart clicks go to the listener with the entry's
 * rbid, and are ignored while no listener is set or the row has no position yet, as between a
 * change of the list and the next layout.
 */
public class FoodlistAdapter extends RecyclerView.Adapter<FoodlistAdapter.MyViewHolder> {

    private Context context;
    /**
     * setDatas keeps the caller's list itself, so later addDatas and refresh calls change that
     * same list object.
     */
    List<Foodentity.InfoBean> datas;


    public FoodlistAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();

    }

    public void setDatas(List<Foodentity.InfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<Foodentity.InfoBean> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears in place; getItemCount then returns 0 and no rows are bound until new data arrives.
     */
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_food, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.recipesname.setText(datas.get(position).getTitle());
        holder.foodtime.setText(datas.get(position).getMonth_age());
        // Each bind builds options that crop master_img through CenterCropRoundCornerTransform(20)
        // before Glide loads it into the recycled ImageView, so a row reused for another item gets
        // the new image.
        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(20));
        Glide.with(context).load(datas.get(position).getMaster_img()).apply(options).into(holder.foodimage);
        // iscollect 为 2 表示未收藏
        holder.collection.setSelected(datas.get(position).getIscollect() != 2);
        // Each tag label shows only the first entry of its list: typetext1 to typetext4 take
        // nutritional_function, common_recipe, health_status and food_collocation. A null or empty
        // list hides the label with GONE. The VISIBLE call is needed because a recycled row may
        // still carry GONE from an earlier item. For example, a list ["A", "B"] shows "A".
        if (datas.get(position).getNutritional_function() == null || datas.get(position).getNutritional_function().size() == 0) {
            holder.typetext1.setVisibility(View.GONE);
        } else {
            holder.typetext1.setVisibility(View.VISIBLE);
            holder.typetext1.setText(datas.get(position).getNutritional_function().get(0));

        }
        if (datas.get(position).getCommon_recipe() == null || datas.get(position).getCommon_recipe().size() == 0) {
            holder.typetext2.setVisibility(View.GONE);
        } else {
            holder.typetext2.setVisibility(View.VISIBLE);
            holder.typetext2.setText(datas.get(position).getCommon_recipe().get(0));

        }
        if (datas.get(position).getHealth_status() == null || datas.get(position).getHealth_status().size() == 0) {
            holder.typetext3.setVisibility(View.GONE);
        } else {
            holder.typetext3.setVisibility(View.VISIBLE);
            holder.typetext3.setText(datas.get(position).getHealth_status().get(0));

        }
        if (datas.get(position).getFood_collocation() == null || datas.get(position).getFood_collocation().size() == 0) {
            holder.typetext4.setVisibility(View.GONE);
        } else {
            holder.typetext4.setVisibility(View.VISIBLE);
            holder.typetext4.setText(datas.get(position).getFood_collocation().get(0));
        }

    }


    /**
     * Looks up the row's views once per inflated row and attaches its two click listeners here
     * rather than in onBindViewHolder, so each recycled row keeps a single pair of listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView recipesname, foodtime;
        TextView typetext1, typetext2, typetext3, typetext4;

        ImageView foodimage, collection;

        public MyViewHolder(View v) {
            super(v);
            recipesname = v.findViewById(R.id.recipesname);
            collection = v.findViewById(R.id.collection);
            foodtime = v.findViewById(R.id.foodtime);
            foodimage = v.findViewById(R.id.foodimage);
            typetext1 = v.findViewById(R.id.typetext1);
            typetext2 = v.findViewById(R.id.typetext2);
            typetext3 = v.findViewById(R.id.typetext3);
            typetext4 = v.findViewById(R.id.typetext4);
            RelativeLayout itemry = v.findViewById(R.id.itemry);

            collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The third argument is the state the tap asks for, the opposite of the
                        // heart's current selection: a selected heart reports false. The rbid is
                        // read from datas at the position current at tap time.
                        onItemClickListener.onClickCheckBox(getAdapterPosition(), datas.get(getAdapterPosition()).getRbid(), !collection.isSelected());
                        // Without a stored userID the listener is still called, but the heart
                        // keeps the state it was bound with. The flip is not written into the
                        // InfoBean, so a later rebind shows getIscollect again.
                        if (SharedUtil.getString("userID") != null) {
                            collection.setSelected(!collection.isSelected());

                        }

                    }
                }
            });
            itemry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Passes the tapped row view and the entry's rbid, but not its position.
                        onItemClickListener.onClick(v, datas.get(getAdapterPosition()).getRbid());
                    }
                }
            });


        }


    }

    /**
     * 声明自定义的接口
     */
    public interface OnItemClickListener {
        void onClick(View view, String rbid);

        /**
         * isCollection is the requested collect state after the tap, not the state the row was
         * bound with.
         */
        void onClickCheckBox(int position, String rbid, boolean isCollection);

    }

    /**
     * 定义一个私有的OnItemClickListener变量
     */
    private OnItemClickListener onItemClickListener;

    /**
     * set方法，设置所声明的接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Can be set or replaced at any time, because holders read the field on every tap. Setting
        // null makes later taps do nothing.
        this.onItemClickListener = onItemClickListener;
    }


}
