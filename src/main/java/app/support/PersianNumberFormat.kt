package app.support

/**
 * An amount (not negative) in Persian words: 1250000 gives "یک میلیون و دویست و پنجاه هزار", 0
 * gives "صفر". The kind a caller passes changes nothing.
 */
class PersianNumberFormat(val kind: Int = 0) {

    companion object {
        private val ONES = arrayOf("", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه")
        private val TEENS = arrayOf("ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده")
        private val TENS = arrayOf("", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود")
        private val HUNDREDS = arrayOf("", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد")
        private val SCALES = arrayOf("", "هزار", "میلیون", "میلیارد", "تریلیون", "کوادریلیون", "کوینتیلیون")
        private const val AND = " و "

        @JvmStatic
        fun toPersianWords(number: Long): String {
            if (number == 0L) return "صفر"
            val groups = ArrayList<String>()
            var rest = number
            var scale = 0
            while (rest > 0) {
                val group = (rest % 1000).toInt()
                if (group != 0) {
                    val words = belowThousand(group)
                    groups.add(0, if (scale == 0) words else words + " " + SCALES[scale])
                }
                rest /= 1000
                scale++
            }
            return groups.joinToString(AND)
        }

        /** Same as [toPersianWords]. */
        @JvmStatic
        fun of(number: Long): String = toPersianWords(number)

        private fun belowThousand(n: Int): String {
            val parts = ArrayList<String>()
            if (n >= 100) parts.add(HUNDREDS[n / 100])
            val tens = n % 100
            when {
                tens >= 20 -> {
                    parts.add(TENS[tens / 10])
                    if (tens % 10 != 0) parts.add(ONES[tens % 10])
                }
                tens >= 10 -> parts.add(TEENS[tens - 10])
                tens > 0 -> parts.add(ONES[tens])
            }
            return parts.joinToString(AND)
        }
    }
}
