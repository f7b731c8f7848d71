/*
 * Binds MainActivity's two view fields by id. bind looks up each required view in the source,
 * casts it to the field's type and assigns it, and unbind sets both fields back to null.
 * ButterKnife.bind(this) in MainActivity's onCreate finds this class by its name, so the ids and
 * field names here must match the @Bind annotations.
 */
package com.galdenia.businesssjb.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.InScrollViewPager;
import com.galdenia.nutriunionlibrary.widgets.SKULabelImageLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skuLabelImageLayout, "field 'skuLabelImageLayout'");
    target.skuLabelImageLayout = (SKULabelImageLayout) finder.castView(view, R.id.skuLabelImageLayout, "field 'skuLabelImageLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'inScrollViewPager'");
    target.inScrollViewPager = (InScrollViewPager) finder.castView(view, R.id.view_pager, "field 'inScrollViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.skuLabelImageLayout = null;
    target.inScrollViewPager = null;
  }
}
