/*
 * Builds paths under the app's internal files directory: getPicturesPath creates its directory and
 * ends with a slash, while getRecordVideosPath only builds the string.
 */
package com.brasavia.camera;

import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.FileUtils2;

public class CameraPaths {
    public static String getPicturesPath() {
        String dir = AppContextHolder.getContext().getFilesDir().getAbsolutePath() + "/pictures/";
        FileUtils2.createDir(dir);
        return dir;
    }


    @Deprecated
    public static String baseDir = FileUtils2.basePath;


    public static String getRecordVideosPath() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + "/record_videos";
    }
}
