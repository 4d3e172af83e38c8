/*
 * Supplies Ogg extractors to a media player through one shared factory object.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

/**
 * Extractor factory for extractors that support Ogg streams.
 */
public final class OggExtractorFactory implements ExtractorsFactory {

  public static final OggExtractorFactory INSTANCE = new OggExtractorFactory();

  private OggExtractorFactory() {}

  @Override
  public Extractor[] createExtractors() {
    // Returns the array yielded by OggExtractor.Ca() on each call.
    return OggExtractor.Ca();
  }

}
