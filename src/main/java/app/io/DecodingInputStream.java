package app.io;

import java.io.IOException;
import java.io.InputStream;

import ltd.easyhealth.decode.Decoder;

public final class DecodingInputStream extends InputStream {

    public volatile InputStream stream;
    public long bytesRead;

    public DecodingInputStream(InputStream in) {
        bytesRead = 0L;
        stream = in;
    }

    public final int available() throws IOException {
        return stream.available();
    }

    public final void close() throws IOException {
        stream.close();
    }

    public synchronized final void mark(int readLimit) {
        stream.mark(readLimit);
    }

    public final boolean markSupported() {
        return stream.markSupported();
    }

    public final int read() throws IOException {
        return stream.read();
    }

    public synchronized final void reset() throws IOException {
        stream.reset();
        bytesRead = 0L;
    }

    public final long skip(long skipped) throws IOException {
        long actuallyRead = stream.skip(skipped);
        bytesRead = bytesRead + actuallyRead;
        return actuallyRead;
    }

    public final int read(byte[] buf) throws IOException {
        return read(buf, 0, buf.length);
    }

    public final int read(byte[] buf, int offset, int requestedSize) throws IOException {

        int actuallyRead = stream.read(buf, offset, requestedSize);

        long bytesOfRead = bytesRead;

        // Decode the buffer in place, using the stream position it was read from
        try {

            if (Decoder.loaded == true) {

                Decoder.decodeNative(buf, offset, requestedSize, bytesOfRead);
            }
        } catch (Throwable e) {

            e.printStackTrace();
        }

        if (actuallyRead != -1) {

            bytesRead = bytesRead + actuallyRead;
        }
        return actuallyRead;
    }
}
