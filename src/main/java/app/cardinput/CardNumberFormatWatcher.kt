/*
 * Reformats an EditText as the user types. After each change, the text loses its spaces, is
 * uppercased, is regrouped into four-character blocks and is written back, and the cursor is moved
 * to match. previousText keeps the last written string so the next call can tell deletion from
 * insertion. The listener is detached around setText so its own write does not re-enter it.
 */
package app.cardinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

class CardNumberFormatWatcher(val editText: EditText) : TextWatcher {
    var previousText: String = ""

    override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        
        // Определяем, было ли удаление (стало короче)
        val isDeleting = text.length < previousText.length
        
        // Удаляем все пробелы и приводим к верхнему регистру
        var cleanString = text.uppercase(Locale.getDefault()).replace(" ", "")
        
        // Получаем текущую позицию курсора
        var cursorPosition = editText.selectionStart
        
        // Deleting only a separator leaves the space-free text unchanged, so the character before
        // it goes too. For example, previousText "ABCD E" with the cursor at 4 gives
        // removeRange(3, 4), which yields "ABCE" with the cursor at 3.
        if (isDeleting) {
            val prevCleanString = previousText.uppercase(Locale.getDefault()).replace(" ", "")
            // Удалён был только пробел: удаляем символ перед курсором
            if (prevCleanString == cleanString) {
                val charPosition = cursorPosition - 1
                cleanString = previousText.removeRange(charPosition, cursorPosition).replace(" ", "")
                cursorPosition--
            }
        }
        
        // Вставляем пробел после каждых 4 символов
        var blockCount = cleanString.length / 4
        // Each full block gets a trailing space, except that 28 characters get six separators
        // instead of seven.
        if (blockCount == 7) {
            blockCount--
        }
        val formatted = StringBuilder(cleanString)
        for (index in 0 until blockCount) {
            // The offset counts the spaces already inserted, giving positions 4, 9 and 14.
            formatted.insert((index + 1) * 4 + index, ' ')
        }
        
        val formattedString = formatted.toString()
        
        if (!isDeleting) {
            // При добавлении курсор может сдвинуться за вставленный пробел
            val newBeforeBlock = formattedString.substring(0, minOf(cursorPosition, formattedString.length))
            val shiftedPosition = cursorPosition - newBeforeBlock.replace(" ", "").length / 4
            // Typing X at position 4 of "ABCD EFGH " leaves the cursor at 5, and the prefix "ABCD
            // " holds 4 letters. Since 5 - 1 = 4 is a multiple of 4, the cursor steps past the
            // space to 6.
            if (blockCount != 0 && shiftedPosition % 4 == 0) {
                cursorPosition++
            }
        }
        
        // Убираем слушатель, чтобы избежать рекурсии
        editText.removeTextChangedListener(this)
        
        editText.setText(formattedString)
        
        cursorPosition = minOf(cursorPosition, formattedString.length)
        editText.setSelection(cursorPosition)
        
        editText.addTextChangedListener(this)
        
        previousText = formattedString
    }
}
