// Stand-in: the listener a library holder that R8 merged into app.core.MultiTypeHolder makes for itself in its kind 3
// (beside a serialized Rx subject and a registry of handlers), under the invented name listeners.ListenerAdapter:
// its kind and its owner. Nothing in the app reads it back, so it is a plain holder of the two.
package listeners

class ListenerAdapter(val kind: Int, val owner: Any?)
