/*
 * The content view is a single ImageView with a black background, so the space around the fitted
 * image shows black. Glide loads the "url" extra into it once it is the content view, and its
 * click listener finishes the activity.
 */
package com.calravel.softstaolibrary.library.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the one image of "url" full screen; a tap closes it.
 */
public class PhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(image);
    }
}
