// Stand-in: the same Moshi date adapter (Rfc3339DateJsonAdapter) under the second name the Application imports.
package adapters

typealias DateAdapter = dates.DateAdapter
