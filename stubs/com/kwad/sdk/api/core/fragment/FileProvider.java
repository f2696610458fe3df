// Stand-in for the FileProvider bundled in an ad SDK that no registry serves: getUriForFile gives
// a content:// Uri of the given authority whose path names the file.
package com.kwad.sdk.api.core.fragment;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
