package com.calravel.softstaolibrary.library.model;

/**
 * What a share sends: a link with its title, description text and thumbnail image URL.
 */
public class ShareContent {
    /**
     * No field is set by default, so each starts as null.
     */
    public String title;
    public String content;
    public String url;
    public String imageUrl;
}
