/*
 * Carries the result of creating a payment order: an order number plus a nested structure that
 * mirrors the payment service's trade precreate response. A caller reaches the QR code text
 * through getCodeUrl, then getAlipay_trade_precreate_response, then getQrCode, and either of the
 * first two steps returns null if it was never set.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

public class AliPayResultBean implements Serializable {

    private CodeUrlDTO codeUrl;
    private String orderNo;

    public CodeUrlDTO getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(CodeUrlDTO codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public static class CodeUrlDTO {

        private String alipayCertSn;
        /**
         * The field keeps the snake_case key of the response, so a reflection-based mapper matches
         * it by that exact name.
         */
        private AlipayTradePrecreateResponseDTO alipay_trade_precreate_response;
        private String sign;

        public AlipayTradePrecreateResponseDTO getAlipay_trade_precreate_response() {
            return alipay_trade_precreate_response;
        }

        public void setAlipay_trade_precreate_response(AlipayTradePrecreateResponseDTO alipay_trade_precreate_response) {
            this.alipay_trade_precreate_response = alipay_trade_precreate_response;
        }

        public static class AlipayTradePrecreateResponseDTO {

            private String code;
            private String msg;
            private String out_trade_no;
            private String qr_code;

            /**
             * Exposes the snake_case qr_code field under a camelCase accessor name, so the getter
             * name and the field name differ.
             */
            public String getQrCode() {
                return qr_code;
            }

            public void setQrCode(String qr_code) {
                this.qr_code = qr_code;
            }
        }
    }
}
