// Stand-in for a minified library name: the registry a MultiTypeHolder of kind 20 keeps beside its synchronized map
// (X9.b_2). The code only holds it and calls none of its members.
package X9

class b_2
