// Stand-in for ExoPlayer's MPEG program stream extractor (made by unnamed.PsExtractorFactory). It
// reads no media; Ca() gives a new one-element array holding a new PsExtractor.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public class PsExtractor implements Extractor {

    public static Extractor[] Ca() {
        return new Extractor[] {new PsExtractor()};
    }
}
