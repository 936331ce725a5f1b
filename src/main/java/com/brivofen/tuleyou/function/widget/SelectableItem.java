/*
 * A mutable holder with one public selection flag that starts false.
 */
package com.brivofen.tuleyou.function.widget;

public class SelectableItem {
    public boolean isSelected;
}
