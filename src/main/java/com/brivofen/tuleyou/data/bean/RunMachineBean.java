/*
 * Describes a running machine order: user, GPU, order and goods identifiers, product name,
 * runtime, type, VM name, a check value and a nested PortVODTO with connection endpoints. The ten
 * PortVODTO fields have the same names and order as StartConnectBean's ten-argument constructor. A
 * connection bean can therefore be filled from the PortVODTO getters in order, with check taken
 * from this outer bean, because PortVODTO has no check field. All members only store and return
 * values.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

public class RunMachineBean implements Serializable {

    private String userId;
    private String gpuName;
    private String gpuType;
    private String orderInfoId;
    private String createTime;
    private String goodsId;
    /**
     * Null until setPortVO runs, so chaining getPortVO().getNip() throws a NullPointerException on
     * a bean whose port data was never set.
     */
    private PortVODTO portVO;
    private String productName;
    /**
     * Like createTime, kept as unparsed text; the bean does no time or duration arithmetic.
     */
    private String runtime;
    /**
     * Primitive int, so an unset type reads as 0.
     */
    private int type;
    /**
     * Separate from PortVODTO's own vmName; nothing here keeps the two equal.
     */
    private String vmName;
    /**
     * Lives on the outer bean rather than inside PortVODTO, so copying only the port data loses
     * it.
     */
    private String check;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGpuName() {
        return gpuName;
    }

    public void setGpuName(String gpuName) {
        this.gpuName = gpuName;
    }

    public String getGpuType() {
        return gpuType;
    }

    public void setGpuType(String gpuType) {
        this.gpuType = gpuType;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public PortVODTO getPortVO() {
        return portVO;
    }

    public void setPortVO(PortVODTO portVO) {
        this.portVO = portVO;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * Serializable like its outer class, so a whole RunMachineBean, port data included, can go
     * through Java serialization.
     */
    public static class PortVODTO implements Serializable {

        private String nip;
        /**
         * Ports are held as strings, so a caller that opens a socket must parse them to int and
         * handle null or non-numeric text.
         */
        private String ntpcport;
        private String nudpport;
        private String socketPort;
        private String vdiIp;
        private String vdiPort;
        private String vmName;
        private String wip;
        private String wtpcport;
        private String wudpport;


        public String getNip() {
            return nip;
        }

        public void setNip(String nip) {
            this.nip = nip;
        }

        public String getNtpcport() {
            return ntpcport;
        }

        public void setNtpcport(String ntpcport) {
            this.ntpcport = ntpcport;
        }

        public String getNudpport() {
            return nudpport;
        }

        public void setNudpport(String nudpport) {
            this.nudpport = nudpport;
        }

        public String getSocketPort() {
            return socketPort;
        }

        public void setSocketPort(String socketPort) {
            this.socketPort = socketPort;
        }

        public String getVdiIp() {
            return vdiIp;
        }

        public void setVdiIp(String vdiIp) {
            this.vdiIp = vdiIp;
        }

        public String getVdiPort() {
            return vdiPort;
        }

        public void setVdiPort(String vdiPort) {
            this.vdiPort = vdiPort;
        }

        public String getVmName() {
            return vmName;
        }

        public void setVmName(String vmName) {
            this.vmName = vmName;
        }

        public String getWip() {
            return wip;
        }

        public void setWip(String wip) {
            this.wip = wip;
        }

        public String getWtpcport() {
            return wtpcport;
        }

        public void setWtpcport(String wtpcport) {
            this.wtpcport = wtpcport;
        }

        public String getWudpport() {
            return wudpport;
        }

        public void setWudpport(String wudpport) {
            this.wudpport = wudpport;
        }

    }
}
