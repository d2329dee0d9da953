package app.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/**
 * The button of one choice.
 */
class ChoiceButton(context: Context) : AppCompatButton(context)
