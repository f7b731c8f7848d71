/*
 * Contract exposing the hosting activity and its action toolbar to a photo screen's presenter.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public interface PhotoView {

    AppCompatActivity getContext();

    Toolbar getActionToolbar();




}
