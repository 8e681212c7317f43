/*
 * Downloads an image from a URL into a given file on a background thread, then opens a share
 * chooser with the file and a text. onPreExecute shows a non-cancellable progress dialog.
 * doInBackground streams the URL into the file and deletes the file on any error. onPostExecute
 * dismisses the dialog and shares the file, or shares only the text when the file is missing or
 * the image share throws. A non-blank package name limits either share to that one app.
 */
package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.api.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ShareImageTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Hosts the progress dialog, the FileProvider lookup and the chooser.
     */
    public final Activity activity;
    /**
     * Target of the download; whether it exists after doInBackground decides between image and
     * text sharing.
     */
    public final File file;
    /**
     * A blank or whitespace-only value leaves the share open to any app; null would throw on trim.
     */
    public String packageName = "";
    public String shareText = "";
    /**
     * Read in doInBackground instead of the execute arguments, and searched for ".gif" to pick the
     * MIME type.
     */
    public String imageUrl = "";
    public ProgressDialog progressDialog;

    public ShareImageTask(Activity activity, File file, String url, String packageName, String shareText) {
        this.activity = activity;
        this.imageUrl = url;
        this.packageName = packageName;
        this.shareText = shareText;
        this.file = file;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(AppConstants.APP_NAME);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        // Skipping show for a finishing activity avoids attaching a window to an activity that is
        // going away; dismiss still runs later.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * The urls arguments are ignored and the returned Bitmap is always null; the task's real
     * result is the file on disk.
     */
    @Override
    public Bitmap doInBackground(String... urls) {

        try {
            // Any failure, such as a bad URL, a network error or a write error, is printed and
            // deletes the file, so no partial image is kept and onPostExecute shares the text only.
            URL url = new URL(this.imageUrl);
            try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(file)) {
                // copy the downloaded image into the target file
                byte[] buff = new byte[2048];
                // Reads up to 2048 bytes per pass until read returns -1; a 5000-byte image takes
                // at least three writes, for example 2048, 2048 and 904.
                while (true) {
                    int byteRead = in.read(buff);
                    if (byteRead == -1)
                        break;
                    out.write(buff, 0, byteRead);
                }
            }

            return null;
        } catch ( Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(Bitmap result) {
        super.onPostExecute(result);

        progressDialog.dismiss();

        try {
            // A missing file jumps straight to the text-only fallback in the catch.
            if (!file.exists()) {
                throw new FileNotFoundException("The image was not downloaded: " + file);
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            // This empty subject is replaced before the intent is sent.
            share.putExtra(Intent.EXTRA_SUBJECT, "");
            share.setType("image/*");

            // Any occurrence counts, so "a.gif?x=1" gets image/gif, and so does a URL that merely
            // contains ".gif" elsewhere in it.
            if (this.imageUrl.contains(".gif")) {
                share.setType("image/gif");
            } else {
                share.setType("image/*");
            }

            if (this.packageName.trim().length() > 0) {
                share.setPackage(this.packageName);
            }



            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), file);
            } else {
                fileUri = Uri.fromFile(file);
            }

            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            share.putExtra(Intent.EXTRA_SUBJECT, "PixelShare");
            share.putExtra(Intent.EXTRA_TEXT, this.shareText);
            // The chooser lists the apps able to take the share, or only the one set with
            // setPackage.
            activity.startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
            e.printStackTrace();

            // fall back to sharing the text only
            try {

                // If the download failed, or building or starting the file share throws, only the
                // text is shared, still to the same package if one was given.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, "PixelShare");
                if (this.packageName.trim().length() > 0) {
                    share.setPackage(this.packageName);
                }
                share.putExtra(Intent.EXTRA_TEXT, this.shareText);
                share.setType("text/plain");
                activity.startActivity(Intent.createChooser(share, "Share"));
            } catch (Exception ex) {
                // If even the text share fails, for example because no app matches the package,
                // the error is only printed.
                ex.printStackTrace();
            }
        }
    }
}
