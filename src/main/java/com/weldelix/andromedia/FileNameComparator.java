/*
 * Orders File objects by plain String.compareTo on their names, so the order is case-sensitive,
 * putting B.mp4 before a.mp4.
 */
package com.weldelix.andromedia;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {

    final NE_FileBrowser fileBrowser;

    FileNameComparator(NE_FileBrowser fb) {
        fileBrowser = fb;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        File file1 = (File) object1;

        File file2 = (File) object2;

        return String.valueOf(file1.getName()).compareTo(file2.getName());
    }
}
