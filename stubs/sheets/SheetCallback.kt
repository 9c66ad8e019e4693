// Stand-in: the callback R8's merged holder app.interop.TaggedHolder takes in its kind 24 beside the auth sheet's host,
// under the invented name sheets.SheetCallback. No caller makes kind 24 and nothing calls the callback, so it is a
// plain type with no members.
package sheets

open class SheetCallback
