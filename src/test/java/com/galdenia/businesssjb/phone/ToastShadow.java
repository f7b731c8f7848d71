package com.galdenia.businesssjb.phone;

import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the text of each toast as it is shown (robolectric.properties): the app shows one toast
 * object again and again with new texts, so reading the texts later would give only the last.
 */
@Implements(Toast.class)
public class ToastShadow extends ShadowToast {
    static final List<String> SHOWN = new ArrayList<>();

    @Override
    @Implementation
    protected void show() {
        super.show();
        SHOWN.add(ShadowToast.getTextOfLatestToast());
    }
}
