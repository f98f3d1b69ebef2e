/*
 * Click handler for banner pages: if the owning BannerDots holds an http or https url, it opens
 * BrowserActivity with that url in the url extra.
 */
package com.valrotec.utils;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import com.valrotec.BrowserActivity;

final class UrlOpenListener implements android.view.View.OnClickListener
{
  final BannerDots gallery;

  UrlOpenListener(BannerDots gallery)
  {
    super();
    this.gallery = gallery;
  }

  public final void onClick(View view)
  {
    try
    {
    // The url is read at click time, and any exception from the launch is swallowed.
    if(gallery.url != null && (URLUtil.isHttpUrl(gallery.url) || URLUtil.isHttpsUrl(gallery.url)))
    {
      Intent intent = new Intent(gallery.activity, BrowserActivity.class);
      intent.putExtra("url", gallery.url);
      gallery.activity.startActivity(intent);
    }
    }catch(Exception exception)
    {
    }
  }
}
