/*
 * Shows a list of attribute values as tappable text chips. The host chooses which position is
 * highlighted with setIndex and which value names are enabled with updateStatus, and each of these
 * calls redraws the whole list. A tap only reports its position through the OnItemClick callback,
 * so the host decides what becomes highlighted next.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;

import java.util.ArrayList;
import java.util.List;

public class AttrAdapter extends RecyclerView.Adapter<AttrAdapter.MyHolder> {
    private Context context;
    private List<AttrBean.AttrDTO.ValueDTO> list;
    /**
     * Names of the values that may be chosen. A chip whose name is missing from this list is drawn
     * disabled and unfocusable. The list starts empty, so every chip is disabled until
     * updateStatus is called.
     */
    private List<String> mSelects = new ArrayList<>();
    private OnItemClick onItemClick;

    /**
     * Position drawn with the highlighted background and white text. A value outside 0 to size-1,
     * such as -1, highlights nothing.
     */
    private int index;
    public AttrAdapter(List<AttrBean.AttrDTO.ValueDTO> list, Context context,int index) {
        this.context = context;
        this.list = list;
        this.index=index;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attr, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.textView.setText(list.get(position).getName());
        if (mSelects != null){
            if (mSelects.contains(list.get(position).getName())){
                holder.textView.setEnabled(true);
                holder.textView.setFocusable(true);
            }else{
                holder.textView.setEnabled(false);
                holder.textView.setFocusable(false);
            }
        }
        // The highlight goes by position and ignores the enabled state, so a disabled chip can
        // still be drawn highlighted.
        if (index==position){
            holder.textView.setBackgroundResource(R.drawable.shape_119961_corners8);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.textView.setBackgroundResource(R.drawable.shape_f7f7f7_corner_8);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_423E3E));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position. The listener must be set with setOnItemClick before
                // any chip is tapped.
                onItemClick.itemClickView(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_select_item);
        }
    }
    /**
     * Appends to the same list object that was given to the constructor, so the caller's list
     * grows as well.
     */
    public void updateData(List<AttrBean.AttrDTO.ValueDTO> data){
        list.addAll(data);
        notifyDataSetChanged();
    }
    public interface OnItemClick{
        void itemClickView(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public void setIndex(int index){
        this.index=index;
        notifyDataSetChanged();
        Log.i("TAG", "setIndex: "+index);
    }

    /**
     * Replaces the enabled names instead of merging them. For example, ["Red"] followed by
     * ["Blue"] leaves only Blue enabled.
     */
    public void updateStatus(List<String> statusList) {
        mSelects.clear();
        mSelects.addAll(statusList);
        notifyDataSetChanged();
    }
}
