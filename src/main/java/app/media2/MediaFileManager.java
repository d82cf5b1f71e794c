/*
 * Resolves where media files go. Each getter first asks the optional static provider and falls
 * back to a folder under external storage and a generated name. getMp3File builds its default path
 * from getCacheDir and buildFileName, so a provider can override the whole file, only the folder,
 * or only the name.
 */
package app.media2;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileManager {
    /**
     * One process-wide provider read by every getter; null means defaults only.
     */
    static FilePathProvider provider;

    public static void setProvider(FilePathProvider p) {
        provider=p;
    }

    /**
     * 自定义路径，返回null时使用默认值
     */
    public interface FilePathProvider {
        String resolveName(String suffix);

        File getCacheDir();

        File getMp3File();
    }

    private static String cacheDirName = "cache";

    private static File getCacheFile(String suffix) {
        return new File(getCacheDir(), buildFileName(suffix));
    }

    @NonNull
    public static File getCacheDir() {
        if (provider != null && provider.getCacheDir() != null) {
            return provider.getCacheDir();
        }
        File dir = getAppFile(cacheDirName);
        return dir;
    }

    public static File getAppFile(String path) {
        // The default location is a fixed folder under the external storage root, with path
        // appended.
        File sdcardPath = Environment.getExternalStorageDirectory();
        File appBaseFolder = new File(sdcardPath, "samplevoice");
        return new File(appBaseFolder, path);
    }

    public static File getMp3File() {
        if (provider != null && provider.getMp3File() != null) {
            return provider.getMp3File();
        }
        return getCacheFile(".mp3");
    }

    /**
     * 取指定位数的随机数
     */
    public static int randomDigits(int length) {
        int digits = 0;
        // log10(0) is negative infinity, so the loop always runs once. It redraws until the number
        // has length digits: for 3, a draw of 57 (2.76) is redrawn and 482 (3.68) is kept.
        while (!(Math.log10(digits) + 1 >= length)) {
            digits = (int) (Math.random() * Math.pow(10, length));
        }
        return digits;
    }

    /**
     * 生成某类资源文件名
     */
    private static String buildFileName(String suffix) {
        if (provider != null && provider.resolveName(suffix) != null) {
            return provider.resolveName(suffix);
        }
        // The default name is 14 timestamp digits, then three random digits, then the suffix,
        // which gives 21 characters for ".mp3".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = format.format(date);
        int digits = randomDigits(3);
        return dateString + digits + suffix;
    }
}
