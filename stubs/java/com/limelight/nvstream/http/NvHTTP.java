// Stand-in for Moonlight's NvHTTP (com.limelight, not served). The gaming PC is a device: its state
// (reachable, paired, apps) is answered here without HTTP; reachability is a TCP probe of its address.
package com.limelight.nvstream.http;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class NvHTTP {
    /** The apps every PC offers. */
    public static final String APP_LIST = "<root status_code=\"200\">"
            + "<App><AppTitle>Desktop</AppTitle><ID>1</ID></App>"
            + "<App><AppTitle>Steam Big Picture</AppTitle><ID>2</ID></App></root>";

    private final String pc;

    public NvHTTP(ComputerDetails.AddressTuple address, int httpsPort, String uniqueId, X509Certificate serverCert,
                  LimelightCryptoProvider cryptoProvider) throws IOException {
        if (address == null) throw new IOException("no address");
        this.pc = address + "/" + uniqueId;
    }

    /** True when a TCP connection to the PC's address opens within a second. */
    public static boolean reachable(ComputerDetails.AddressTuple address) {
        if (address == null) return false;
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(address.address, address.port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public PairingManager.PairState getPairState() throws IOException, XmlPullParserException {
        synchronized (PairingManager.pairedClients) {
            return PairingManager.pairedClients.contains(pc) ? PairingManager.PairState.PAIRED
                    : PairingManager.PairState.NOT_PAIRED;
        }
    }

    public PairingManager getPairingManager() {
        return new PairingManager(pc);
    }

    public String getServerInfo(boolean likelyOnline) throws IOException, XmlPullParserException {
        return "<root status_code=\"200\"><hostname>" + pc + "</hostname></root>";
    }

    /** Reads an app list as the PC sends it: App elements with AppTitle and ID. */
    public static List<NvApp> getAppListByReader(Reader r) throws XmlPullParserException, IOException {
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setInput(r);
        List<NvApp> apps = new ArrayList<>();
        String tag = null, title = null;
        int id = 0;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                tag = p.getName();
            } else if (e == XmlPullParser.TEXT && tag != null) {
                if (tag.equals("AppTitle")) title = p.getText().trim();
                if (tag.equals("ID")) id = Integer.parseInt(p.getText().trim());
            } else if (e == XmlPullParser.END_TAG) {
                if (p.getName().equals("App")) {
                    apps.add(new NvApp(title, id));
                    title = null;
                    id = 0;
                }
                tag = null;
            }
        }
        return apps;
    }
}
