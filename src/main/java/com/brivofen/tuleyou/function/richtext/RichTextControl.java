/*
 * Fluent contract for building a TextView's content from plain and clickable segments. Every
 * method returns the helper so that calls can be chained.
 */
package com.brivofen.tuleyou.function.richtext;

import android.view.View;

public interface RichTextControl {
    RichTextHelper setCommonText(String text);
    RichTextHelper setSpecialText(String text, int color, View.OnClickListener listener);
    RichTextHelper setSpecialText(String text, int color,boolean isUnderline, View.OnClickListener listener);

    RichTextHelper setSpecialText(String specialStr, View.OnClickListener listener);
}
