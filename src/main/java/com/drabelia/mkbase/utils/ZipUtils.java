/*
 * Writes a flat zip from a collection of files and extracts a zip into a directory, copying
 * through an 8 KB buffer either way. zipFiles stores each regular file under its bare name, so
 * directory structure is not kept. unzipFile resolves every entry against the canonical
 * destination path. It throws on the first entry that would land outside that path. The String
 * overloads only wrap their paths in File.
 */
package com.drabelia.mkbase.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips files (flat, by name) and unzips archives with java.util.zip.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        // The archive's parent directory is created first, since FileOutputStream fails when it is
        // missing.
        FileUtils2.createOrExistsDir(zipFile.getParentFile());
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buf = new byte[8192];
            for (File f : files) {
                // Null entries, directories and missing files are skipped without error.
                if (f == null || !f.isFile()) continue;
                // Only the file name is used, so a/x.txt and b/x.txt collide and putNextEntry
                // throws ZipException on the second.
                zos.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) != -1) zos.write(buf, 0, n);
                }
                zos.closeEntry();
            }
        }
    }

    /** Extracts the archive into destDir; entries that would land outside it are refused. */
    public static void unzipFile(File zipFile, File destDir) throws IOException {
        FileUtils2.createOrExistsDir(destDir);
        // The trailing separator keeps the prefix check exact: with root /data/out/ a sibling such
        // as /data/out2/x does not pass, as it would against /data/out.
        String root = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                // The canonical path folds in ".." and symlinks, so an entry like ../../x resolves
                // outside root and stops the extraction with an IOException; files already written
                // stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    FileUtils2.createOrExistsDir(out);
                    continue;
                }
                // Entries can come without their directory entries, so each file's parent is
                // created before writing, and an existing file is overwritten.
                FileUtils2.createOrExistsDir(out.getParentFile());
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zis.read(buf)) != -1) os.write(buf, 0, n);
                }
            }
        }
    }

    public static void unzipFile(String zipPath, String destDir) throws IOException {
        unzipFile(new File(zipPath), new File(destDir));
    }

    public static void unzipFile(File zipFile, String destDir) throws IOException {
        unzipFile(zipFile, new File(destDir));
    }
}
