// Stand-in: AppCompat's ActionBar under the invented name actionbar.ActionBarController (the same class).
package actionbar

typealias ActionBarController = androidx.appcompat.app.ActionBar
