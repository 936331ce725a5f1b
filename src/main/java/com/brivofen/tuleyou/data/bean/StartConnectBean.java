/*
 * Holds the connection endpoints for a session: addresses, TCP and UDP ports, a socket port, VDI
 * address and port, a VM name, and a check value. The ten-argument constructor takes the same
 * fields in the same order as RunMachineBean.PortVODTO declares them, but it does not set check.
 * check stays null until setCheck runs.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

public class StartConnectBean implements Serializable {

    private String nip;
    private String ntpcport;
    private String nudpport;
    private String socketPort;
    private String vdiIp;
    private String vdiPort;
    private String vmName;
    private String wip;
    private String wtpcport;
    private String wudpport;
    /**
     * Not among the constructor parameters and not printed by toString; it is set only through
     * setCheck.
     */
    private String check;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    /**
     * Leaves every field null, so each value must be set through its setter before use.
     */
    public StartConnectBean() {

    }

    /**
     * Ten String parameters of the same type in a row, so swapping two of them still compiles;
     * callers must keep the declared order.
     */
    public StartConnectBean(String nip, String ntpcport, String nudpport, String socketPort, String vdiIp, String vdiPort, String vmName, String wip, String wtpcport, String wudpport) {
        this.nip = nip;
        this.ntpcport = ntpcport;
        this.nudpport = nudpport;
        this.socketPort = socketPort;
        this.vdiIp = vdiIp;
        this.vdiPort = vdiPort;
        this.vmName = vmName;
        this.wip = wip;
        this.wtpcport = wtpcport;
        this.wudpport = wudpport;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    /**
     * Ports are kept as strings, so the caller must parse them to int before opening a connection
     * and must handle null or non-numeric text.
     */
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

    /**
     * Wraps each value in single quotes, so a null field shows as 'null'; check is left out of the
     * output.
     */
    @Override
    public String
    toString() {
        return "StartConnectBean{" +
                "nip='" + nip + '\'' +
                ", ntpcport='" + ntpcport + '\'' +
                ", nudpport='" + nudpport + '\'' +
                ", socketPort='" + socketPort + '\'' +
                ", vdiIp='" + vdiIp + '\'' +
                ", vdiPort='" + vdiPort + '\'' +
                ", vmName='" + vmName + '\'' +
                ", wip='" + wip + '\'' +
                ", wtpcport='" + wtpcport + '\'' +
                ", wudpport='" + wudpport + '\'' +
                '}';
    }
}
