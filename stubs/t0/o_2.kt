// Stand-in: a class under the minified name t0.o_2 that SwitchedSupplier kind 18 hands back as it is (a value
// supplier); nothing in the app makes one.
package t0

class o_2
