// Stand-in: the adapter that R8's merged holder app.interop.TaggedHolder makes in its kind 24 (beside a sheet host
// and its callback), under the invented name adapters.SheetAdapter. No caller makes kind 24 and nothing reads the
// adapter, so it is a plain holder of the kind it is given.
package adapters

class SheetAdapter(val kind: Int)
