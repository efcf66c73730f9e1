package com.mellanix.hindigeneralknowledge;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class DatabaseCopier {
    boolean copied = false;
    Context context;
    public DatabaseCopier(Context context){
        this.context=context;
    }
    // Copies the bundled zip out of the assets and extracts it into the databases folder with the derived password.
    public boolean copyDatabase() throws IOException {
        // The asset is first written to a file here because ZipFile is opened from a path, not
        // from the asset stream.
        String dbPath = context.getDatabasePath("hindigk.zip").getPath();
        String inputFileName = "hindigk.zip";
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(inputFileName);
             OutputStream outputStream = new FileOutputStream(dbPath)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read reports the end of the asset.
            while ((length = inputStream.read(buffer))>0){
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(dbPath);
        } catch (ZipException e) {
            copied = false;
            e.printStackTrace();
        }
        try {
            // Extraction runs only for an encrypted archive. Otherwise copied stays false.
            if (zipFile.isEncrypted()) {
                // The password is derived from the package name and a string resource, so changing
                // either stops extraction.
                zipFile.setPassword(Md5KeyUtil.computeHash(context));
                zipFile.extractAll(context.getDatabasePath("hindigk.sqlite").getParent());
                copied = true;
            }
        } catch (ZipException e) {
            e.printStackTrace();
        }
        // True only after extractAll completed.
        return copied;
    }
}
