/*
 * Media scanner completion callback that ignores the scanned path and URI.
 */
package app.area.storage;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
