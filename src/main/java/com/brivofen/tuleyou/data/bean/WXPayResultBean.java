/*
 * Holds the result of the order query and close calls closeOrdersWX and queryOrdersWX. Field names
 * use the snake_case keys of the sample payload in the Javadoc, so a name-based mapper can fill
 * them as they are. Only trade_state has a getter and setter; the other fields, including those of
 * the two nested classes, have none.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;
import java.util.List;

public class WXPayResultBean implements Serializable {


    /**
     * amount : {"total":1,"payer_currency":"CNY"}
     * sceneInfo : {"deviceId":""}
     * promotionDetail : []
     * mchid : YOUR_MCH_ID
     * trade_state : SUCCESS
     * trade_state_desc : 支付成功
     * out_trade_no : YOUR_OUT_TRADE_NO
     * appid : YOUR_APP_ID
     */

    private AmountDTO amount;
    private SceneInfoDTO sceneInfo;
    /**
     * The element type is left open as List<?>, so its entries can only be read as Object.
     */
    private List<?> promotionDetail;
    private String mchid;
    /**
     * Reports the trade state; the sample payload gives SUCCESS. Callers read it through
     * getTrade_state.
     */
    private String trade_state;
    private String trade_state_desc;
    private String out_trade_no;
    private String appid;

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }


    public static class AmountDTO {
        /**
         * total : 1
         * payer_currency : CNY
         */


        private Integer total;
        private String payer_currency;
    }

    public static class SceneInfoDTO {
        /**
         * deviceId :
         */

        private String deviceId;
    }
}
