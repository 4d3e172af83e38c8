// Stand-in for ExoPlayer's extractor factory type (implemented by unnamed.OggExtractorFactory and
// PsExtractorFactory).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
