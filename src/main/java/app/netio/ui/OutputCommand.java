/*
 * Holds one output id and action and serializes them into a small XML document returned as an
 * in-memory stream. The document is built with DOM, written by a default Transformer into a byte
 * buffer, and then wrapped for reading.
 */
package app.netio.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OutputCommand {

    public OutputCommand(int action, int id) {
        this.action = action;
        this.id = id;
    }

    /**
     * These fields are public and mutable; toXmlStream reads their values at the moment it is
     * called.
     */
    public int action;
    public int id;

    public InputStream toXmlStream() {
        InputStream stream = null;
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            // Resulting nesting: set:Root, then Outputs, then one Output holding ID and Action as
            // decimal text. For id 3 and action 1, ID holds 3 and Action holds 1.
            Element rootElement = doc.createElement("set:Root");
            doc.appendChild(rootElement);

            Element outputs = doc.createElement("Outputs");
            rootElement.appendChild(outputs);

            Element output = doc.createElement("Output");
            outputs.appendChild(output);

            Element id = doc.createElement("ID");
            id.appendChild(doc.createTextNode(String.valueOf(this.id)));
            output.appendChild(id);

            Element action = doc.createElement("Action");
            action.appendChild(doc.createTextNode(String.valueOf(this.action)));
            output.appendChild(action);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(out);
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            transformer.transform(source, result);

            stream = new ByteArrayInputStream(out.toByteArray());
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return stream;
    }
}
