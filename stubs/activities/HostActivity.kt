// Stand-in: the activity type (androidx ComponentActivity) that Koin builds an activity scope for, under the
// minified name activities.HostActivity. compat.TypeCallable implements it.
package activities

interface HostActivity
