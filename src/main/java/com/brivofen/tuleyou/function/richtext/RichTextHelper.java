/*
 * Builds the text of one TextView piece by piece: build clears the view, then each call appends
 * either plain text or a segment wrapped in a ClickableSpan that forwards clicks to the given
 * listener. Clickable calls also install LinkMovementMethod, without which the spans would draw
 * but not receive taps. Segments appear in call order, so setCommonText("Read ") followed by
 * setSpecialText("terms", listener) yields "Read terms" with only "terms" clickable. Null or empty
 * text is rejected with a NullPointerException.
 */
package com.brivofen.tuleyou.function.richtext;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class RichTextHelper implements RichTextControl{
    private TextView mTv;
    private RichTextHelper(){}
    /**
     * Clears any existing text, because every later call appends to it.
     */
    private RichTextHelper(TextView tv){
        this.mTv = tv;
        mTv.setText("");
    }
    public static RichTextHelper build(TextView tv){
        return new RichTextHelper(tv);
    }
    @Override
    public RichTextHelper setCommonText(String text) {
        // TextUtils.isEmpty is true for both null and "", so both throw here.
        if (TextUtils.isEmpty(text)){
            throw new NullPointerException("文字必填");
        }
        mTv.append(text);
        return this;
    }

    @Override
    public RichTextHelper setSpecialText(String specialStr, int color, View.OnClickListener listener) {
        if (TextUtils.isEmpty(specialStr)){
            throw new NullPointerException("文本必填");
        }
        SpannableString spannableString = new SpannableString(specialStr);
        CharacterStyle clickStyle = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The default ClickableSpan drawing applies the link colour and an underline. The
                // color argument then replaces the colour, and the tap highlight is made
                // transparent on each redraw.
                super.updateDrawState(ds);
                ds.setColor(color);
                //点击高亮设为透明
                mTv.setHighlightColor(mTv.getResources().getColor(android.R.color.transparent));
            }
        };

        // The span covers the whole segment. EXCLUSIVE_EXCLUSIVE keeps it from spreading to text
        // inserted at either edge, such as the next appended segment.
        spannableString.setSpan(clickStyle,
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    @Override
    public RichTextHelper setSpecialText(String specialStr, int color, boolean isUnderline, View.OnClickListener listener) {
        if (TextUtils.isEmpty(specialStr)){
            throw new NullPointerException("文本必填");
        }
        SpannableString spannableString = new SpannableString(specialStr);
        // Unlike the overload above, the underline follows isUnderline, and the transparent
        // highlight is applied only once the span is clicked.
        CharacterStyle clickStyle = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
                //点击高亮设为透明
                mTv.setHighlightColor(mTv.getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(isUnderline);
            }
        };

        spannableString.setSpan(clickStyle,
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    @Override
    public RichTextHelper setSpecialText(String specialStr, View.OnClickListener listener) {
        if (TextUtils.isEmpty(specialStr)){
            throw new NullPointerException("文本必填");
        }
        SpannableString spannableString = new SpannableString(specialStr);
        // Only onClick is overridden, so this segment keeps the default link colour and underline.
        CharacterStyle clickStyle = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }
        };

        spannableString.setSpan(clickStyle,
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
