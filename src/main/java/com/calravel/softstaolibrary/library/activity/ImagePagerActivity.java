/*
 * Builds the whole screen in code: a black FrameLayout holding a ViewPager and a bottom-centred
 * position label. The pager's adapter creates one ImageView per page on demand and loads the image
 * into it with Glide. It removes the view when the pager drops the page, and each page's tap
 * finishes the activity. The label follows onPageSelected and is also set once by hand after the
 * start page is chosen.
 */
package com.calravel.softstaolibrary.library.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Browses images full screen: "image_urls" (urls or file paths) from "image_index" on, with the
 * position shown as "2/5"; a tap closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so the pager has no pages and the label stays
        // blank.
        if (urls == null) urls = new ArrayList<>();
        // urls is reassigned above, so the inner classes cannot capture it; they capture this
        // final copy instead.
        final ArrayList<String> images = urls;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager);
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 60;
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, because instantiateItem returns
                // the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                Glide.with(ImagePagerActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        // Selecting the page the pager is already on (index 0) fires no onPageSelected, so the
        // label is set here too; for example, index 1 with 5 images shows 2/5.
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        indicator.setText(images.isEmpty() ? "" : (index + 1) + "/" + images.size());
    }
}
