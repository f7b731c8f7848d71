package com.galdenia.businesssjb.phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The phone's gallery: the pictures in DCIM's folders (the camera's DCIM/Camera and those that apps
 * keep there), served as MediaStore's images (the columns that a query names: display name, file
 * path, size). The phone takes a picture into it with take().
 */
public class Gallery extends ContentProvider {
    static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    /** A new picture of one colour (its name decides which), as the phone's camera would leave it. */
    static File take(String name) throws IOException {
        return take(new File(folder(), name + ".jpg"));
    }

    /** The picture written into the file, as the phone's camera writes it where an app asks. */
    static File take(File file) throws IOException {
        String name = file.getName().replaceAll("\\.jpg$", "");
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> files = new ArrayList<>();
        for (File dir : folder().getParentFile().listFiles(File::isDirectory)) {
            files.addAll(Arrays.asList(dir.listFiles()));
        }
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Images.Media.DISPLAY_NAME) ? file.getName()
                        : projection[i].equals(MediaStore.Images.Media.DATA) ? file.getAbsolutePath()
                        : projection[i].equals(MediaStore.Images.Media.SIZE) ? file.length() : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
