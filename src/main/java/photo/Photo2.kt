package photo

/**
 * A photo picked for upload; the same class as Photo, under the name the uploader uses.
 */
typealias Photo2 = Photo
