/*
 * Text view that reveals a string one character at a time: animateText stores the text and
 * schedules typingRunnable, which reposts itself until all is shown.
 */
package com.dalberex.weather.JavaClass;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter extends AppCompatTextView {
    public CharSequence fullText;
    public int charIndex;
    public long charDelay = 100L;

    public Handler handler = new Handler();

    public final Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            // For "Hi" the ticks show "", "H", "Hi", then stop at charIndex 3.
            setText(fullText.subSequence(0, charIndex++));
            if (charIndex <= fullText.length()) {
                handler.postDelayed(this, charDelay);
            }
        }
    };

    public TypeWriter(Context context) {
        super(context);
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(final CharSequence text) {
        fullText = text;
        charIndex = 0;
        setText("");
        // Cancels any running animation so only one loop advances charIndex.
        handler.removeCallbacks(typingRunnable);
        handler.postDelayed(typingRunnable, charDelay);
    }

    public void setCharacterDelay(final long delayMillis) {
        charDelay = delayMillis;
    }
}
