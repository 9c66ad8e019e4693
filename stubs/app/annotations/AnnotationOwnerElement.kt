// Stand-in: kotlin-reflect's JavaAnnotationOwner (a Java element that carries annotations) under the invented name
// app.annotations.AnnotationOwnerElement; the helper that names it only passes it on.
package app.annotations

interface AnnotationOwnerElement
