/*
 * Supplies MPEG program stream extractors to a media player through one shared factory object.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

/**
 * Extractor factory for extractors that support MPEG Program streams.
 */
public final class PsExtractorFactory implements ExtractorsFactory {

  public static final PsExtractorFactory INSTANCE = new PsExtractorFactory();

  private PsExtractorFactory() {}

  @Override
  public Extractor[] createExtractors() {
    // Returns the array yielded by PsExtractor.Ca() on each call.
    return PsExtractor.Ca();
  }

}
