// Stand-in: the action a text selection's context menu item runs (Compose foundation's context-menu item) under the
// invented name actions.ContextAction; ComposeCallbacks kind 2 only hands it on.
package actions

interface ContextAction
