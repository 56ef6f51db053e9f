/*
 * Rounds scores to at most eight decimals using English symbols, so the separator is always a dot
 * on any device locale. floatFormat parses the text back to Float, while scoreFormat returns the
 * text itself.
 */
package ps.ethcloudfaucet.app.model.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ScoreFormatter {

    fun floatFormat(score: Float): Float {
        val scoreText = score.toString()
        val df = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        df.maximumFractionDigits = Constants.maximumFractionDigits
        val scoreF = df.format(scoreText.toFloat())
        return scoreF.toFloat()
    }

    fun scoreFormat(score: Float): String {
        val scoreText = score.toString()
        val df = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        df.maximumFractionDigits = Constants.maximumFractionDigits
        // Exponent text is written out in full: 1.0E-5 becomes "0.00001".
        return df.format(scoreText.toDouble())
    }
}
