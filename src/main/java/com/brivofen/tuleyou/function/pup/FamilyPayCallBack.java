/*
 * Receives the product FamilyPayPopup shows, on creation and refresh.
 */
package com.brivofen.tuleyou.function.pup;

import com.brivofen.tuleyou.data.bean.ProductListBean;

public interface FamilyPayCallBack {
    void call(ProductListBean productListBean);
}
