package app.image

/** Coil's size types under the names the image helpers use: a dimension, a dimension in pixels, the scale, a size. */
typealias ImageDimension = coil3.size.Dimension

typealias PixelDimension = coil3.size.Dimension.Pixels

typealias ImageScale = coil3.size.Scale

typealias ImageSize = coil3.size.Size
