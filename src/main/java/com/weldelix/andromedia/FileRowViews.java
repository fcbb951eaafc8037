/*
 * Holds one file row's name and icon views, kept as the row's tag.
 */
package com.weldelix.andromedia;

import android.widget.ImageView;
import android.widget.TextView;

final class FileRowViews {

    TextView textView;

    ImageView iconView;
}
