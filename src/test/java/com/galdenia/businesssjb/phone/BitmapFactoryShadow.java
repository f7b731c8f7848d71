package com.galdenia.businesssjb.phone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Robolectric's legacy BitmapFactory, where decodeFileDescriptor leaves the descriptor open at its
 * offset as on a phone (robolectric.properties): the legacy shadow closes it after reading, so a second
 * decode of the same descriptor (uCrop reads the bounds first, then the pixels) got a blank 100x100 bitmap.
 */
@Implements(BitmapFactory.class)
public class BitmapFactoryShadow extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
        if (fd == null || !fd.valid()) {
            return ShadowBitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // Not closed: closing a stream closes its descriptor, which belongs to the caller.
            FileChannel channel = new FileInputStream(fd).getChannel();
            long start = channel.position();
            ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
            while (channel.read(buffer) > 0) {
                bytes.write(buffer.array(), 0, buffer.position());
                buffer.clear();
            }
            channel.position(start);
        } catch (IOException e) {
            return ShadowBitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
        }
        return ShadowBitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()), outPadding, opts);
    }
}
