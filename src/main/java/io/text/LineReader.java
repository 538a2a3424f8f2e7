package io.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines from an {@link InputStream}. Lines end with {@code LF}; a {@code CR} directly
 * before the {@code LF} is stripped as well.
 * 
 * <p>
 * String decoding is done using the specified encoding name.
 * 
 * <p>
 * Each line, as it is read is returned as in {@link String}. All line-terminators are stripped
 * prior to returning the string.
 * 
 * <p>
 * Bytes from the underlying stream are read into an internal 8192-byte buffer.
 */
public class LineReader implements Closeable {

    /**
     * Carriage return and line feed bytes.
     */
    private static final int CR = '\r';
    private static final int LF = '\n';
    /**
     * The underlying InputStream.
     */
    public final InputStream stream;

    /**
     * The charset used to decode the bytes of each line.
     */
    public final Charset charset;

    /**
     * The in-memory byte-buffer that caches bytes from the underlying stream that have yet not been
     * processed. {@code null} once the reader is closed.
     */
    public byte buffer[];

    /**
     * The index within the buffer that refers to the next byte that can be read.
     */
    public int pos;

    /**
     * The index within the buffer that defined the end of buffered data.
     */
    public int end;

    /**
     * Constructor for the line reader.
     * 
     * @param stream The previously opened {@link InputStream}.
     * @param charset The charset encoding for the data contained in the previously defined input
     *            stream.
     * @throws NullPointerException If the charset is {@code null}.
     * @throws IllegalArgumentException If the charset encoding is not supported.
     */
    public LineReader(InputStream stream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }

        // Only US-ASCII is accepted. Any other charset throws, even
        // if the platform can decode it.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        // Lines longer than this buffer are collected across refills in readLine.
        this.buffer = new byte[8192];
    }

    /**
     * Closes this reader and the underlying stream. Once a {@link LineReader} has been closed
     * subsequent calls to readLine() result in an IOException. This method has no effect if this
     * reader has already been closed.
     * 
     * @throws IOException If there is an error closing the underlying stream.
     */
    @Override
    public void close() throws IOException {
        // Locking on the stream keeps close and readLine exclusive. A null buffer marks the reader
        // closed, so a second close leaves the stream alone.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Fills the data buffer with fresh data from the stream. Note, this method blocks on the
     * underlying stream read, if data is not immediately available.
     * 
     * @throws IOException If there is an error reading the stream.
     * @throws EOFException If the stream has no more data to read.
     */
    public final void fillBuffer() throws IOException {
        // read may return fewer bytes than requested; end records how many bytes are valid.
        int read = stream.read(buffer, 0 /* offset */, buffer.length);

        if (read == -1) {
            throw new EOFException();
        }
        // pos and end change only after a successful read; on end of stream both keep their old
        // values.
        pos = 0;
        end = read;
    }

    /**
     * Reads a single line of text from the encapsulated input stream. Lines are terminated by
     * {@code LF}, optionally preceded by {@code CR}. The extracted bytes are returned as string.
     * 
     * @return A string containing the contents of the line, not including any line-termination
     *         characters
     * @throws EOFException If the end of the stream is reached before a line terminator
     * @throws IOException If an I/O error occurs, or if this reader has been closed
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // If there are no chars left in the buffer then fill it and try again.
            if (pos >= end) {
                fillBuffer();
            }

            // Test for LF, dropping a CR right before it.
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == LF) {
                    // The i == pos test keeps buffer[i - 1] from looking at a byte before the line
                    // start. With "ab\r\n" at pos 0, i is 3, lineEnd is 2 and the result is "ab".
                    int lineEnd = (i == pos || (buffer[i - 1] != CR)) ? i : i - 1;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // The line continues past the buffered data; collect it across refills.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // The CR may end one buffer while the LF starts the next, so a trailing CR is
                    // stripped from the collected bytes instead.
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                // The leftover bytes must be copied out before fillBuffer overwrites the buffer.
                out.write(buffer, pos, end - pos);
                // Mark unfilled
                end = -1;
                // At end of stream the EOFException propagates and the partly collected line is
                // dropped.
                fillBuffer();
                // Test for LF in remaining input; CR handled by toString()
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == LF) {
                        // Skips an empty write when the LF is the first byte of the refilled
                        // buffer.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

}
