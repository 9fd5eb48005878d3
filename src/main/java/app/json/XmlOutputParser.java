/*
 * Turns an XML status document from a device into display data on DeviceOutput objects. parseXml
 * reads the input with a pull parser and keeps each TEXT event in text. END_TAG handlers for
 * serialnumber, id, name, state, Current and Energy then read that last text. An id tag picks, by
 * output number, the entry of the caller's list that the later tags of the same output write into,
 * so id has to close before those tags. A Realm instance opened at the start serves the
 * serial-number write and the stored-name lookup, and is closed in finally. insertAt and
 * formatValue turn raw integer readings into unit strings.
 */
package app.json;

import android.content.Context;

import cz.melnodor.netio.R;

import app.model.DeviceOutput;
import app.model.DeviceRef;
import device.store.Device;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlOutputParser {

    /**
     * Opened and closed by each parseXml call.
     */
    public Realm realm;
    /**
     * Read by formatValue for string resources; parseXml uses its own context parameter instead.
     */
    public Context context;

    /**
     * Content of the most recent TEXT event; every END_TAG handler and formatValue read it, so a
     * closing tag with no text of its own sees the text that came before it.
     */
    public String text;
    /**
     * Returned by parseXml as is; the outputs parameter of parseXml is the list that gets searched
     * and updated.
     */
    public ArrayList<DeviceOutput> outputs = new ArrayList<>();
    public int outputId;
    /**
     * Output that the name, state, Current and Energy handlers write into; replaced on each output
     * start tag and again on each id end tag.
     */
    public DeviceOutput currentOutput;
    public DeviceRef deviceRef;

    /**
     * Linear scan returning the first entry whose output number equals id, or null when none does
     * or the list is empty.
     */
    public DeviceOutput findOutputById(int id, List<DeviceOutput> outputs) {
        for (int i = 0; i < outputs.size(); i++)
            if (outputs.get(i).getOutputNumber() == id) return outputs.get(i);
        return null;
    }

    /**
     * Same result as findOutputById.
     */
    public DeviceOutput findOutput(int id, List<DeviceOutput> outputs) {
        return findOutputById(id, outputs);
    }

    /**
     * Entries of outputs are changed in place; parentDevice is final so the anonymous transaction
     * below can capture it. Parser and I/O errors are printed and stop parsing, but the method
     * still returns normally.
     */
    public ArrayList<DeviceOutput> parseXml(final InputStream in, final Device parentDevice, Context context, List<DeviceOutput> outputs) {
        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return local names without prefixes.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            realm = Realm.getDefaultInstance();

            // A null encoding lets the parser detect it from the document.
            xpp.setInput(in, null);

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events; only the tag cases use name.
                String name = xpp.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A fresh object only until the matching id end tag swaps in the list
                        // entry.
                        if (name.equalsIgnoreCase("output")) {
                            currentOutput = new DeviceOutput();
                        }

                        break;
                    case XmlPullParser.TEXT:
                        text = xpp.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (name.equalsIgnoreCase("serialnumber")) {

                            // The V0 call on parentDevice runs inside a Realm transaction on the
                            // instance opened above.
                            realm.executeTransaction(new Realm.Transaction() {

                                @Override
                                public void execute(Realm realm) {
                                    parentDevice.V0(text);
                                }
                            });

                        }

                        if (name.equalsIgnoreCase("id")) {
                            // A non-numeric id throws NumberFormatException, which neither catch
                            // clause handles; finally still closes the realm.
                            outputId = Integer.parseInt(text);
                            // For example id 3 picks the list entry whose outputNumber is 3; the
                            // setters below mark it available, clear its group name and tie it to
                            // parentDevice.
                            currentOutput = findOutputById(outputId, outputs);
                            currentOutput.setGroupName("");
                            currentOutput.setAvailable(true);
                            currentOutput.setOutputNumber(outputId);
                            currentOutput.setParentDevice(parentDevice);
                            currentOutput.id = 1;
                        }

                        if (name.equalsIgnoreCase("name")) {

                            realm.a();
                            // Looks up the stored output with the same parent device id and output
                            // number; a stored match whose i0 is true supplies its a1 value,
                            // otherwise the tag text is the name.
                            RealmQuery<device.store.DeviceOutput> deviceOutputQuery = new RealmQuery<>(realm, device.store.DeviceOutput.class);
                            deviceOutputQuery.equalTo("parentDeviceID", parentDevice.E());
                            deviceOutputQuery.equalTo("outputNumber", currentOutput.getOutputNumber());
                            device.store.DeviceOutput deviceOutput = deviceOutputQuery.findFirst();


                            if (deviceOutput != null) {
                                if (deviceOutput.i0()) {
                                    currentOutput.setName(deviceOutput.a1());
                                } else {
                                    currentOutput.setName(text);
                                }
                            } else {
                                currentOutput.setName(text);

                            }
                        }

                        if (name.equalsIgnoreCase("state")) {
                            // Only 1 and 0 change the state; any other number leaves it as it was.
                            if (Integer.parseInt(text) == 1) {
                                currentOutput.setState(true);
                            } else if (Integer.parseInt(text) == 0) {
                                currentOutput.setState(false);
                            }
                        }

                        if (name.equalsIgnoreCase("Current")) {
                            // 850 is shown with the mA resource, while 1500 becomes 1.500 through
                            // insertAt at length minus 3 and is shown with the A resource.
                            if (Long.parseLong(text) < 1000L) {
                                currentOutput.setCurrent(context.getString(R.string.mA, text));
                            } else
                                currentOutput.setCurrent(context.getString(R.string.A, insertAt((text), text.length() - 3, ".")));
                        }

                        // Same split as Current: 999 uses the Wh resource, while 12345 becomes
                        // 12.345 with the kWh resource.
                        if (name.equalsIgnoreCase("Energy")) {
                            String energy = String.valueOf(Long.parseLong(text));
                            if (Long.parseLong(text) < 1000L) {
                                currentOutput.setEnergy(context.getString(R.string.Wh, (text)));
                            } else
                                currentOutput.setEnergy(context.getString(R.string.kWh, insertAt((text), text.length() - 3, ".")));
                        }
                        break;
                }
                // Advances to the next event; the loop ends at END_DOCUMENT.
                eventType = xpp.next();
            }

        } catch (XmlPullParserException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            realm.close();
        }
        return this.outputs;
    }

    /**
     * Returns a new string with "s" inserted into "str" at "position".
     *
     * @param str      The string into which "s" is inserted.
     * @param position The position inside "str" where "s" is inserted; if the length of "str"
     *                 is n, "position" has to be in the interval [0, n].
     * @param s        The string to insert into "str".
     * @return "str" with "s" inserted at "position"
     */
    public static String insertAt(String str, int position, String s) {
        char[] result;
        int length = str.length();

        if (position < 0 || position > length) {
            throw new IllegalArgumentException("position=" + position);
        } else if (s.isEmpty()) {
            return str;
        } else if (position == 0) {
            return s.concat(str);
        } else if (position == length) {
            return str.concat(s);
        }

        // For example insertAt("1500", 1, ".") copies "1", then ".", then "500" into a five-char
        // array.
        int added = s.length();
        result = new char[length + added];

        str.getChars(0, position, result, 0);
        s.getChars(0, added, result, position);
        str.getChars(position, length, result, position + added);

        return new String(result);
    }

    /**
     * Keeps only the digits of text. Values under 1000 use the small-unit resource. Larger ones
     * drop the last two digits and put a point before the last remaining digit, so current 12345
     * becomes 123, then 12.3 with the A resource, and 1000 becomes 1.0. An unknown type uses
     * bad_unit_default for both resources.
     */
    public final String formatValue(String valueType) {
        int unit = R.string.bad_unit_default_xml_push_parsing;
        int value = R.string.bad_unit_default_xml_push_parsing;
        String output;
        // Stripping non-digits drops signs and separators; text with no digits leaves an empty
        // string and parseLong throws.
        Long number = Long.parseLong(text.replaceAll("[^0-9]", ""));
        switch (valueType) {
            case "consumption":
                value = R.string.W;
                unit = R.string.kW;
                break;
            case "current":
                value = R.string.mA;
                unit = R.string.A;
                break;
            case "cumulatedConsumption":
                value = R.string.Wh;
                unit = R.string.kWh;
                break;
        }
        if (number < 1000L) {
            output = context.getString(value, String.valueOf(number));
        } else {
            String numberString = String.valueOf(number);
            numberString = numberString.substring(0, numberString.length() - 2);
            output = context.getString(unit, insertAt(numberString, numberString.length() - 1, "."));
        }
        return output;
    }
}
