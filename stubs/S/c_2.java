// Stand-in: a Compose-internal receiver scope under the minified name S.c_2, only the type of R.ContentLambda's first
// constructor's receiver (a kind nothing in the program selects).
package S;

public class c_2 {
}
