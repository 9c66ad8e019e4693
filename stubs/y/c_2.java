// Stand-in: a Compose layout scope under the minified name y.c_2, only a type R.ContentLambda's kinds 11 and 12 hold
// (nothing in the program selects those kinds).
package y;

public class c_2 {
}
