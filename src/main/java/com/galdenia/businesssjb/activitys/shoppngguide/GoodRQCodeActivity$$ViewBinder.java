/*
 * Wires GoodRQCodeActivity's six views and two resource values. bind finds each required view in
 * source and casts it onto the target. It also hooks the save button to saveRqCode and reads the
 * white colour and the dp_180 dimension from the source context's resources. unbind nulls only the
 * six view fields; the colour and width ints keep their values.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class GoodRQCodeActivity$$ViewBinder<T extends GoodRQCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_showName, "field 'textViewShowName'");
    target.textViewShowName = finder.castView(view, R.id.textView_showName, "field 'textViewShowName'");
    view = finder.findRequiredView(source, R.id.textView_goodValue, "field 'textViewGoodValue'");
    target.textViewGoodValue = finder.castView(view, R.id.textView_goodValue, "field 'textViewGoodValue'");
    view = finder.findRequiredView(source, R.id.imageView_rqCode, "field 'imageViewRqCode'");
    target.imageViewRqCode = finder.castView(view, R.id.imageView_rqCode, "field 'imageViewRqCode'");
    view = finder.findRequiredView(source, R.id.button_saveRqCode, "field 'buttonSaveRqCode' and method 'saveRqCode'");
    target.buttonSaveRqCode = finder.castView(view, R.id.button_saveRqCode, "field 'buttonSaveRqCode'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, which stops a quick double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRqCode();
      }
    });
    view = finder.findRequiredView(source, R.id.rqCode_layout, "field 'rqCodeLayout'");
    target.rqCodeLayout = finder.castView(view, R.id.rqCode_layout, "field 'rqCodeLayout'");
    view = finder.findRequiredView(source, R.id.textView_goodPrice, "field 'textViewGoodPrice'");
    target.textViewGoodPrice = finder.castView(view, R.id.textView_goodPrice, "field 'textViewGoodPrice'");
    Resources res = finder.getContext(source).getResources();
    target.colorTitle = res.getColor(R.color.white);
    // getDimensionPixelSize turns the 180dp dimension into whole pixels for this screen, giving
    // 360 at a density of 2.0.
    target.rqcode_width = res.getDimensionPixelSize(R.dimen.dp_180);
  }

  @Override
  public void unbind(T target) {
    target.textViewShowName = null;
    target.textViewGoodValue = null;
    target.imageViewRqCode = null;
    target.buttonSaveRqCode = null;
    target.rqCodeLayout = null;
    target.textViewGoodPrice = null;
  }
}
