/*
 * Single-method callback handing over one list item, so a lambda can implement it.
 */
package com.brivofen.tuleyou.app.interf;

public interface OnListItemClickListener<T> {
    void onItemClick(T data);
}
