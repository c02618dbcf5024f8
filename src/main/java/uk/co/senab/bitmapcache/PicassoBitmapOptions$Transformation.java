package uk.co.senab.bitmapcache;

/**
 * A change applied to a loaded image. PicassoBitmapOptions appends b(), the transformation's key,
 * to the cache key, so differently transformed copies of one URL are cached apart.
 */
public interface PicassoBitmapOptions$Transformation {
    String b();
}
