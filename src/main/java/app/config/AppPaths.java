/*
 * Builds absolute paths for the app's audio, correction, photo, download and temporary files. Most
 * sit under the context's internal files or cache directories, or its external files directory,
 * read through AppContextHolder. getCameraDir instead builds on FileUtils2.dcimDir. The deprecated
 * static fields are computed when the class is first loaded, so AppContextHolder must already hold
 * a context by then. Only getH5PhotoDir, getHomeworkDir and getLearningWallDir ask FileUtils2 to
 * create their directory; the other methods just return a path.
 */
package app.config;

import android.os.Environment;

import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.FileUtils2;

import java.io.File;

public class AppPaths {

    /**
     * Captured once at class load and never refreshed. The getters below read the context on each
     * call instead.
     */
    @Deprecated
    public static String filesDirPath = AppContextHolder.getContext().getFilesDir().getAbsolutePath();

    public static String getCacheDir2() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath();
    }

    public static String getCacheAudioDir() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath() + "/cache_audios";
    }

    public static String getPlayAudioDir() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath() + "/play_audios";
    }

    public static String getRecordAudioDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + "/record_audios";
    }

    @Deprecated
    public static String classRecordPath = filesDirPath + "/classRecord";
    @Deprecated
    public static String dbPath = filesDirPath + "/db/";

    public static String getCorrectDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + "/correct";
    }

    /**
     * Example: backupName "b1" gives <files dir>/correct/b1.jpg. The correct directory itself is
     * not created here.
     */
    public static String getCorrectImagePath(String backupName) {
        return getCorrectDir() + File.separator + backupName + ".jpg";
    }

    public static String getCorrectFilePath(String resId) {
        // resId is used as the file name unchanged, with no extension added, unlike
        // getCorrectImagePath.
        return getCorrectDir() + File.separator + resId;
    }

    public static String getCropImageDir() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath() + "/crop_images";
    }

    public static String getDownloadResDir() {
        // getExternalFilesDir creates the named directory when it returns it, so no createDir call
        // is needed here or in getResourceAddDir.
        return AppContextHolder.getContext().getExternalFilesDir("downloadres").getAbsolutePath();
    }

    public static String getH5PhotoDir() {
        String path = AppContextHolder.getContext().getFilesDir().getAbsolutePath()
                + "/h5_photo";
        FileUtils2.createDir(path);
        return path;
    }

    /**
     * 作业保存目录
     */
    public static String getHomeworkDir() {
        // The homework folder sits inside take_photo. getTakePhotoDir only returns a path, so
        // directory creation for both rests on FileUtils2.createDir.
        String dir = getTakePhotoDir() + "/homework";
        FileUtils2.createDir(dir);
        return dir;
    }

    public static String getLearningWallDir() {
        // Concatenating the File uses its toString(), which is its path. The folder goes under the
        // external Pictures directory.
        String learningWallPhotoDir = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/learning_wall";
        FileUtils2.createDir(learningWallPhotoDir);
        return learningWallPhotoDir;
    }

    public static String getResourceAddDir() {
        return AppContextHolder.getContext().getExternalFilesDir("resourceadd").getAbsolutePath();
    }

    public static String getCameraDir() {
        return FileUtils2.dcimDir + "/Camera";
    }

    public static String getTakePhotoDir() {
        return AppContextHolder.getContext().getFilesDir().getPath() + "/take_photo";
    }

    public static String getTempBitmapPath() {
        // The Temp folder is not created here, so callers must make the parent directory before
        // writing the bitmap.
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath() + "/Temp/temp_bitmap.jpg";
    }

}
