// Stand-in for Firebase: FirebaseApp under the invented name firebase.AppHandle (the same as apps.AppHandle).
package firebase

typealias AppHandle = apps.AppHandle
