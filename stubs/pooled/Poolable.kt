// Stand-in: an object an object pool keeps for reuse (androidx Pools' element) under the invented name
// pooled.Poolable: any object.
package pooled

typealias Poolable = Any
