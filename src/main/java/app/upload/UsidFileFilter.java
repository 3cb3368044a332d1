/*
 * Accepts only file names ending in ".usid" when listing a directory.
 */
package app.upload;

import java.io.File;
import java.io.FilenameFilter;

public final class UsidFileFilter implements FilenameFilter {

    public UsidFileFilter(UxRecorder recorder) {
    }

    @Override
    public final boolean accept(File dir, String name) {

        // The match is case-sensitive, so "a.USID" is rejected.
        return name.endsWith(".usid");
    }
}
