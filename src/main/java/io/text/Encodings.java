package io.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset that LineReader accepts. */
public final class Encodings {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
