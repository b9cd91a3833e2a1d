/*
 * A BaseFetcher over a File that passes the file straight to its parent.
 */
package app.filefetch;

import java.io.File;

import app.fetcher.BaseFetcher;

public final class FileDataFetcher extends BaseFetcher<File> {
    public FileDataFetcher(File file) {
        super(file);
    }
}
