// Stand-in for ExoPlayer's Ogg extractor (made by unnamed.OggExtractorFactory). It reads no
// media; Ca() gives a new one-element array holding a new OggExtractor.
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.extractor.Extractor;

public class OggExtractor implements Extractor {

    public static Extractor[] Ca() {
        return new Extractor[] {new OggExtractor()};
    }
}
