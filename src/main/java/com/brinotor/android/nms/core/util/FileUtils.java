/*
 * Unpacks zip archives onto local storage and empties directories. The three extractFile overloads
 * read entries one at a time through a ZipInputStream and skip any entry whose canonical path
 * falls outside the target directory. They then create the directories needed and copy each file's
 * bytes in chunks of up to 1024 bytes. File streams are wrapped by Sentry's instrumentation
 * factories, and errors are logged through SentryLogcatAdapter. The methods are static and share
 * no state except the log tag.
 */
package com.brinotor.android.nms.core.util;

import android.content.Context;
import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();


    /**
     * Unzips sourceFile into targetDirectory. Any exception ends the loop, so entries after a
     * failing one are not written while earlier ones stay on disk, and the caller gets no signal
     * except the log. Closing zin in finally also closes sourceFile, because ZipInputStream closes
     * the stream it wraps.
     */
    public static void extractFile(InputStream sourceFile, String targetDirectory) {
        // One size serves both as the read chunk and as the BufferedOutputStream buffer.
        int BUFFER = 1024;
        ZipInputStream zin = null;

        Log.d(TAG, "Extracting to " + targetDirectory);
        File unzipFolder = new File(targetDirectory);

        try {
            File entryDir;
            zin = new ZipInputStream(sourceFile);
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                entryDir = new File(unzipFolder, ze.getName());
                // Canonical paths resolve ".." and links. An entry such as "../x", or "../outX/f"
                // beside a target "out", resolves outside the target, so it is logged and skipped;
                // the throw and catch only lead to continue.
                String entryDirCanonicalPath = entryDir.getCanonicalPath();
                // Computed again for each entry and compared with a trailing separator appended.
                String unzipFolderCanonicalPath = unzipFolder.getCanonicalPath();
                try {
                    // An entry that resolves to the target itself, such as "./", has no separator
                    // after the prefix, so it also fails this check and is skipped.
                    if (!entryDirCanonicalPath.startsWith(unzipFolderCanonicalPath + File.separator)) {
                        SentryLogcatAdapter.e(TAG, "Ignoring entry:" + ze.getName() + " path:" + entryDirCanonicalPath);
                        throw new SecurityException();
                    }
                } catch (SecurityException e) {
                    continue;
                }

                String absolutePath = entryDir.getAbsolutePath();
                // Cuts at the last separator to get the parent: for target /data/out and entry
                // maps/a.bin, the path /data/out/maps/a.bin gives /data/out/maps, which mkdirs
                // creates if it is absent. File drops the trailing slash of a directory entry such
                // as "maps/", so its parent is /data/out, and mkdir below creates the entry
                // itself.
                String absolutePathdir = absolutePath.substring(0, absolutePath.lastIndexOf(File.separator));
                File dirs = new File(absolutePathdir);
                if (!dirs.exists())
                    dirs.mkdirs();
                // An existing file at the entry's path is deleted, and the copy below then writes
                // it again from scratch.
                if (ze.isDirectory())
                    entryDir.mkdir();
                else if (entryDir.exists())
                    entryDir.delete();
                if (!ze.isDirectory()) {
                    FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(entryDir), entryDir);
                    BufferedOutputStream out = new BufferedOutputStream(fos, BUFFER);
                    byte data[] = new byte[BUFFER];
                    int count;
                    try {
                        // zin.read returns -1 at the end of the current entry, not of the archive,
                        // so this loop copies exactly one entry and the next getNextEntry moves
                        // on.
                        while ((count = zin.read(data, 0, BUFFER)) != -1)
                            out.write(data, 0, count);
                        out.flush();
                    } finally {
                        // Closing out also closes fos, so the file handle is released even when a
                        // read or write throws.
                        out.close();
                    }
                }
            }
        } catch (Exception e) {
            // Catches every Exception, including an IOException from a bad archive or a failed
            // write, and only logs it.
            SentryLogcatAdapter.e(TAG, "Exception when extracting:" + e.getMessage(), e);
        }
        finally {
            try {
                // zin stays null if the ZipInputStream constructor threw, hence the check.
                if (zin != null)
                    zin.close();
            } catch (Exception e) {
                SentryLogcatAdapter.e(TAG, "Exception when extracting:" + e.getMessage(), e);
            }
        }
    }

    /**
     * Unzips the file at directory + fileName into directory. It returns true when the loop
     * completes, even if some entries were skipped, and false on any IOException, while other
     * runtime exceptions propagate. Paths are joined by plain concatenation, so directory must end
     * with a separator. With "/data/maps/" and "a.zip", the entry x/y.bin goes to
     * /data/maps/x/y.bin. With "/data/maps", it would resolve to /data/mapsx/y.bin and fail the
     * check below.
     */
    public static boolean extractFile(String directory, String fileName) {
        BufferedInputStream bufferedInputStream;
        FileInputStream fileInputStream = null;
        String zipFile = directory + fileName;
        ZipInputStream zipInputStream;

        try {
            fileInputStream = SentryFileInputStream.Factory.create(new FileInputStream(zipFile), zipFile);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            zipInputStream = new ZipInputStream(bufferedInputStream);

            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                File file = new File(directory + entryName);
                String entryDirCanonicalPath = file.getCanonicalPath();
                // The canonical target is recomputed for each entry; the separator added in the
                // check means that an entry resolving to the directory itself is also skipped.
                String unzipFolderCanonicalPath = new File(directory).getCanonicalPath();
                try {
                    if (!entryDirCanonicalPath.startsWith(unzipFolderCanonicalPath + File.separator)) {
                        SentryLogcatAdapter.e(TAG, "Ignoring entry:" + zipEntry.getName() + " path:" + entryDirCanonicalPath);
                        throw new SecurityException();
                    }
                } catch (SecurityException e) {
                    continue;
                }
                // Directories are created only from directory entries, so a file entry's folder
                // must already exist or come from an earlier directory entry; otherwise
                // FileOutputStream throws, and the method returns false.
                if(zipEntry.isDirectory()) {
                    file.mkdirs(); //Make the directory
                } else {
                    int size = 0;
                    //Create the file, get OutputStream
                    String filePath = directory + entryName;
                    // This stream is not buffered, so each read of up to 1024 bytes is written
                    // straight to the file.
                    FileOutputStream fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(filePath), filePath);

                    try {
                        //While there are bytes in the ZipEntry, write them to the OutputStream
                        while ((size = zipInputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, size);
                        }
                    } finally {
                        //Close our OutputStream, also when the copy fails
                        fileOutputStream.close();
                    }

                    //Close the current entry of the ZipInputStream
                    zipInputStream.closeEntry();
                }
            }
            //When we're done looping through the files, close the ZipInputStream
            zipInputStream.close();
        } catch(IOException e) {
            // The finally block below closes fileInputStream, which the zip stream reads through,
            // both after this return and on success.
            Log.d(TAG, "Exception during unzipping "+e);
            return false;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    SentryLogcatAdapter.e(TAG, "Exception during unzipping ", e);
                }
            }
        }
        return true;
    }

    /**
     * Follows the same extraction steps and failure handling as extractFile(InputStream, String).
     */
    public static void extractFile(InputStream sourceFile, Context context, String targetDirectory) {
        int BUFFER = 1024;
        ZipInputStream zin = null;

        Log.d(TAG, "Extracting to " + targetDirectory);
        File unzipFolder = new File(targetDirectory);

        try {
            File entryDir;
            zin = new ZipInputStream(sourceFile);
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                entryDir = new File(unzipFolder, ze.getName());
                String entryDirCanonicalPath = entryDir.getCanonicalPath();
                String unzipFolderCanonicalPath = unzipFolder.getCanonicalPath();
                try {
                    if (!entryDirCanonicalPath.startsWith(unzipFolderCanonicalPath + File.separator)) {
                        SentryLogcatAdapter.e(TAG, "Ignoring entry:" + ze.getName() + " path:" + entryDirCanonicalPath);
                        throw new SecurityException();
                    }
                } catch (SecurityException e) {
                    continue;
                }

                String absolutePath = entryDir.getAbsolutePath();
                String absolutePathdir = absolutePath.substring(0, absolutePath.lastIndexOf(File.separator));
                File dirs = new File(absolutePathdir);
                if (!dirs.exists())
                    dirs.mkdirs();
                if (ze.isDirectory())
                    entryDir.mkdir();
                else if (entryDir.exists())
                    entryDir.delete();
                if (!ze.isDirectory()) {
                    FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(entryDir), entryDir);
                    BufferedOutputStream out = new BufferedOutputStream(fos, BUFFER);
                    byte data[] = new byte[BUFFER];
                    int count;
                    try {
                        while ((count = zin.read(data, 0, BUFFER)) != -1)
                            out.write(data, 0, count);
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            }
        } catch (Exception e) {
            SentryLogcatAdapter.e(TAG, "Exception when extracting:" + e.getMessage(), e);
        }
        finally {
            try {
                if (zin != null)
                    zin.close();
            } catch (Exception e) {
                SentryLogcatAdapter.e(TAG, "Exception when extracting:" + e.getMessage(), e);
            }
        }
    }

    /**
     * Deletes the direct children of dir but not dir itself. It returns true when dir is missing
     * or after trying every child, even if some deletions failed, and false only when dir is a
     * plain file. File.delete does not remove a non-empty directory, so such a subdirectory stays
     * and is logged as "cannot delete".
     */
    public static boolean cleanupDir(File dir)
    {
        if (!dir.exists())
            return true;
        if (!dir.isDirectory())
        {
            SentryLogcatAdapter.e(TAG, "dir is a file:" + dir.getName());
            return false;
        }
        String[] children = dir.list();
        for (int i=0; i<children.length; i++)
        {
            File file = new File(dir, children[i]);
            try
            {
                // A failed delete is logged, and the loop goes on to the next child.
                if (!file.delete()) SentryLogcatAdapter.e(TAG, "cannot delete:"+children[i]);
            }
            catch (Exception e)
            {
                SentryLogcatAdapter.e(TAG, "Exception:"+e.toString()+" while deleting"+children[i]);
            }
        }
        return true;
    }
}
