/*
 * Builds Glide request options and loads an image path into an ImageView. Three option sets are
 * provided: rounded corners with center crop and full disk caching, and two fit-center variants
 * with automatic disk caching and the memory cache enabled. Each show method pairs one option set
 * with Glide.with(context).load(...).into(...).
 */
package com.velreza.card.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide工具类
 */
public class GlideUtils {

    /**
     * 获取圆角配置的configOptions
     */
    public static RequestOptions getImageRoundOptions(int corners) {
        //圆角可以设置任意数
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                //使用圆角变换
                .transform(new CenterCrop(), new RoundedCorners(corners));
    }

    /**
     * 获取默认配置的configOptions
     */
    public static RequestOptions getImageDefaultOptions() {
        // Starts from Glide's static fit-center options. skipMemoryCache(false) keeps the memory
        // cache in use alongside the automatic disk strategy.
        return RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);
    }

    /**
     * 获取默认配置的configOptions
     */
    public static RequestOptions getFitxyImageDefaultOptions() {
        // Builds the same settings as getImageDefaultOptions from a fresh RequestOptions instead
        // of the static factory.
        return new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);
    }

    /**
     * 根据图片路径加载圆角图片
     * @param context   上下文
     * @param imgPath   图片路径
     * @param imageView 图片显示控件
     * @param radius    圆角大小(dp)
     */
    public static void showImageRoundOptions(Context context , String imgPath,
                                             ImageView imageView, int radius) {
        // Radius is given in dp and converted to pixels with FormatUtil.dp2px before
        // RoundedCorners uses it. The image is center-cropped, given rounded corners, and cached
        // on disk in both source and transformed form.
        Glide.with(context)
                .load(imgPath)
                //指定配置项
                .apply(getImageRoundOptions(FormatUtil.dp2px(context,radius)))
                .into(imageView);
    }

    /**
     * 根据图片路径加载图片，使用默认配置
     * @param context   上下文
     * @param imgPath   图片路径
     * @param imageView 图片显示控件
     */
    public static void showImageOptions(Context context , String imgPath, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
                .load(imgPath)
                //指定配置项
                .apply(getImageDefaultOptions())
                .into(imageView);
    }

    /**
     * 根据图片路径加载图片，使用fitCenter配置
     * @param context   上下文
     * @param imgPath   图片路径
     * @param imageView 图片显示控件
     */
    public static void showImageFitxyOptions(Context context , String imgPath, ImageView imageView) {
        // Same load path as showImageOptions, but with the options built from new
        // RequestOptions().fitCenter().
        Glide.with(context)
                .load(imgPath)
                //指定配置项
                .apply(getFitxyImageDefaultOptions())
                .into(imageView);
    }


}
