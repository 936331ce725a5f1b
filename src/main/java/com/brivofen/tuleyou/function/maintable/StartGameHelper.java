/*
 * Single-method callback that is handed a TVHomePageBean through startGame.
 */
package com.brivofen.tuleyou.function.maintable;

import com.brivofen.tuleyou.data.bean.TVHomePageBean;

public interface StartGameHelper {
    void startGame(TVHomePageBean category);
}
