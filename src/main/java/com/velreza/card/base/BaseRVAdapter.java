/*
 * Base list adapter whose subclasses supply a layout id per position and the binding. The layout
 * id doubles as the view type, so onCreateViewHolder receives it directly and inflates it. Each
 * bind installs a row click listener that looks up the row's current position at click time and
 * reports it together with the list. The data methods replace, append to or clear mList and then
 * refresh the whole list.
 */
package com.velreza.card.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 子类给出每行的布局和绑定, 点击一行交给 OnItemClickListener
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseRVHolder> {

    protected Context mContext;
    protected List<T> mList;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRVAdapter(Context context, List<T> list) {
        mContext = context;
        // A null list becomes an empty one. A non-null list is kept as given, not copied, so
        // removeDataAll also empties the caller's list.
        mList = list == null ? new ArrayList<>() : list;
    }

    public abstract int onCreateViewLayoutID(int position);

    public abstract void onBindView(BaseRVHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // Example: a subclass returning a header layout for position 0 and a row layout everywhere
        // else yields two view types.
        return onCreateViewLayoutID(position);
    }

    @NonNull
    @Override
    public BaseRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        return new BaseRVHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRVHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because rows can move without being rebound. NO_POSITION,
                // seen while a row is being removed, is ignored.
                int index = holder.getAdapterPosition();
                if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(mList, v, index, getItemId(index));
                }
            }
        });
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addDataAll(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeDataAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(List<T> data, View view, int position, long id);
    }
}
