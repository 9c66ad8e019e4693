// Stand-in for a minified library name: Compose foundation's text field value holder under U.b_2 (a the value).
package U

class b_2(@JvmField val a: Any?)
