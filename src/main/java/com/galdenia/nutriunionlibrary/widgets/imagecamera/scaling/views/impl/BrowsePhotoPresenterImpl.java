/*
 * Drives a swipeable viewer over a list of images given to the constructor, which the pager is
 * filled from. The toolbar's back control calls the activity's onBackPressed, and its delete
 * control opens the view's delete dialog. The back control also shows a 1-based position counter,
 * refreshed whenever a page settles. Once the list is empty, the activity finishes with RESULT_OK
 * and the list under "data".
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters.ImagePagerAdapter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.BrowsePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.BrowseView;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoPresenterImpl implements BrowsePhotoPresenter
{

    BrowseView browseView;

    /**
     * The counter's total and the empty-list result both read this list's size at the moment of
     * each refresh.
     */
    List<ImageItem> dataList;

    public BrowsePhotoPresenterImpl(BrowseView browseView, List<ImageItem> dataList)
    {
        this.browseView = browseView;
        this.dataList = dataList;
    }

    @Override
    public void initToolActionBar()
    {
        final AppCompatActivity context = this.browseView.getContext();
        Toolbar toolbar = this.browseView.getToolActionBar();
        View iconBack_Button = toolbar.findViewById(R.id.iconBack_Button);
        View delete_TextView = toolbar.findViewById(R.id.delete_TextView);
        context.setSupportActionBar(toolbar);
        iconBack_Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                context.onBackPressed();
            }
        });
        delete_TextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Dialog dialog = BrowsePhotoPresenterImpl.this.browseView.getDeleteDialog();
                // The check keeps a second tap from showing the dialog again while it is already
                // up.
                if (!dialog.isShowing())
                {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void initViewPage()
    {
        // Runs before the adapter is set, so an empty list already sets the result and calls
        // finish here instead of leading to an empty pager.
        initToastTextView();
        ViewPager viewPager = this.browseView.getViewPager();
        viewPager.setAdapter(new ImagePagerAdapter(this.dataList,
                this.browseView.getContext()));
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // refresh the counter once the page has settled
                if (positionOffset == 0f && positionOffsetPixels == 0)
                {
                    initToastTextView();
                }
            }

        });
        // Starts on the first image; the counter was set for index 0 before the adapter was
        // attached.
        viewPager.setCurrentItem(0);
    }

    private void initToastTextView()
    {
        // The counter text is written into the back control, so that view must be a TextView in
        // the toolbar layout.
        TextView textView = (TextView) this.browseView.getToolActionBar()
                .findViewById(R.id.iconBack_Button);
        int currentIndex = this.browseView.getViewPager().getCurrentItem();
        int allSize = this.dataList.size();
        // With nothing left to show, the activity returns the list, now empty, under "data" and
        // closes. The cast requires the list to be an ArrayList at runtime.
        if (allSize == 0)
        {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) this.dataList);
            this.browseView.getContext()
                    .setResult(AppCompatActivity.RESULT_OK, intent);
            this.browseView.getContext()
                    .finish();
        } else
        {
            // getCurrentItem is 0-based, so the pre-increment shows a 1-based position: item 2 of
            // 5 images reads "3/5".
            textView.setText(++currentIndex + "/" + allSize);
        }
    }
}
