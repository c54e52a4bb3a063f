package app.support

import android.text.SpannableStringBuilder
import android.widget.TextView
import app.directdebit.AmountTextWatcher
import app.directdebit.DirectDebitSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Amounts in words, as the direct-debit sheet shows them under the amount field while it is typed. */
@RunWith(RobolectricTestRunner::class)
class PersianNumberFormatTest {
    private fun wordsShownFor(typed: String): String {
        val app = RuntimeEnvironment.getApplication()
        val sheet = DirectDebitSheet(false, null, null)
        sheet.tvToman = TextView(app)
        sheet.amountHint = TextView(app)
        AmountTextWatcher(sheet).afterTextChanged(SpannableStringBuilder(typed))
        return sheet.tvToman.text.toString()
    }

    @Test
    fun typedAmountIsShownInWordsWithScaleNames() {
        assertEquals("یک میلیون و دویست و پنجاه هزار", wordsShownFor("1,250,000"))
    }

    @Test
    fun teensAreOneWord() {
        assertEquals("دو میلیون و پانزده", wordsShownFor("2000015"))
    }

    @Test
    fun zeroIsSefr() {
        assertEquals("صفر", PersianNumberFormat.toPersianWords(0L))
    }
}
