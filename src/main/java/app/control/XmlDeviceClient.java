/*
 * Builds XML requests for a device's /xml endpoint, posts them over HTTP or HTTPS with an
 * AsyncHttpClient, and parses each answer with an XmlPullParser. The builders fill in the device's
 * session ID, or escaped credentials for login, and sendRequest posts the body. On success the
 * handler walks the response events and writes states, names, readings and schedule flags into the
 * listener's DeviceOutput list. It hands the session ID, serial number, outputs and errors to a
 * CommandDispatcher; a failure goes to handleStatusCode.
 */
package app.control;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.melnodor.netio.R;

import app.json.XmlOutputParser;

import app.model.DeviceRef;
import app.model.DeviceOutput;

import device.store.Device;

import io.realm.RealmObject;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Each instance serves one device and one listener, and the device passed to sendRequest is both
 * the request target and the record tied to the response.
 */
public class XmlDeviceClient {

    /**
     * Pairs a path on the device with the XML body to post there; every builder here uses /xml.
     */
    public class XmlRequest {
        public String path;
        public String body;

        public XmlRequest(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    /**
     * The client is shared by all requests of this instance; sendRequest sets its retries, and for
     * SSL devices its socket factory, before each post.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    public Device device;
    public Context context;
    public DeviceOutput output;
    public ResponseSink listener;
    public int retries;

    /**
     * Asks for the system's digital outputs and variables using the session ID stored on the
     * device; the answer feeds the do and var branches of the response parser.
     */
    public void requestDeviceState() {

        String requestBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<request sessionID=\"" +device.getSessionId() + "\">\n" +
                "<device action=\"get\"><selector><name>system</name></selector><sections><digitalOutputs/>\n<variables/></sections></device>\n" +
                "</request>\n";

        sendRequest(device, new XmlRequest("/xml", requestBody), listener);
    }

    /**
     * Starts a session: the request carries an empty sessionID, and the sessionID in a successful
     * answer reaches CommandDispatcher.onSessionId.
     */
    public void login() {

        // Username and password pass through TextUtils.htmlEncode, so characters such as an
        // ampersand become entities instead of breaking the XML; a&b is sent as a&amp;b.
        String requestBody =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<request sessionID=\"\">\n" +
                    "<session action=\"login\"><credentials><username>" + TextUtils.htmlEncode(device.getUsername()) + "</username><password>" + TextUtils.htmlEncode(device.getPassword())
                    + "</password></credentials><usedAddress>" + device.getAddress() + "</usedAddress></session>\n" +
                    "</request>";

        sendRequest(device, new XmlRequest("/xml", requestBody), listener);
    }

    /**
     * Only stores its arguments; nothing is sent until sendRequest runs.
     */
    public XmlDeviceClient(int retries, Device device, Context context, DeviceOutput output, ResponseSink listener) {
        this.listener = listener;
        this.retries = retries;
        this.device = device;
        this.context = context;
        this.output = output;
    }

    /**
     * Posts the request body to the device and handles the reply asynchronously; the listener is
     * cast to DeviceRequestManager by both callbacks, so it must be one.
     */
    public final void sendRequest(final Device device, XmlRequest xmlRequest, final ResponseSink listener) {

        // Applies five retries and a 2000 ms timeout value to the client before every post.
        httpClient.setMaxRetriesAndTimeout(5, 2000);

        // Only the path comes from the request; the scheme, host and port are added from the
        // device when posting.
        final String urlString = xmlRequest.path;
        device.getAddress();
        device.getPort();
        device.getUsername();
        device.getPassword();

        StringEntity postRequestEntity = null;
        try {
            postRequestEntity = new StringEntity(xmlRequest.body);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        boolean ssl = device.isSsl();

        if(ssl) {
            // The default factory checks the certificate chain and the host name.
            httpClient.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
        }

        // Picks the scheme prefix from string resources by the device's SSL flag, so the URL is
        // the prefix, the address, a colon, the port and the path; with port 8080 it ends in
        // :8080/xml.
        String head = context.getString(device.isSsl() ? R.string.add_new_device_httpS_head : R.string.add_new_device_http_head);
        device.getAddress();
        device.getPort();

        // The post returns at once, and one of the handler callbacks runs later with the device
        // and listener captured here.
        httpClient.post(context, head +
                        device.getAddress() + ":" + device.getPort() + urlString, postRequestEntity, "application/xml;charset=utf-8",

                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int status, Header[] headers, String res) {

                        // The manager's context goes to the parser, its commandList is the output
                        // list updated in place, and a CommandDispatcher built on the manager
                        // receives the results.
                        DeviceRequestManager manager = (DeviceRequestManager) listener;
                        XmlOutputParser parser = new XmlOutputParser();

                        // Only parse the answer while the device record is still valid
                        if (RealmObject.isValid(device)) {
                            Context deviceContext = manager.context;
                            List<DeviceOutput> outputs = manager.commandList;
                            CommandDispatcher handler = new CommandDispatcher(manager);
                            try {
                                // Besides findOutput and formatValue, the parser object carries
                                // state between events: the current output, the last text, the
                                // error being built and the Realm instance.
                                parser.context = deviceContext;
                                // Collects the errors that have a nonzero code; they are handed
                                // over when the result element closes.
                                ArrayList<DeviceRef> errors = new ArrayList<>();
                                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                                factory.setNamespaceAware(true);
                                XmlPullParser xpp = factory.newPullParser();
                                // A Realm instance is opened for this parse, used by the
                                // description lookup, and closed in the finally block.
                                parser.realm = Realm.getDefaultInstance();
                                xpp.setInput(new StringReader(res));
                                int eventType = xpp.getEventType();
                                // Holds the key attribute of the latest var start tag, so that the
                                // var end tag knows which reading its text belongs to.
                                String key = "";
                                // Start tags set up context, TEXT events store the text, and end
                                // tags act on the text of the element just closed.
                                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                                    // getName returns null for TEXT events, so every name check
                                    // sits inside a START_TAG or END_TAG branch.
                                    String name = xpp.getName();
                                    if (eventType == XmlPullParser.START_TAG) {
                                        // A result start tag is ignored; only its end tag triggers
                                        // the hand-off.
                                        if (!name.equalsIgnoreCase("result")) {
                                            // A do element selects the output numbered by its id
                                            // attribute in the manager's list, then clears its
                                            // unit, marks it connected, sets its number and links
                                            // it to the device; description and schedule elements
                                            // that follow apply to this output.
                                            if (name.equalsIgnoreCase("do")) {
                                                if (outputs != null) {
                                                    parser.currentOutput = new DeviceOutput();
                                                    parser.currentOutput = parser.findOutput(
                                                            parser.outputId = Integer.valueOf(xpp.getAttributeValue(null, "id")), outputs);
                                                    parser.currentOutput.setUnit("");
                                                    parser.currentOutput.setConnected(true);
                                                    parser.currentOutput.setOutputNumber(parser.outputId);
                                                    parser.currentOutput.setDevice(device);
                                                }
                                            } else if (name.equalsIgnoreCase("var")) {
                                                xpp.getAttributeValue(null, "defaultUnit");
                                                // Only the key is kept here; the value arrives as
                                                // text and is applied at the var end tag.
                                                key = xpp.getAttributeValue(null, "key");
                                            } else if (name.equalsIgnoreCase("error")) {
                                                // Starts a DeviceRef whose deviceId holds the
                                                // numeric code attribute; the message element that
                                                // follows completes it.
                                                parser.deviceRef = new DeviceRef();
                                                parser.deviceRef.deviceId = Long.valueOf(xpp.getAttributeValue(null, "code"));
                                            } else if (name.equalsIgnoreCase("schedule")) {
                                                // A missing id attribute gives schedule id 0, and
                                                // Boolean.parseBoolean treats enabled as true only
                                                // for the text true in any case, so a missing
                                                // attribute means inactive.
                                                int scheduleId = xpp.getAttributeValue(null, "id") != null
                                                        ? Integer.parseInt(xpp.getAttributeValue(null, "id")) : 0;
                                                // Writes to the output chosen by the latest do
                                                // element, so a schedule element must come after a
                                                // do element.
                                                parser.currentOutput.getLimits().setLimit(scheduleId);
                                                parser.currentOutput.getLimits().setActive(
                                                        Boolean.parseBoolean(xpp.getAttributeValue(null, "enabled")));
                                                xpp.getAttributeValue(null, "enabled");
                                            }
                                        }
                                    } else if (eventType == XmlPullParser.END_TAG) {
                                        // At an end tag, parser.text holds the last TEXT event,
                                        // which for a leaf element such as sessionID is its
                                        // content.
                                        if (name.equalsIgnoreCase("sessionID")) {
                                            handler.onSessionId(parser.text, device);
                                        } else if (name.equalsIgnoreCase("description")) {
                                            // Uses the stored output with the same parent device
                                            // ID and output number when it has a custom name, and
                                            // otherwise the description text; a stored custom name
                                            // Lamp on output 2 wins over the description sent for
                                            // output 2.
                                            Realm realm = parser.realm;
                                            realm.a();
                                            RealmQuery<device.store.DeviceOutput> query = new RealmQuery<>(realm, device.store.DeviceOutput.class);
                                            query.equalTo("parentDeviceID", device.getIdNetioDevice());
                                            query.equalTo("outputNumber", parser.currentOutput.getOutputNumber());
                                            device.store.DeviceOutput outputName = query.findFirst();
                                            if (outputName != null && outputName.hasCustomName()) {
                                                parser.currentOutput.setName(outputName.getCustomName());
                                            } else {
                                                parser.currentOutput.setName(parser.text);
                                            }
                                        } else if (name.equalsIgnoreCase("serialNumber")) {
                                            // The serial number goes to the dispatcher together
                                            // with the device.
                                            handler.onSerialNumber(parser.text, device);
                                        } else if (name.equalsIgnoreCase("var")) {
                                            // Maps each known key to an output from 1 to 4 and a
                                            // field: state keys set on when the text is on in any
                                            // case, while cumulatedConsumption feeds energy,
                                            // current feeds current and consumption feeds
                                            // consumption, each through formatValue. Any other key
                                            // falls to the default and is ignored.
                                            switch (key) {
                                                case "output1_state":
                                                    // With key output1_state, the text ON switches
                                                    // output 1 on and any other text switches it off.
                                                    parser.findOutput(1, outputs).setOn(parser.text.equalsIgnoreCase("on"));
                                                    break;
                                                case "output2_state":
                                                    parser.findOutput(2, outputs).setOn(parser.text.equalsIgnoreCase("on"));
                                                    break;
                                                case "output3_state":
                                                    parser.findOutput(3, outputs).setOn(parser.text.equalsIgnoreCase("on"));
                                                    break;
                                                case "output4_state":
                                                    parser.findOutput(4, outputs).setOn(parser.text.equalsIgnoreCase("on"));
                                                    break;
                                                case "output1_cumulatedConsumption":
                                                    parser.findOutput(1, outputs).setEnergy(parser.formatValue("cumulatedConsumption"));
                                                    break;
                                                case "output2_cumulatedConsumption":
                                                    parser.findOutput(2, outputs).setEnergy(parser.formatValue("cumulatedConsumption"));
                                                    break;
                                                case "output3_cumulatedConsumption":
                                                    parser.findOutput(3, outputs).setEnergy(parser.formatValue("cumulatedConsumption"));
                                                    break;
                                                case "output4_cumulatedConsumption":
                                                    parser.findOutput(4, outputs).setEnergy(parser.formatValue("cumulatedConsumption"));
                                                    break;
                                                case "output1_current":
                                                    parser.findOutput(1, outputs).setCurrent(parser.formatValue("current"));
                                                    break;
                                                case "output2_current":
                                                    parser.findOutput(2, outputs).setCurrent(parser.formatValue("current"));
                                                    break;
                                                case "output3_current":
                                                    parser.findOutput(3, outputs).setCurrent(parser.formatValue("current"));
                                                    break;
                                                case "output4_current":
                                                    parser.findOutput(4, outputs).setCurrent(parser.formatValue("current"));
                                                    break;
                                                case "output1_consumption":
                                                    parser.findOutput(1, outputs).setConsumption(parser.formatValue("consumption"));
                                                    break;
                                                case "output2_consumption":
                                                    parser.findOutput(2, outputs).setConsumption(parser.formatValue("consumption"));
                                                    break;
                                                case "output3_consumption":
                                                    parser.findOutput(3, outputs).setConsumption(parser.formatValue("consumption"));
                                                    break;
                                                case "output4_consumption":
                                                    parser.findOutput(4, outputs).setConsumption(parser.formatValue("consumption"));
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else if (name.equalsIgnoreCase("message")) {
                                            // The message text becomes the error's deviceName, and
                                            // an error whose code is 0 is not collected.
                                            parser.deviceRef.deviceName = parser.text;
                                            if (parser.deviceRef.deviceId.longValue() != 0L) {
                                                errors.add(parser.deviceRef);
                                            }
                                        } else if (name.equalsIgnoreCase("result")) {
                                            // When the result element closes, the updated outputs
                                            // go to the dispatcher if the manager has a list, and
                                            // the collected errors go only if there are any.
                                            if (outputs != null) {
                                                handler.onOutputsParsed(outputs);
                                            }
                                            if (!errors.isEmpty()) {
                                                handler.onErrors(errors);
                                            }
                                        }
                                    } else if (eventType == XmlPullParser.TEXT) {
                                        // Every TEXT event overwrites the stored text, including
                                        // whitespace between tags, so only an end tag that
                                        // directly follows its own content sees that content.
                                        parser.text = xpp.getText();
                                    }
                                }
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes this parse's Realm instance even after a parse or read
                                // error.
                                parser.realm.close();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode , Header[] headers, String res, Throwable t) {

                        // A connect timeout is reported to handleStatusCode as status 10000; any
                        // other failure keeps its own status code.
                        if (t instanceof ConnectTimeoutException)
                            statusCode = 10000;

                        ((DeviceRequestManager) listener).handleStatusCode(statusCode, device);
                    }
                });
    }


    /**
     * Builds, without sending, a SetOut action for this output's number with newState inserted as
     * given; output 3 and newState 1 give an output param of 3 and a value param of 1.
     */
    public final XmlRequest buildSetOutputRequest(DeviceOutput output, String newState) {

        String requestBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<request sessionID=\"" + device.getSessionId() + "\">\n"
                + "<device action=\"doAction\" deviceName=\"system\""
                + " actionName=\"SetOut\"><param name=\"output\" type=\"integer\">"
                + output.getOutputNumber() +
                "</param>\n<param name=\"value\" type=\"integer\">"
                + newState + "</param></device>\n"
                + "</request>";

        return new XmlRequest("/xml", requestBody);
    }

    /**
     * Builds, without sending, a set request that writes the schedule's enabled attribute on the
     * digital output with this number; output 2 and newState true mark the schedule of output 2 as
     * enabled.
     */
    public final XmlRequest buildScheduleRequest(DeviceOutput output, String newState) {

        String requestBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<request sessionID=\"" + device.getSessionId() + "\">\n" +
                "<device action=\"set\"><operation>\n" +
                "<selector>\n" +
                "<name>system</name>\n" +
                "</selector>\n" +
                "<sections>\n" +
                "<digitalOutputs><do id=\"" + output.getOutputNumber() + "\">"
                + "<schedule enabled=\"" + newState + "\" /></do></digitalOutputs> \n" +
                "</sections>\n" +
                "</operation></device>\n" +
                "</request>";

        return new XmlRequest("/xml", requestBody);
    }
}
