// Stand-in: the streaming JSON reader a list adapter reads items from, under the invented name json.JsonReader;
// peek() is the next token, null at the end of the list.
package json

interface JsonReader {
    fun peek(): Any?
}
