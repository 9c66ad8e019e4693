// Stand-in: kotlin.reflect's KType under the invented name app.ui.common.TypeDescriptor (the same interface); with
// TypeParameterDescriptor (KTypeParameter), TypeArgument (KTypeProjection) and TypeVariance (KVariance) here.
package app.ui.common

typealias TypeDescriptor = kotlin.reflect.KType

typealias TypeParameterDescriptor = kotlin.reflect.KTypeParameter

typealias TypeArgument = kotlin.reflect.KTypeProjection

typealias TypeVariance = kotlin.reflect.KVariance
