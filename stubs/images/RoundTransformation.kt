// Stand-in name: images.RoundTransformation is Coil 3's CircleCropTransformation under the word name the
// profile screen imports (the avatar is cropped to a circle).
package images

typealias RoundTransformation = coil3.transform.CircleCropTransformation
