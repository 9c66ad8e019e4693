// Stand-in: the provider of a context menu's anchor position (Compose's popup position provider) under the invented
// name position.PositionProvider; ComposeCallbacks kind 2 only hands it on.
package position

interface PositionProvider
