/*
 * Shows a mixed list in which String entries become section headers and CardBean entries become
 * clickable card rows with a name and a rounded image. The view type that getItemViewType takes
 * from each entry's class decides which layout onCreateViewHolder inflates and how
 * onBindViewHolder casts the holder and the item, so the three must stay in step. setNewData swaps
 * in a whole new list and refreshes it. A tap on a card row reports its position and card to the
 * optional listener.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.bean.CardBean;
import com.velreza.card.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private List<Object> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    public RightAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mContext = context;
    }
    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    public void setNewData(List<Object> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        // E.g. ["Games", cardA, cardB, "Phones", cardC] yields types 0, 1, 1, 0, 1.
        if (item instanceof String) {
            return TYPE_TITLE;
        } else if (item instanceof CardBean) {
            return TYPE_CONTENT;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.item_card_header, parent, false);
                return new TitleViewHolder(titleView);

            case TYPE_CONTENT:
                View contentView = inflater.inflate(R.layout.item_card_right, parent, false);
                return new ContentViewHolder(contentView);

            // Any other type gets the card layout and a ContentViewHolder.
            default:
                View defaultView = inflater.inflate(R.layout.item_card_right, parent, false);
                return new ContentViewHolder(defaultView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object item = mData.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                ((TitleViewHolder) holder).bind((String) item,position);
                break;

            case TYPE_CONTENT:
                final CardBean cardBean = (CardBean) item;
                ((ContentViewHolder) holder).bind(cardBean);
                //添加item点击
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until setOnItemClickListener has been called.
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(position,cardBean);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View view_top;
        TitleViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            view_top = view.findViewById(R.id.view_top);
        }
        void bind(String title,int position) {
            // Only the first list entry hides the spacer, so a header at the very top has no gap
            // above it while later headers keep one.
            view_top.setVisibility(position==0?View.GONE:View.VISIBLE);

            tvTitle.setText(title);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        ContentViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_title);
        }
        void bind(CardBean cardBean) {
            tvName.setText(cardBean.name);
            // The card image is loaded through GlideUtils with a rounding argument of 6.
            GlideUtils.showImageRoundOptions(itemView.getContext(),cardBean.mimg,ivImage,6);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position,CardBean cardBean);
    }
}
