// Stand-in: LinearLayout.LayoutParams under the word name layout.ItemLayoutParams (the same class): a contact row's
// width and height in the executor's about card.
package layout

typealias ItemLayoutParams = android.widget.LinearLayout.LayoutParams
