package com.galdenia.businesssjb.phone;

import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyMatrix;

/**
 * Robolectric's legacy Matrix, where set(m) with the matrix itself keeps its values as on a phone
 * (robolectric.properties): the legacy shadow resets first and then copies the reset matrix. uCrop's
 * TransformImageView.setImageMatrix(mCurrentImageMatrix) does that set and so lost the image's position.
 */
@Implements(Matrix.class)
public class MatrixShadow extends ShadowLegacyMatrix {
    @RealObject
    private Matrix self;

    @Override
    @Implementation
    protected void set(Matrix src) {
        if (src != self) {
            super.set(src);
        }
    }
}
