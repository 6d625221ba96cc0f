package com.elredor.babydiet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtil {

    /**
     * Saves the bitmap as a PNG in the app's external Pictures folder, which the FileProvider
     * shares, and returns the file's path. When the write fails, no file stands at that path.
     */
    public static String savePhotoToSD(Bitmap bitmap, Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            System.out.println(e);
            file.delete();
        }
        return file.getAbsolutePath();
    }
}
