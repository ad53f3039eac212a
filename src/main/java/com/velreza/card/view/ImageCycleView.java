/*
 * Banner view: a pager of images above a row of dots. setImageResources stores the list and
 * listener, builds one dot per banner, installs a fresh adapter and restarts the timer. The timer
 * runnable advances the pager and reposts itself on the main thread; page changes repaint the
 * dots, and detaching stops the timer. Pages are plain image views whose loading and clicks are
 * handed to the listener.
 */
package com.velreza.card.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velreza.card.R;
import com.velreza.card.bean.BannerBean;
import com.velreza.card.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 每 3 秒翻一页, 下方指示点标出当前页
 */
public class ImageCycleView extends LinearLayout {

    /**
     * Milliseconds between automatic page turns, as used by postDelayed.
     */
    private static final long CYCLE_DELAY = 3000;
    private final ViewPager pager_banner;
    private final LinearLayout viewGroup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<BannerBean> banners = new ArrayList<>();
    private ImageCycleViewListener listener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // With 3 banners the page goes 0, 1, 2, 0. With one banner or none it stays put, but
            // the runnable still reposts, so the timer keeps running.
            if (banners.size() > 1) {
                pager_banner.setCurrentItem((pager_banner.getCurrentItem() + 1) % banners.size());
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
        pager_banner = findViewById(R.id.pager_banner);
        viewGroup = findViewById(R.id.viewGroup);
        pager_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setImageResources(List<BannerBean> list, ImageCycleViewListener cycleViewListener) {
        // The list is kept as given and read by the adapter.
        banners = list == null ? new ArrayList<>() : list;
        listener = cycleViewListener;
        viewGroup.removeAllViews();
        int size = FormatUtil.dp2px(getContext(), 6);
        for (int i = 0; i < banners.size(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half the dot size on each side, so neighbouring dots sit one full dot size apart.
            params.setMargins(size / 2, 0, size / 2, 0);
            viewGroup.addView(dot, params);
        }
        // The listener is stored above, before this line, because building pages calls it.
        pager_banner.setAdapter(new BannerAdapter());
        // The first dot is marked here directly rather than by waiting for a page selection event.
        showIndicator(0);
        // Removing first keeps a single pending runnable. Without it, each call would add another
        // chain and the pages would turn faster.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_DELAY);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.shape_indicator_true : R.drawable.shape_indicator_false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain when the view leaves the window; it restarts only on the next
        // setImageResources call.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the image view itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final BannerBean banner = banners.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(banner, position, v);
                }
            });
            container.addView(imageView);
            listener.displayImage(banner.mImgLink, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(BannerBean info, int position, View imageView);
    }
}
