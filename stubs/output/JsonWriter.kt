// Stand-in: the streaming JSON writer a list adapter writes items to, under the invented name output.JsonWriter.
package output

interface JsonWriter
