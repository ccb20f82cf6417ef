/*
 * Wraps the JDK's default SAX factory. Namespace awareness and validation set on this object are
 * copied to the wrapped factory each time a parser is made, and features go straight to it.
 */
package predictor;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Test helper: on Android a new SAX parser processes namespaces unless told otherwise, so the
 * app's parsers read localName; the JDK's does not. Registered for the tests in
 * META-INF/services, this factory gives the JDK's parser Android's default.
 */
public class AndroidSaxParserFactory extends SAXParserFactory {
	/**
	 * newDefaultInstance skips the service lookup, so creating it cannot find this class again and
	 * recurse.
	 */
	private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

	public AndroidSaxParserFactory() {
		// Set in the constructor so a factory made through the service lookup starts namespace
		// aware.
		setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		// Copied on every call, so settings changed after construction still reach the new parser.
		jdk.setNamespaceAware(isNamespaceAware());
		jdk.setValidating(isValidating());
		return jdk.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		// Features live only on the wrapped factory; getFeature reads them back from there.
		jdk.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return jdk.getFeature(name);
	}
}
