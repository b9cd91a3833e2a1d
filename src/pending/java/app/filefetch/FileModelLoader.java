/*
 * Factory that claims every model, treats it as a File and builds a FileDataFetcher for it; width,
 * height and options are not used.
 */
package app.filefetch;

import java.io.File;

import app.loader.ModelLoaderFactory;
import app.loader.Options;

import app.result.LoadResult;

public final class FileModelLoader implements ModelLoaderFactory {

    @Override
    public final boolean handles(Object obj, Options opts) {
        File model = (File) obj;
        return true;
    }

    @Override
    public final LoadResult build(Object obj, int width, int height, Options opts) {
        File model = (File) obj;

        return new FileDataFetcher(model);
    }
}
