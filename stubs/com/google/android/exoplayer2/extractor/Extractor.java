// Stand-in for ExoPlayer's media extractor type (used by unnamed.OggExtractorFactory and
// PsExtractorFactory). A marker only: it reads no media.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
