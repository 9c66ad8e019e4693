// Stand-in for a minified library name: a rectangle test of the accessibility/graphics code under g1.u_2: a picks the
// test (13 rectangles overlap, any other the first rectangle's point lies in the second).
package g1

class u_2(@JvmField val a: Int)
